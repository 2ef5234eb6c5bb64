package com.teltevio.cats.fuzzer.special;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.JsonPathException;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.io.ServiceData;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one test of a custom file: fills the request with the test's values, sends it, keeps the {@code output}
 * variables for later tests and checks the expected response code and the {@code verify} values.
 */
@Singleton
public class CustomFuzzerUtil {
    static final String HTTP_METHOD = "httpMethod";
    static final String EXPECTED_RESPONSE_CODE = "expectedResponseCode";
    static final String DESCRIPTION = "description";
    static final String OUTPUT = "output";
    static final String VERIFY = "verify";
    private static final Set<String> RESERVED = Set.of(HTTP_METHOD, EXPECTED_RESPONSE_CODE, DESCRIPTION, OUTPUT, VERIFY);
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)}");

    private final ServiceCaller serviceCaller;
    private final TestCaseListener testCaseListener;
    private final Map<String, Object> variables = new HashMap<>();

    public CustomFuzzerUtil(ServiceCaller serviceCaller, TestCaseListener testCaseListener) {
        this.serviceCaller = serviceCaller;
        this.testCaseListener = testCaseListener;
    }

    public void process(Logger logger, Fuzzer fuzzer, FuzzingData data, String testName, Map<String, Object> test) {
        testCaseListener.createAndExecuteTest(logger, fuzzer, () -> run(logger, data, testName, test));
    }

    @SuppressWarnings("unchecked")
    private void run(Logger logger, FuzzingData data, String testName, Map<String, Object> test) {
        testCaseListener.addScenario(logger, "%s: %s", testName, test.getOrDefault(DESCRIPTION, data.method() + " " + data.path()));
        String expectedCode = String.valueOf(test.get(EXPECTED_RESPONSE_CODE));
        testCaseListener.addExpectedResult(logger, "Should return [%s]", expectedCode);
        String payload = data.payload();
        Map<String, String> pathParams = new HashMap<>(data.pathParams());
        Map<String, String> headers = SimpleExecutor.headersOf(data);
        for (Map.Entry<String, Object> entry : test.entrySet()) {
            String key = entry.getKey();
            Object value = resolveVariables(entry.getValue());
            if (RESERVED.contains(key)) {
                continue;
            }
            if (pathParams.containsKey(key)) {
                pathParams.put(key, String.valueOf(value));
            } else if (headers.keySet().stream().anyMatch(key::equalsIgnoreCase)) {
                headers.put(key, String.valueOf(value));
            } else {
                payload = JsonUtils.replace(payload, key, value);
            }
        }
        CatsResponse response = serviceCaller.call(new ServiceData(data.path(), data.method(), headers, payload, pathParams, Set.of()));
        ((Map<String, String>) test.getOrDefault(OUTPUT, Map.of())).forEach((variable, path) -> variables.put(variable, read(response, path)));
        List<String> failures = new ArrayList<>();
        Map<String, Object> verify = (Map<String, Object>) test.getOrDefault(VERIFY, Map.of());
        verify.forEach((path, expected) -> {
            Object actual = read(response, path);
            if (!String.valueOf(resolveVariables(expected)).equals(String.valueOf(actual))) {
                failures.add("%s is [%s], expected [%s]".formatted(path, actual, resolveVariables(expected)));
            }
        });
        if (!String.valueOf(response.responseCode()).equals(expectedCode)) {
            testCaseListener.reportResultError(logger, data, "Unexpected response code", "Expected %s, got %d", expectedCode, response.responseCode());
        } else if (!failures.isEmpty()) {
            testCaseListener.reportResultError(logger, data, "Verification failed", String.join("; ", failures));
        } else {
            testCaseListener.reportResultInfo(logger, data, "Response code %d as expected, %d values verified", response.responseCode(), verify.size());
        }
    }

    private static Object read(CatsResponse response, String path) {
        try {
            return JsonPath.read(response.body(), path.startsWith("$") ? path : "$." + path);
        } catch (JsonPathException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The value with each ${variable} replaced by what an earlier test's output gave; a value that is only a
     * variable keeps the variable's type.
     */
    private Object resolveVariables(Object value) {
        if (!(value instanceof String text)) {
            return value;
        }
        Matcher whole = VARIABLE.matcher(text);
        if (whole.matches() && variables.containsKey(whole.group(1))) {
            return variables.get(whole.group(1));
        }
        return VARIABLE.matcher(text).replaceAll(match -> Matcher.quoteReplacement(String.valueOf(variables.getOrDefault(match.group(1), match.group()))));
    }
}
