package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;

/**
 * A fields fuzzer whose tests all expect a 2XX response code.
 */
public abstract class ExpectOnly2XXBaseFieldsFuzzer extends BaseFieldsFuzzer {

    protected ExpectOnly2XXBaseFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.TWOXX;
    }
}
