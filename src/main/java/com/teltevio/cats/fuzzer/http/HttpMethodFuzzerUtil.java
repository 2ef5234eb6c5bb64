package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

/**
 * Sends an operation's path with another HTTP method, one test, and expects 405.
 */
@Singleton
public class HttpMethodFuzzerUtil {
    private static final Logger LOGGER = Logger.getLogger(HttpMethodFuzzerUtil.class);

    private final TestCaseListener testCaseListener;
    private final SimpleExecutor executor;

    public HttpMethodFuzzerUtil(TestCaseListener testCaseListener, SimpleExecutor executor) {
        this.testCaseListener = testCaseListener;
        this.executor = executor;
    }

    /**
     * Sends the path of the data with the given method: with the operation's body for methods that carry one, else with none.
     */
    public void process(Fuzzer fuzzer, FuzzingData data, HttpMethod method) {
        String payload = method.hasBody() && data.method().hasBody() ? data.payload() : "{}";
        executor.execute(SimpleExecutorContext.of(LOGGER, fuzzer, data, "Send %s %s".formatted(method, data.path()), ResponseCodeFamily.FOURXX_MT)
                .withMethod(method)
                .withPayload(payload)
                // the method is not in the contract: no documented codes to hold the answer against, hence no data
                .withResponseProcessor((response, ignored) -> testCaseListener.reportResult(LOGGER, null, response, ResponseCodeFamily.FOURXX_MT)));
    }
}
