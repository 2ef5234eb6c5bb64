package com.teltevio.cats.fuzzer.executor;

import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.io.ServiceData;
import com.teltevio.cats.model.CatsHeader;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs one test: sends one request and judges the response against one expected result.
 */
@Singleton
public class SimpleExecutor {
    private final ServiceCaller serviceCaller;
    private final TestCaseListener testCaseListener;

    public SimpleExecutor(ServiceCaller serviceCaller, TestCaseListener testCaseListener) {
        this.serviceCaller = serviceCaller;
        this.testCaseListener = testCaseListener;
    }

    public void execute(SimpleExecutorContext context) {
        testCaseListener.createAndExecuteTest(context.logger(), context.fuzzer(), () -> run(context));
    }

    private void run(SimpleExecutorContext context) {
        testCaseListener.addScenario(context.logger(), context.scenario());
        if (context.expected() != null) {
            testCaseListener.addExpectedResult(context.logger(), "Should return [%s]", context.expected().asString());
        }
        CatsResponse response = serviceCaller.call(new ServiceData(context.data().path(), context.method(), context.headers(),
                context.payload(), context.pathParams(), context.skippedHeaders()));
        if (context.responseProcessor() != null) {
            context.responseProcessor().accept(response, context.data());
        } else {
            testCaseListener.reportResult(context.logger(), context.data(), response, context.expected());
        }
    }

    /**
     * The operation's headers with their example values.
     */
    public static Map<String, String> headersOf(FuzzingData data) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (CatsHeader header : data.headers()) {
            headers.put(header.name(), header.value());
        }
        return headers;
    }
}
