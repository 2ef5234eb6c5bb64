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
 * Sends a number just below the field's minimum, or beyond the most negative value of its format (float, else double) when it has none; expects 4XX.
 */
@Singleton
public class DecimalFieldsLeftBoundaryFuzzer extends BaseBoundaryFieldFuzzer {

    public DecimalFieldsLeftBoundaryFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("number");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        if (schema.getMinimum() != null) {
            BigDecimal minimum = schema.getMinimum();
            return minimum.subtract(BigDecimal.ONE.movePointLeft(Math.max(minimum.scale(), 0) + 1));
        }
        return new BigDecimal("float".equals(schema.getFormat()) ? "-3.4028235E+39" : "-1.7976931348623157E+309");
    }

    @Override
    public String description() {
        return "Send numbers just below the minimum (or the type's lowest value) in decimal fields; expects 4XX";
    }
}
