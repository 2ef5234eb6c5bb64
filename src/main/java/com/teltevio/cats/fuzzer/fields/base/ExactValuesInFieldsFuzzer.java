package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;

/**
 * Sends the exact limit that the schema allows, a valid value, so expects a 2XX response code.
 */
public abstract class ExactValuesInFieldsFuzzer extends BaseBoundaryFieldFuzzer {

    protected ExactValuesInFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.TWOXX;
    }
}
