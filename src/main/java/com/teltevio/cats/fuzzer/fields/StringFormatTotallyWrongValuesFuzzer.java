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
 * Sends a totally wrong value for the format of each string field with a known format; expects 4XX.
 */
@Singleton
public class StringFormatTotallyWrongValuesFuzzer extends BaseBoundaryFieldFuzzer {
    private final InvalidDataFormat invalidDataFormat;

    public StringFormatTotallyWrongValuesFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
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
        return invalidDataFormat.totallyWrong(schema);
    }

    @Override
    public String description() {
        return "Send totally wrong values in string fields with a format; expects 4XX";
    }
}
