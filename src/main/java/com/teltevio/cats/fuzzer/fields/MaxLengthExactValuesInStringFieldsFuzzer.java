package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.ExactValuesInFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends a string of exactly the field's maxLength, a valid value, in free-text string fields (no enum, format or pattern); expects 2XX.
 */
@Singleton
public class MaxLengthExactValuesInStringFieldsFuzzer extends ExactValuesInFieldsFuzzer {

    public MaxLengthExactValuesInStringFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("string");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        Integer maxLength = schema.getMaxLength();
        if (maxLength == null || schema.getEnum() != null || schema.getFormat() != null || schema.getPattern() != null) {
            return null;
        }
        return "a".repeat(maxLength);
    }

    @Override
    public String description() {
        return "Send strings of exactly maxLength in string fields; expects 2XX";
    }
}
