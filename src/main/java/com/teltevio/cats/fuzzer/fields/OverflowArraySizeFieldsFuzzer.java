package com.teltevio.cats.fuzzer.fields;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer;
import com.teltevio.cats.fuzzer.fields.base.BaseReplaceFieldsFuzzer;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.util.JsonUtils;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.List;

/**
 * Sends, in each array field, an array one item longer than maxItems, or of --largeStringsSize items when there is no
 * maxItems; the items repeat the array's first item (a string when it is empty); expects 4XX.
 */
@Singleton
public class OverflowArraySizeFieldsFuzzer extends BaseReplaceFieldsFuzzer {
    private final ProcessingArguments processingArguments;

    public OverflowArraySizeFieldsFuzzer(FieldsIteratorExecutor fieldsExecutor, ProcessingArguments processingArguments) {
        super(fieldsExecutor);
        this.processingArguments = processingArguments;
    }

    @Override
    protected boolean isFuzzed(Schema<?> schema) {
        return "array".equals(BaseFieldsFuzzer.typeOf(schema));
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        int size = schema.getMaxItems() == null ? processingArguments.getLargeStringsSize() : schema.getMaxItems() + 1;
        JsonNode current = JsonUtils.get(data.payload(), field);
        Object item = current != null && current.isArray() && !current.isEmpty() ? current.get(0) : "cats";
        return List.of(Collections.nCopies(size, item));
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode() {
        return ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Send arrays with more items than maxItems (or --largeStringsSize items) in array fields; expects 4XX";
    }
}
