package com.teltevio.cats.fuzzer.fields.only;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;

/**
 * Replaces the value of each string field by each of a set of characters alone, like {@link
 * InvisibleCharsOnlyTrimValidateFuzzer}, but expects a 4XX response code for every field: the service validates the value
 * before it trims it.
 */
public abstract class InvisibleCharsOnlyValidateTrimFuzzer extends InvisibleCharsOnlyTrimValidateFuzzer {

    protected InvisibleCharsOnlyValidateTrimFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                                   FilterArguments filterArguments) {
        super(serviceCaller, testCaseListener, filesArguments, filterArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.FOURXX;
    }
}
