package com.teltevio.cats.fuzzer.executor;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Sends, for each field of the payload that a fuzzer selects and each value it gives for that field, the payload with the
 * field's value replaced, one test per value. Fields given in --refData are left alone. A test is judged against the
 * expected family or, when there is none (dictionary fuzzing), by the match options: a matching response is an error.
 */
@Singleton
public class FieldsIteratorExecutor {
    private static final Pattern CONTROL_CHAR = Pattern.compile("\\p{Cc}");

    private final SimpleExecutor simpleExecutor;
    private final TestCaseListener testCaseListener;
    private final MatchArguments matchArguments;
    private final FilesArguments filesArguments;

    public FieldsIteratorExecutor(ServiceCaller serviceCaller, TestCaseListener testCaseListener, MatchArguments matchArguments,
                                  FilesArguments filesArguments) {
        this.simpleExecutor = new SimpleExecutor(serviceCaller, testCaseListener);
        this.testCaseListener = testCaseListener;
        this.matchArguments = matchArguments;
        this.filesArguments = filesArguments;
    }

    /**
     * @param values   the values to send in a field, given its name and schema; none when the fuzzer leaves the field alone
     * @param expected the expected family for a field, or null to judge by the match options
     */
    public void execute(Logger logger, Fuzzer fuzzer, FuzzingData data, BiFunction<String, Schema<?>, List<?>> values,
                        Function<String, ResponseCodeFamily> expected) {
        Map<String, Object> refData = filesArguments.getRefData(data.path());
        for (String field : new TreeSet<>(data.fields().keySet())) {
            if (refData.containsKey(field)) {
                continue;
            }
            for (Object value : values.apply(field, data.fields().get(field))) {
                SimpleExecutorContext context = SimpleExecutorContext.of(logger, fuzzer, data,
                                "Send [%s] in field [%s]".formatted(abbreviate(value), field), expected.apply(field))
                        .withPayload(JsonUtils.replace(data.payload(), field, value));
                if (context.expected() == null) {
                    context = context.withResponseProcessor(matchProcessor(logger, testCaseListener, matchArguments));
                }
                simpleExecutor.execute(context);
            }
        }
    }

    /**
     * Judges a response by the match options: a matching response is an error, any other a success.
     */
    public static BiConsumer<CatsResponse, FuzzingData> matchProcessor(Logger logger, TestCaseListener testCaseListener, MatchArguments matchArguments) {
        return (response, data) -> {
            testCaseListener.addExpectedResult(logger, "Should not match %s", matchArguments.getMatchString());
            if (matchArguments.isMatchResponse(response)) {
                testCaseListener.reportResultError(logger, data, "Response matches arguments",
                        "Response code %d matches the match arguments: %s", response.responseCode(), matchArguments.getMatchString());
            } else {
                testCaseListener.reportResultInfo(logger, data, "Response code %d does not match the match arguments", response.responseCode());
            }
        };
    }

    /**
     * The value as text for scenarios: control characters escaped, cut to 50 characters.
     */
    public static String abbreviate(Object value) {
        String text = CONTROL_CHAR.matcher(String.valueOf(value)).replaceAll(match -> "\\\\u%04x".formatted((int) match.group().charAt(0)));
        return text.length() > 50 ? text.substring(0, 50) + "...(" + text.length() + " chars)" : text;
    }
}
