package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Adds an unknown field at the root of the request body, one test per operation whose body is a JSON object; expects 4XX, or 2XX when
 * the body schema allows additional properties (additionalProperties true or a schema).
 */
@Singleton
public class NewFieldsFuzzer implements Fuzzer {
    private static final String NEW_FIELD = "catsFuzzyField";

    private final Logger logger = Logger.getLogger(getClass());
    private final SimpleExecutor simpleExecutor;

    public NewFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener) {
        this.simpleExecutor = new SimpleExecutor(serviceCaller, testCaseListener);
    }

    @Override
    public void fuzz(FuzzingData data) {
        if (!JsonUtils.parse(data.payload()).isObject()) {
            logger.debugf("The body of %s %s is not a JSON object", data.method(), data.path());
            return;
        }
        Schema<?> bodySchema = data.bodySchema();
        Object additionalProperties = bodySchema == null ? null : bodySchema.getAdditionalProperties();
        boolean allowed = Boolean.TRUE.equals(additionalProperties) || additionalProperties instanceof Schema;
        simpleExecutor.execute(SimpleExecutorContext.of(logger, this, data, "Add the new field [%s] to the body".formatted(NEW_FIELD),
                        allowed ? ResponseCodeFamily.TWOXX : ResponseCodeFamily.FOURXX)
                .withPayload(JsonUtils.replace(data.payload(), NEW_FIELD, NEW_FIELD)));
    }

    @Override
    public List<HttpMethod> skipForHttpMethods() {
        return Arrays.stream(HttpMethod.values()).filter(method -> !method.hasBody()).toList();
    }

    @Override
    public String description() {
        return "Add a new field to the request body; expects 4XX, or 2XX when the schema allows additional properties";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
