package com.teltevio.cats.fuzzer.special;

import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.CatsRequest;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;
import okhttp3.HttpUrl;
import org.jboss.logging.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Used by {@code cats fuzz}: sends a request template once per target and fuzz value, the target being a JSON field of the
 * body (a.b for nested ones), a query parameter of the URL or a header. The values are the --words dictionary, else a few
 * troublesome ones. With match options a matching response is an error; without them a 5XX is.
 */
@Singleton
public class TemplateFuzzer implements Fuzzer {
    private static final Logger LOGGER = Logger.getLogger(TemplateFuzzer.class);
    static final List<String> FUZZ_VALUES = List.of("", " ", "null", "-1", "99999999999999999999", "<script>alert(1)</script>",
            "' OR '1'='1", "../../../etc/passwd", UnicodeChars.CONTROL_CHARS.get(3), UnicodeChars.MULTI_CODE_POINT_EMOJIS.get(0));

    private final ServiceCaller serviceCaller;
    private final TestCaseListener testCaseListener;
    private final UserArguments userArguments;
    private final MatchArguments matchArguments;

    public TemplateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, UserArguments userArguments, MatchArguments matchArguments) {
        this.serviceCaller = serviceCaller;
        this.testCaseListener = testCaseListener;
        this.userArguments = userArguments;
        this.matchArguments = matchArguments;
    }

    /**
     * Nothing to do for a contract operation: only {@code cats fuzz} drives this fuzzer, through {@link #fuzzTemplate}.
     */
    @Override
    public void fuzz(FuzzingData data) {
        // template fuzzing has no contract
    }

    /**
     * Sends the template with each fuzz value in each target, one test per request.
     */
    public void fuzzTemplate(CatsRequest template, List<String> targets) {
        List<String> values = userArguments.getWords() == null ? FUZZ_VALUES : userArguments.getWordsAsList();
        testCaseListener.beforeFuzz(getClass(), HttpUrl.get(template.url()).encodedPath(), template.httpMethod());
        for (String target : targets) {
            for (String value : values) {
                testCaseListener.createAndExecuteTest(LOGGER, this, () -> send(template, target, value));
            }
        }
        testCaseListener.afterFuzz();
    }

    /**
     * Whether the target names a JSON field of the body, a query parameter of the URL or a header of the template.
     */
    public static boolean isTarget(CatsRequest template, String target) {
        return isBodyField(template, target) || HttpUrl.get(template.url()).queryParameterNames().contains(target) || isHeader(template, target);
    }

    private static boolean isBodyField(CatsRequest template, String target) {
        return !template.payload().isBlank() && JsonUtils.get(template.payload(), target) != null;
    }

    private static boolean isHeader(CatsRequest template, String target) {
        return template.headers().keySet().stream().anyMatch(target::equalsIgnoreCase);
    }

    private void send(CatsRequest template, String target, String value) {
        testCaseListener.addScenario(LOGGER, "Send [%s] in [%s]", value, target);
        if (isHeader(template, target) && !value.chars().allMatch(c -> c == '\t' || (c >= ' ' && c < 0x7f))) {
            testCaseListener.skipTest(LOGGER, "The value cannot be sent in a header");
            return;
        }
        CatsResponse response = serviceCaller.execute(withValue(template, target, value));
        if (matchArguments.isAnyMatchArgumentSupplied()) {
            FieldsIteratorExecutor.matchProcessor(LOGGER, testCaseListener, matchArguments).accept(response, null);
        } else {
            testCaseListener.addExpectedResult(LOGGER, "Should not return 5XX");
            if (response.responseCode() / 100 == 5) {
                testCaseListener.reportResultError(LOGGER, null, "Server error", "Response code %d", response.responseCode());
            } else {
                testCaseListener.reportResultInfo(LOGGER, null, "Response code %d is not a server error", response.responseCode());
            }
        }
    }

    private static CatsRequest withValue(CatsRequest template, String target, String value) {
        String payload = isBodyField(template, target) ? JsonUtils.replace(template.payload(), target, value) : template.payload();
        HttpUrl url = HttpUrl.get(template.url());
        if (url.queryParameterNames().contains(target)) {
            url = url.newBuilder().setQueryParameter(target, value).build();
        }
        Map<String, String> headers = new LinkedHashMap<>(template.headers());
        headers.replaceAll((name, current) -> name.equalsIgnoreCase(target) ? value : current);
        return new CatsRequest(template.httpMethod(), url.toString(), headers, payload);
    }

    @Override
    public String description() {
        return "sends a request template with fuzz values in the target fields; used by cats fuzz";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
