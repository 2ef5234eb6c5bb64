package com.teltevio.cats.fuzzer.fields.leading;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

/**
 * Prefixes the value of each string field with single code point emojis, like {@link
 * LeadingSingleCodePointEmojisInFieldsTrimValidateFuzzer}, but expects a 4XX response code: the service validates before it
 * trims, so it rejects the value.
 */
@Singleton
public class LeadingSingleCodePointEmojisInFieldsValidateTrimFuzzer extends LeadingSingleCodePointEmojisInFieldsTrimValidateFuzzer {

    public LeadingSingleCodePointEmojisInFieldsValidateTrimFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Prefixes string fields with single code point emojis and expects 4XX: the service validates, then trims";
    }
}
