package com.teltevio.cats.fuzzer.fields.trailing;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

/**
 * Appends single code point emojis to the value of each string field, like {@link
 * TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer}, but expects a 4XX response code: the service validates before it
 * trims, so it rejects the value.
 */
@Singleton
public class TrailingSingleCodePointEmojisInFieldsValidateTrimFuzzer extends TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer {

    public TrailingSingleCodePointEmojisInFieldsValidateTrimFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Appends single code point emojis to string fields and expects 4XX: the service validates, then trims";
    }
}
