package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.ExactValuesInFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Sends exactly the field's (inclusive) maximum, a valid value, in numeric fields; expects 2XX.
 */
@Singleton
public class MaximumExactNumbersInNumericFieldsFuzzer extends ExactValuesInFieldsFuzzer {

    public MaximumExactNumbersInNumericFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("integer", "number");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        BigDecimal maximum = schema.getMaximum();
        if (maximum == null || Boolean.TRUE.equals(schema.getExclusiveMaximum())) {
            return null;
        }
        return "integer".equals(typeOf(schema)) ? maximum.setScale(0, RoundingMode.FLOOR).toBigInteger() : maximum;
    }

    @Override
    public String description() {
        return "Send exactly the maximum in numeric fields; expects 2XX";
    }
}
