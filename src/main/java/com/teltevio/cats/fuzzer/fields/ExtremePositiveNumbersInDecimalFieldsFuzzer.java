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
 * Sends the largest double in decimal fields; expects 4XX.
 */
@Singleton
public class ExtremePositiveNumbersInDecimalFieldsFuzzer extends BaseBoundaryFieldFuzzer {

    public ExtremePositiveNumbersInDecimalFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener listener, FilesArguments filesArguments) {
        super(serviceCaller, listener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("number");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        return BigDecimal.valueOf(Double.MAX_VALUE);
    }

    @Override
    public String description() {
        return "Send the largest double in decimal fields; expects 4XX";
    }
}
