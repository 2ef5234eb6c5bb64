package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

/**
 * Sends each operation with path parameters with random values of the right type in them (those given in --refData stay)
 * and expects 404: such a resource should not exist.
 */
@Singleton
public class RandomResourcesFuzzer implements Fuzzer {
    private static final Logger LOGGER = Logger.getLogger(RandomResourcesFuzzer.class);
    private static final Pattern UUID_VALUE = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
    private static final Pattern INTEGER_VALUE = Pattern.compile("-?\\d+");
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final SimpleExecutor executor;
    private final FilesArguments filesArguments;
    private final TestCaseListener testCaseListener;

    public RandomResourcesFuzzer(SimpleExecutor executor, FilesArguments filesArguments, TestCaseListener testCaseListener) {
        this.executor = executor;
        this.filesArguments = filesArguments;
        this.testCaseListener = testCaseListener;
    }

    @Override
    public void fuzz(FuzzingData data) {
        Map<String, Object> refData = filesArguments.getRefData(data.path());
        if (data.pathParams().keySet().stream().allMatch(refData::containsKey)) {
            LOGGER.debugf("No path parameters to randomise for %s %s", data.method(), data.path());
            return;
        }
        Map<String, String> pathParams = new LinkedHashMap<>(data.pathParams());
        pathParams.replaceAll((name, value) -> refData.containsKey(name) ? value : randomValueLike(value));
        executor.execute(SimpleExecutorContext.of(LOGGER, this, data,
                        "Send random values %s in the path parameters".formatted(pathParams), ResponseCodeFamily.FOURXX_NF)
                .withPathParams(pathParams)
                .withResponseProcessor(this::checkResponse));
    }

    private void checkResponse(CatsResponse response, FuzzingData data) {
        if (response.responseCode() / 100 == 2) {
            testCaseListener.reportResultError(LOGGER, data, "Random resource found",
                    "A resource with random path parameters answered %d", response.responseCode());
        } else {
            testCaseListener.reportResult(LOGGER, data, response, ResponseCodeFamily.FOURXX_NF);
        }
    }

    /**
     * A random value of the same type as the valid one (generated from the parameter's schema): a UUID, a number or alphanumeric text.
     */
    static String randomValueLike(String value) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        if (UUID_VALUE.matcher(value).matches()) {
            return UUID.randomUUID().toString();
        }
        if (INTEGER_VALUE.matcher(value).matches()) {
            return String.valueOf(random.nextInt(100_000, Integer.MAX_VALUE));
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.max(8, value.length()); i++) {
            text.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return text.toString();
    }

    @Override
    public String description() {
        return "sends random values in path parameters and expects 404";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
