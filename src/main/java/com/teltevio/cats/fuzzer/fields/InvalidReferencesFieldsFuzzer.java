package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces each path parameter of the operation with invalid references: path traversal, stray percent signs, a very
 * long value, unicode; expects 4XX. Path parameters given in --refData keep their value.
 */
@Singleton
public class InvalidReferencesFieldsFuzzer implements Fuzzer {
    private static final List<String> INVALID_REFERENCES = List.of("../..", "%", "%00", "a".repeat(2048), "\u00E9\u4E2D\uD83D\uDE00");

    private final Logger logger = Logger.getLogger(getClass());
    private final FilesArguments filesArguments;
    private final SimpleExecutor simpleExecutor;

    /**
     * The test case listener is part of the bean's wiring; the simple executor reports the tests.
     */
    public InvalidReferencesFieldsFuzzer(FilesArguments filesArguments, SimpleExecutor simpleExecutor, TestCaseListener testCaseListener) {
        this.filesArguments = filesArguments;
        this.simpleExecutor = simpleExecutor;
    }

    @Override
    public void fuzz(FuzzingData data) {
        Map<String, Object> refData = filesArguments.getRefData(data.path());
        for (String param : data.pathParams().keySet()) {
            if (refData.containsKey(param)) {
                continue;
            }
            for (String reference : INVALID_REFERENCES) {
                Map<String, String> pathParams = new HashMap<>(data.pathParams());
                pathParams.put(param, reference);
                String scenario = "Send the invalid reference [%s] in path parameter [%s]".formatted(FieldsIteratorExecutor.abbreviate(reference), param);
                simpleExecutor.execute(SimpleExecutorContext.of(logger, this, data, scenario, ResponseCodeFamily.FOURXX).withPathParams(pathParams));
            }
        }
    }

    @Override
    public String description() {
        return "Send invalid references (path traversal, percent signs, very long, unicode) in path parameters; expects 4XX";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
