package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends a string one character longer than the field's maxLength, when it has one; expects 4XX.
 */
@Singleton
public class StringFieldsRightBoundaryFuzzer extends BaseBoundaryFieldFuzzer {

    public StringFieldsRightBoundaryFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("string");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        Integer maxLength = schema.getMaxLength();
        return maxLength == null ? null : "a".repeat(maxLength + 1);
    }

    @Override
    public String description() {
        return "Send strings longer than maxLength in string fields; expects 4XX";
    }
}
