package com.teltevio.cats.fuzzer.fields.trailing;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

/**
 * Appends multi code point emojis to the value of each string field, like {@link
 * TrailingMultiCodePointEmojisInFieldsTrimValidateFuzzer}, but expects a 4XX response code: the service validates before it
 * trims, so it rejects the value.
 */
@Singleton
public class TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer extends TrailingMultiCodePointEmojisInFieldsTrimValidateFuzzer {

    public TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Appends multi code point emojis to string fields and expects 4XX: the service validates, then trims";
    }
}
