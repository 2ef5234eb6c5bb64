package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.generator.format.api.InvalidDataFormat;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends a almost valid value for the format of each string field with a known format; expects 4XX.
 */
@Singleton
public class StringFormatAlmostValidValuesFuzzer extends BaseBoundaryFieldFuzzer {
    private final InvalidDataFormat invalidDataFormat;

    public StringFormatAlmostValidValuesFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                               InvalidDataFormat invalidDataFormat) {
        super(serviceCaller, testCaseListener, filesArguments);
        this.invalidDataFormat = invalidDataFormat;
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("string");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        return invalidDataFormat.almostValid(schema);
    }

    @Override
    public String description() {
        return "Send almost valid values in string fields with a format; expects 4XX";
    }
}
