package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;

/**
 * A fields fuzzer that expects a 4XX response code for required fields and a 2XX one for optional fields.
 */
public abstract class Expect4XXForRequiredBaseFieldsFuzzer extends BaseFieldsFuzzer {

    protected Expect4XXForRequiredBaseFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return data.isRequired(field) ? ResponseCodeFamily.FOURXX : ResponseCodeFamily.TWOXX;
    }
}
