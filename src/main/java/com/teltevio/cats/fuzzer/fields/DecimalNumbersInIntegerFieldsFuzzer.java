package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.math.BigDecimal;
import java.util.List;

/**
 * Sends a decimal number in integer fields; expects 4XX.
 */
@Singleton
public class DecimalNumbersInIntegerFieldsFuzzer extends BaseBoundaryFieldFuzzer {

    public DecimalNumbersInIntegerFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener listener, FilesArguments filesArguments) {
        super(serviceCaller, listener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("integer");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        return new BigDecimal("1.5");
    }

    @Override
    public String description() {
        return "Send decimal numbers in integer fields; expects 4XX";
    }
}
