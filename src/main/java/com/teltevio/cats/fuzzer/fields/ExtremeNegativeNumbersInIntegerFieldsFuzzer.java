package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends the most negative 64-bit integer in integer fields; expects 4XX.
 */
@Singleton
public class ExtremeNegativeNumbersInIntegerFieldsFuzzer extends BaseBoundaryFieldFuzzer {

    public ExtremeNegativeNumbersInIntegerFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener listener, FilesArguments filesArguments) {
        super(serviceCaller, listener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("integer");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        return Long.MIN_VALUE;
    }

    @Override
    public String description() {
        return "Send the most negative 64-bit integer in integer fields; expects 4XX";
    }
}
