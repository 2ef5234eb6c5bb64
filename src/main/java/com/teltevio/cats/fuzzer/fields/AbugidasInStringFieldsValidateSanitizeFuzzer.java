package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

/**
 * The same values as {@link AbugidasInStringFieldsSanitizeValidateFuzzer}; a service that validates before it sanitizes refuses them.
 */
@Singleton
public class AbugidasInStringFieldsValidateSanitizeFuzzer extends AbugidasInStringFieldsSanitizeValidateFuzzer {

    public AbugidasInStringFieldsValidateSanitizeFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener,
                                                        FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Insert abugida characters in string fields; expects 4XX as the service validates before sanitizing";
    }
}
