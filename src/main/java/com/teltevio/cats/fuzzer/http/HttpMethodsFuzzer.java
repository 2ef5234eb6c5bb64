package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.Collections;

/**
 * Sends each path with each standard HTTP method that the path does not document and expects 405. A path is covered once,
 * through the operation of its first documented method.
 */
@Singleton
public class HttpMethodsFuzzer implements Fuzzer {
    private static final Logger LOGGER = Logger.getLogger(HttpMethodsFuzzer.class);

    private final HttpMethodFuzzerUtil httpMethodFuzzerUtil;

    public HttpMethodsFuzzer(HttpMethodFuzzerUtil httpMethodFuzzerUtil) {
        this.httpMethodFuzzerUtil = httpMethodFuzzerUtil;
    }

    @Override
    public void fuzz(FuzzingData data) {
        if (data.method() != Collections.min(data.pathMethods())) {
            LOGGER.debugf("Path %s is covered through its %s operation", data.path(), Collections.min(data.pathMethods()));
            return;
        }
        for (HttpMethod method : HttpMethod.values()) {
            if (!data.pathMethods().contains(method)) {
                httpMethodFuzzerUtil.process(this, data, method);
            }
        }
    }

    @Override
    public String description() {
        return "sends each path with the HTTP methods it does not document and expects 405";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
