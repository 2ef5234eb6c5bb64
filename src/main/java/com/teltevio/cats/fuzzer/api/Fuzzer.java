package com.teltevio.cats.fuzzer.api;

import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;

import java.util.List;

/**
 * Sends variants of an operation's request and reports, per variant, whether the service answered as it should.
 * {@code toString()} gives the fuzzer's name, its simple class name.
 */
public interface Fuzzer {

    void fuzz(FuzzingData data);

    String description();

    default List<HttpMethod> skipForHttpMethods() {
        return List.of();
    }
}
