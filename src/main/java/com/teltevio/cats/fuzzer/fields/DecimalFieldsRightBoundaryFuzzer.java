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
 * Sends a number just above the field's maximum, or beyond the largest value of its format (float, else double) when it has none; expects 4XX.
 */
@Singleton
public class DecimalFieldsRightBoundaryFuzzer extends BaseBoundaryFieldFuzzer {

    public DecimalFieldsRightBoundaryFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("number");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        if (schema.getMaximum() != null) {
            BigDecimal maximum = schema.getMaximum();
            return maximum.add(BigDecimal.ONE.movePointLeft(Math.max(maximum.scale(), 0) + 1));
        }
        return new BigDecimal("float".equals(schema.getFormat()) ? "3.4028235E+39" : "1.7976931348623157E+309");
    }

    @Override
    public String description() {
        return "Send numbers just above the maximum (or the type's largest value) in decimal fields; expects 4XX";
    }
}
