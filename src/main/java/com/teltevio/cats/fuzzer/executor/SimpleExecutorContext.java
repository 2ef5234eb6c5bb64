package com.teltevio.cats.fuzzer.executor;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.model.ResponseCodeFamily;
import org.jboss.logging.Logger;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * One test for {@link SimpleExecutor}: the operation's request with the changes a fuzzer makes, and how to judge the response.
 *
 * @param responseProcessor judges the response instead of the expected family, when given
 */
public record SimpleExecutorContext(Logger logger, Fuzzer fuzzer, FuzzingData data, String scenario, ResponseCodeFamily expected,
                                    HttpMethod method, String payload, Map<String, String> headers, Map<String, String> pathParams,
                                    Set<String> skippedHeaders, BiConsumer<CatsResponse, FuzzingData> responseProcessor) {

    /**
     * The operation's request as it is, expecting the given family.
     */
    public static SimpleExecutorContext of(Logger logger, Fuzzer fuzzer, FuzzingData data, String scenario, ResponseCodeFamily expected) {
        return new SimpleExecutorContext(logger, fuzzer, data, scenario, expected, data.method(), data.payload(),
                SimpleExecutor.headersOf(data), data.pathParams(), Set.of(), null);
    }

    public SimpleExecutorContext withMethod(HttpMethod newMethod) {
        return new SimpleExecutorContext(logger, fuzzer, data, scenario, expected, newMethod, payload, headers, pathParams, skippedHeaders, responseProcessor);
    }

    public SimpleExecutorContext withPayload(String newPayload) {
        return new SimpleExecutorContext(logger, fuzzer, data, scenario, expected, method, newPayload, headers, pathParams, skippedHeaders, responseProcessor);
    }

    public SimpleExecutorContext withHeaders(Map<String, String> newHeaders, Set<String> newSkippedHeaders) {
        return new SimpleExecutorContext(logger, fuzzer, data, scenario, expected, method, payload, newHeaders, pathParams, newSkippedHeaders, responseProcessor);
    }

    public SimpleExecutorContext withPathParams(Map<String, String> newPathParams) {
        return new SimpleExecutorContext(logger, fuzzer, data, scenario, expected, method, payload, headers, newPathParams, skippedHeaders, responseProcessor);
    }

    public SimpleExecutorContext withResponseProcessor(BiConsumer<CatsResponse, FuzzingData> newResponseProcessor) {
        return new SimpleExecutorContext(logger, fuzzer, data, scenario, expected, method, payload, headers, pathParams, skippedHeaders, newResponseProcessor);
    }
}
