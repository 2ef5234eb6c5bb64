package com.teltevio.cats.fuzzer.executor;

import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.CatsHeader;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends, for each header of the operation and each value, the request with that header's value replaced, one test per
 * value; the fuzzed value wins over a -H header of the same name. Tests are judged by the match options (dictionary fuzzing):
 * a matching response is an error.
 */
@Singleton
public class HeadersIteratorExecutor {
    private final SimpleExecutor simpleExecutor;
    private final TestCaseListener testCaseListener;
    private final MatchArguments matchArguments;

    /**
     * The filter arguments are part of the bean's wiring; no header filter uses them.
     */
    public HeadersIteratorExecutor(ServiceCaller serviceCaller, TestCaseListener testCaseListener, MatchArguments matchArguments,
                                   FilterArguments filterArguments) {
        this.simpleExecutor = new SimpleExecutor(serviceCaller, testCaseListener);
        this.testCaseListener = testCaseListener;
        this.matchArguments = matchArguments;
    }

    public void execute(Logger logger, Fuzzer fuzzer, FuzzingData data, List<String> values) {
        for (CatsHeader header : data.headers()) {
            for (String value : values) {
                Map<String, String> headers = SimpleExecutor.headersOf(data);
                headers.put(header.name(), value);
                simpleExecutor.execute(SimpleExecutorContext.of(logger, fuzzer, data,
                                "Send [%s] in header [%s]".formatted(FieldsIteratorExecutor.abbreviate(value), header.name()), null)
                        .withHeaders(headers, Set.of(header.name()))
                        .withResponseProcessor(FieldsIteratorExecutor.matchProcessor(logger, testCaseListener, matchArguments)));
            }
        }
    }
}
