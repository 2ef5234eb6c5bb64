package com.teltevio.cats.fuzzer.fields.base;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import io.swagger.v3.oas.models.media.Schema;
import org.jboss.logging.Logger;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Sends, for each field of the payload, each value that the fuzzer gives for it, one test per value, and expects the
 * response family that the fuzzer gives. Fields given in --refData, and those that {@link #skipForFields()} names, are left alone.
 */
public abstract class BaseFieldsFuzzer implements Fuzzer {
    protected final Logger logger = Logger.getLogger(getClass());
    protected final ServiceCaller serviceCaller;
    protected final TestCaseListener testCaseListener;
    protected final FilesArguments filesArguments;
    private final SimpleExecutor simpleExecutor;

    protected BaseFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        this.serviceCaller = serviceCaller;
        this.testCaseListener = testCaseListener;
        this.filesArguments = filesArguments;
        this.simpleExecutor = new SimpleExecutor(serviceCaller, testCaseListener);
    }

    @Override
    public void fuzz(FuzzingData data) {
        Map<String, Object> refData = filesArguments.getRefData(data.path());
        for (String field : new TreeSet<>(data.fields().keySet())) {
            if (refData.containsKey(field) || skipForFields().contains(field)) {
                logger.debugf("Field [%s] is skipped", field);
                continue;
            }
            for (Object value : fuzzValues(data, field, data.fields().get(field))) {
                simpleExecutor.execute(SimpleExecutorContext.of(logger, this, data,
                                "Send [%s] in field [%s]".formatted(abbreviate(value), field), expectedResponseCode(data, field))
                        .withPayload(JsonUtils.replace(data.payload(), field, value)));
            }
        }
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
     * The schema's type: string, integer, number, boolean, array, object, or null when it declares none.
     */
    public static String typeOf(Schema<?> schema) {
        if (schema.getType() != null) {
            return schema.getType();
        }
        return schema.getTypes() == null || schema.getTypes().isEmpty() ? null : schema.getTypes().iterator().next();
    }

    /**
     * The field's value in the operation's valid payload, as text.
     */
    protected static String currentValue(FuzzingData data, String field) {
        JsonNode value = JsonUtils.get(data.payload(), field);
        return value == null || value.isNull() ? "" : value.asText();
    }

    static String abbreviate(Object value) {
        String text = String.valueOf(value);
        return text.length() > 50 ? text.substring(0, 50) + "...(" + text.length() + " chars)" : text;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
