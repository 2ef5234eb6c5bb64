package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends a value outside the enum in string enum fields; expects 4XX, or 2XX with --allowInvalidEnumValues.
 */
@Singleton
public class InvalidValuesInEnumsFieldsFuzzer extends BaseBoundaryFieldFuzzer {
    private final ProcessingArguments processingArguments;

    public InvalidValuesInEnumsFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                            ProcessingArguments processingArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
        this.processingArguments = processingArguments;
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("string");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        if (schema.getEnum() == null || schema.getEnum().isEmpty()) {
            return null;
        }
        String value = "invalidEnumValue";
        while (schema.getEnum().contains(value)) {
            value += "X";
        }
        return value;
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return processingArguments.isAllowInvalidEnumValues() ? ResponseCodeFamily.TWOXX : ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Send values outside the enum in enum fields; expects 4XX, or 2XX with --allowInvalidEnumValues";
    }
}
