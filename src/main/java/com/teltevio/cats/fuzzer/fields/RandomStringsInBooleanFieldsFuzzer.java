package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.UUID;

/**
 * Sends a random string in boolean fields; expects 4XX.
 */
@Singleton
public class RandomStringsInBooleanFieldsFuzzer extends BaseBoundaryFieldFuzzer {

    public RandomStringsInBooleanFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getSchemaTypesTheFuzzerWillApplyTo() {
        return List.of("boolean");
    }

    @Override
    protected Object getBoundaryValue(Schema<?> schema) {
        return "cats" + UUID.randomUUID().toString().substring(0, 8);
    }

    @Override
    public String description() {
        return "Send random strings in boolean fields; expects 4XX";
    }
}
