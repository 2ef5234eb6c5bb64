package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import io.swagger.v3.oas.models.media.Schema;
import org.jboss.logging.Logger;

import java.util.List;

/**
 * Replaces the value of each field that the fuzzer selects with each value it gives, through {@link FieldsIteratorExecutor},
 * expecting one response family for all tests.
 */
public abstract class BaseReplaceFieldsFuzzer implements Fuzzer {
    protected final Logger logger = Logger.getLogger(getClass());
    private final FieldsIteratorExecutor fieldsIteratorExecutor;

    protected BaseReplaceFieldsFuzzer(FieldsIteratorExecutor fieldsIteratorExecutor) {
        this.fieldsIteratorExecutor = fieldsIteratorExecutor;
    }

    @Override
    public void fuzz(FuzzingData data) {
        fieldsIteratorExecutor.execute(logger, this, data, (field, schema) -> isFuzzed(schema) ? fuzzValues(data, field, schema) : List.of(),
                field -> expectedResponseCode());
    }

    /**
     * Whether the fuzzer applies to a field of this schema.
     */
    protected abstract boolean isFuzzed(Schema<?> schema);

    protected abstract List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema);

    protected abstract ResponseCodeFamily expectedResponseCode();

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
