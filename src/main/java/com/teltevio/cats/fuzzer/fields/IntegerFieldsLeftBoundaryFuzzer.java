package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

/**
 * Sends an integer just below the field's minimum, or below the smallest value of its format (int32, else int64) when it has none; expects 4XX.
 */
@Singleton
public class IntegerFieldsLeftBoundaryFuzzer extends BaseBoundaryFieldFuzzer {

    public IntegerFieldsLeftBoundaryFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("integer");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        if (schema.getMinimum() != null) {
            return schema.getMinimum().setScale(0, RoundingMode.CEILING).toBigInteger().subtract(BigInteger.ONE);
        }
        long limit = "int32".equals(schema.getFormat()) ? Integer.MIN_VALUE : Long.MIN_VALUE;
        return BigInteger.valueOf(limit).subtract(BigInteger.ONE);
    }

    @Override
    public String description() {
        return "Send integers just below the minimum (or the type's smallest value) in integer fields; expects 4XX";
    }
}
