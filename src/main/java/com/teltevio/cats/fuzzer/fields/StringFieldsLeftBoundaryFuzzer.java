package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends a string one character shorter than the field's minLength, when minLength is above 0; expects 4XX.
 */
@Singleton
public class StringFieldsLeftBoundaryFuzzer extends BaseBoundaryFieldFuzzer {

    public StringFieldsLeftBoundaryFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("string");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        Integer minLength = schema.getMinLength();
        return minLength == null || minLength <= 0 ? null : "a".repeat(minLength - 1);
    }

    @Override
    public String description() {
        return "Send strings shorter than minLength in string fields; expects 4XX";
    }
}
