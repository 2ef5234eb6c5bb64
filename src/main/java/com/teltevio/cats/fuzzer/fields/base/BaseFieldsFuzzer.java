package com.teltevio.cats.fuzzer.fields.base;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import com.teltevio.cats.util.UnicodeChars;
import io.swagger.v3.oas.models.media.Schema;
import org.jboss.logging.Logger;

import java.util.List;

/**
 * Sends, for each field of the payload, each value that the fuzzer gives for it, one test per value, and expects the
 * response family that the fuzzer gives. Fields given in --refData, and those that {@link #skipForFields()} names, are left alone.
 */
public abstract class BaseFieldsFuzzer implements Fuzzer {
    protected final Logger logger = Logger.getLogger(getClass());
    private final FieldsIteratorExecutor fieldsIteratorExecutor;

    protected BaseFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        // no match options: every test of these fuzzers has an expected family
        this.fieldsIteratorExecutor = new FieldsIteratorExecutor(serviceCaller, testCaseListener, null, filesArguments);
    }

    @Override
    public void fuzz(FuzzingData data) {
        fieldsIteratorExecutor.execute(logger, this, data,
                (field, schema) -> skipForFields().contains(field) ? List.of() : fuzzValues(data, field, schema),
                field -> expectedResponseCode(data, field));
    }

    /**
     * The values to send in the field, none when the fuzzer does not apply to it.
     */
    protected abstract List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema);

    protected abstract ResponseCodeFamily expectedResponseCode(FuzzingData data, String field);

    /**
     * Fields that this fuzzer leaves alone.
     */
    protected List<String> skipForFields() {
        return List.of();
    }

    /**
     * The schema's type: string, integer, number, boolean, array, object; without a declared type, object or array when the
     * schema has properties or items, else null.
     */
    public static String typeOf(Schema<?> schema) {
        if (schema.getType() != null) {
            return schema.getType();
        }
        if (schema.getTypes() != null && !schema.getTypes().isEmpty()) {
            return schema.getTypes().iterator().next();
        }
        return schema.getProperties() != null ? "object" : schema.getItems() != null ? "array" : null;
    }

    /**
     * The field's value in the operation's valid payload, as text.
     */
    protected static String currentValue(FuzzingData data, String field) {
        JsonNode value = JsonUtils.get(data.payload(), field);
        return value == null || value.isNull() ? "" : value.asText();
    }

    /**
     * Each of the characters inserted in the middle of the field's value, for string fields without enum or format.
     */
    protected static List<Object> insertedInFreeText(FuzzingData data, String field, Schema<?> schema, List<String> chars) {
        if (!"string".equals(typeOf(schema)) || schema.getEnum() != null || schema.getFormat() != null) {
            return List.of();
        }
        String value = currentValue(data, field);
        return chars.stream().map(inserted -> (Object) UnicodeChars.insertInMiddle(value, inserted)).toList();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
