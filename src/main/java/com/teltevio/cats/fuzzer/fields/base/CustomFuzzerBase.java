package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.FuzzingData;

import java.util.HashMap;
import java.util.Map;

/**
 * A fuzzer that runs tests written in a file rather than generated ones. While the run goes over the operations it
 * only collects them; {@link #executeCustomFuzzerTests()} then runs the file's tests in the file's order, so that a
 * test can use what an earlier one returned.
 */
public abstract class CustomFuzzerBase implements Fuzzer {
    private final Map<String, FuzzingData> operations = new HashMap<>();

    @Override
    public void fuzz(FuzzingData data) {
        operations.put(key(data.path(), data.method().name()), data);
    }

    /**
     * The collected operation of a path and HTTP method, or null when the run did not cover it.
     */
    protected FuzzingData getOperation(String path, String httpMethod) {
        return operations.get(key(path, httpMethod.toUpperCase()));
    }

    private static String key(String path, String httpMethod) {
        return httpMethod + " " + path;
    }

    /**
     * Runs the file's tests on the collected operations.
     */
    public abstract void executeCustomFuzzerTests();

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
