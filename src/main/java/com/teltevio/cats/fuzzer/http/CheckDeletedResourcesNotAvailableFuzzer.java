package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Second phase: sends a GET to each resource that a DELETE removed during the run, through the GET operation whose path
 * matches it, and expects 404 or 410. Each deleted resource is checked once.
 */
@Singleton
public class CheckDeletedResourcesNotAvailableFuzzer implements Fuzzer {
    private static final Logger LOGGER = Logger.getLogger(CheckDeletedResourcesNotAvailableFuzzer.class);
    private static final Pattern PATH_PARAM = Pattern.compile("\\{([^}]+)}");

    private final SimpleExecutor executor;
    private final CatsGlobalContext catsGlobalContext;
    private final TestCaseListener testCaseListener;

    public CheckDeletedResourcesNotAvailableFuzzer(SimpleExecutor executor, CatsGlobalContext catsGlobalContext, TestCaseListener testCaseListener) {
        this.executor = executor;
        this.catsGlobalContext = catsGlobalContext;
        this.testCaseListener = testCaseListener;
    }

    @Override
    public void fuzz(FuzzingData data) {
        if (data.pathParams().isEmpty()) {
            LOGGER.debugf("No path parameters in %s", data.path());
            return;
        }
        List<String> names = new ArrayList<>();
        Pattern template = template(data.path(), names);
        for (String deleted : List.copyOf(catsGlobalContext.getSuccessfulDeletes())) {
            Matcher matcher = template.matcher(deleted);
            if (matcher.matches() && catsGlobalContext.getSuccessfulDeletes().remove(deleted)) {
                Map<String, String> pathParams = new LinkedHashMap<>();
                for (int i = 0; i < names.size(); i++) {
                    pathParams.put(names.get(i), matcher.group(i + 1));
                }
                executor.execute(SimpleExecutorContext.of(LOGGER, this, data, "Send a GET to the deleted resource " + deleted,
                                ResponseCodeFamily.FOURXX_GONE)
                        .withPathParams(pathParams)
                        .withResponseProcessor(this::checkResponse));
            }
        }
    }

    /**
     * A regex matching the concrete paths of a contract path such as /pets/{id}; the parameter names go to {@code names} in order.
     */
    private static Pattern template(String path, List<String> names) {
        StringBuilder regex = new StringBuilder();
        Matcher param = PATH_PARAM.matcher(path);
        int last = 0;
        while (param.find()) {
            regex.append(Pattern.quote(path.substring(last, param.start()))).append("([^/]+)");
            names.add(param.group(1));
            last = param.end();
        }
        return Pattern.compile(regex.append(Pattern.quote(path.substring(last))).toString());
    }

    private void checkResponse(CatsResponse response, FuzzingData data) {
        if (response.responseCode() / 100 == 2) {
            testCaseListener.reportResultError(LOGGER, data, "Deleted resource still available",
                    "The deleted resource answered %d", response.responseCode());
        } else {
            testCaseListener.reportResult(LOGGER, data, response, ResponseCodeFamily.FOURXX_GONE);
        }
    }

    @Override
    public List<HttpMethod> skipForHttpMethods() {
        return Arrays.stream(HttpMethod.values()).filter(method -> method != HttpMethod.GET).toList();
    }

    @Override
    public String description() {
        return "sends a GET to each resource deleted during the run and expects 404 or 410";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
