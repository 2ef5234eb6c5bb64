package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;

import java.util.List;

/**
 * Sends one boundary value into each field of the types the fuzzer applies to, expecting a 4XX response code.
 */
public abstract class BaseBoundaryFieldFuzzer extends ExpectOnly4XXBaseFieldsFuzzer {

    protected BaseBoundaryFieldFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        if (!getSchemaTypesTheFuzzerWillApplyTo().contains(typeOf(schema))) {
            return List.of();
        }
        Object boundary = getBoundaryValue(schema);
        return boundary == null ? List.of() : List.of(boundary);
    }

    /**
     * Schema types such as string, integer, number or boolean.
     */
    protected abstract List<String> getSchemaTypesTheFuzzerWillApplyTo();

    /**
     * The value to send, or null when the field has no such boundary.
     */
    protected abstract Object getBoundaryValue(Schema<?> schema);
}
