package com.teltevio.cats.report;

import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.CatsRequest;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.CatsTestCase;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.util.DryRun;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.literal.NamedLiteral;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;
import org.jboss.logging.MDC;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives every test: numbers it, records what was sent and received, gives the verdict and has the exporter write it.
 */
@ApplicationScoped
@DryRun
public class TestCaseListener {
    static final String ID = "id_ansi";
    static final String FUZZER = "fuzzer";
    private static final Logger LOGGER = Logger.getLogger(TestCaseListener.class);

    private final CatsGlobalContext catsGlobalContext;
    private final ExecutionStatisticsListener executionStatisticsListener;
    private final Instance<TestCaseExporter> testCaseExporters;
    private final IgnoreArguments ignoreArguments;
    private final ReportingArguments reportingArguments;

    @ConfigProperty(name = "app.timestamp", defaultValue = "1-1-1")
    String appBuildTime;
    @ConfigProperty(name = "quarkus.application.name", defaultValue = "cats")
    String appName;
    @ConfigProperty(name = "quarkus.application.version", defaultValue = "1.0.0")
    String appVersion;

    private final List<CatsTestCase> testCases = new ArrayList<>();
    private CatsTestCase currentTestCase;
    private String currentPath;
    private int testNumber;

    public TestCaseListener(CatsGlobalContext catsGlobalContext, ExecutionStatisticsListener executionStatisticsListener,
                            Instance<TestCaseExporter> testCaseExporters, IgnoreArguments ignoreArguments, ReportingArguments reportingArguments) {
        this.catsGlobalContext = catsGlobalContext;
        this.executionStatisticsListener = executionStatisticsListener;
        this.testCaseExporters = testCaseExporters;
        this.ignoreArguments = ignoreArguments;
        this.reportingArguments = reportingArguments;
    }

    private TestCaseExporter exporter() {
        return testCaseExporters.select(NamedLiteral.of(reportingArguments.getReportFormat())).get();
    }

    public void startSession() {
        LOGGER.infof("Starting %s, version %s, build time %s", appName, appVersion, appBuildTime);
    }

    public void initReportingPath() {
        exporter().initPath();
    }

    public void beforeFuzz(Class<?> fuzzer, String path, String httpMethod) {
        currentPath = path;
        MDC.put(FUZZER, fuzzer.getSimpleName());
        LOGGER.debugf("Fuzzing %s %s", httpMethod, path);
    }

    public void afterFuzz() {
        MDC.remove(FUZZER);
    }

    /**
     * Runs one test: numbers it, reports any failure as an error and has the exporter write it.
     */
    public void createAndExecuteTest(Logger logger, Fuzzer fuzzer, Runnable test) {
        testNumber++;
        currentTestCase = new CatsTestCase();
        currentTestCase.testId = "Test " + testNumber;
        currentTestCase.fuzzer = fuzzer.toString();
        currentTestCase.path = currentPath;
        MDC.put(ID, currentTestCase.testId);
        try {
            test.run();
        } catch (RuntimeException e) {
            if (e instanceof UncheckedIOException) {
                executionStatisticsListener.increaseIoErrors();
            }
            reportResultError(logger, null, "Test failed", "Something went wrong: %s", String.valueOf(e.getMessage()));
        } finally {
            if (currentTestCase.result != null && !"skipped".equals(currentTestCase.result)) {
                testCases.add(currentTestCase);
                exporter().writeTestCase(currentTestCase);
            }
            MDC.remove(ID);
        }
    }

    public void addScenario(Logger logger, String scenario, Object... params) {
        currentTestCase.scenario = format(scenario, params);
        logger.infof("Scenario: %s", currentTestCase.scenario);
    }

    public void addExpectedResult(Logger logger, String expectedResult, Object... params) {
        currentTestCase.expectedResult = format(expectedResult, params);
        logger.infof("Expected: %s", currentTestCase.expectedResult);
    }

    public void addRequest(CatsRequest request) {
        currentTestCase.request = request;
    }

    public void addResponse(CatsResponse response) {
        currentTestCase.response = response;
        if (response.responseCode() == 401 || response.responseCode() == 403) {
            executionStatisticsListener.increaseAuthErrors();
        }
    }

    /**
     * A code of the expected family is a success when the operation documents it and a warning when not;
     * another code is an error; ignored responses count as successes or, with -k, are left out.
     */
    public void reportResult(Logger logger, FuzzingData data, CatsResponse response, ResponseCodeFamily expected) {
        int code = response.responseCode();
        if (ignoreArguments.isIgnored(response)) {
            if (ignoreArguments.isSkipReportingForIgnoredCodes()) {
                skipTest(logger, "Response code %d is ignored", code);
            } else {
                reportResultInfo(logger, data, "Response code %d is ignored", code);
            }
        } else if (expected.matches(code) && isDocumented(data, code)) {
            reportResultInfo(logger, data, "Response code %d matches the expected %s", code, expected.asString());
        } else if (expected.matches(code)) {
            reportResultWarn(logger, data, "Undocumented response code", "Response code %d matches the expected %s but is not documented",
                    code, expected.asString());
        } else {
            reportResultError(logger, data, "Unexpected response code", "Expected %s, got %d", expected.asString(), code);
        }
    }

    private static boolean isDocumented(FuzzingData data, int code) {
        return data == null || data.responseCodes().stream()
                .anyMatch(documented -> documented.equals("default") || ResponseCodeFamily.matchesCode(documented, code));
    }

    public void reportResultError(Logger logger, FuzzingData data, String reason, String message, Object... params) {
        setResult("error", reason, format(message, params));
        executionStatisticsListener.increaseErrors();
        logger.errorf("%s: %s", reason, currentTestCase.resultDetails);
    }

    public void reportResultWarn(Logger logger, FuzzingData data, String reason, String message, Object... params) {
        setResult("warning", reason, format(message, params));
        executionStatisticsListener.increaseWarns();
        logger.warnf("%s: %s", reason, currentTestCase.resultDetails);
    }

    public void reportResultInfo(Logger logger, FuzzingData data, String message, Object... params) {
        setResult("success", "As expected", format(message, params));
        executionStatisticsListener.increaseSuccess();
        logger.infof("Success: %s", currentTestCase.resultDetails);
    }

    public void skipTest(Logger logger, String message, Object... params) {
        setResult("skipped", "Skipped", format(message, params));
        executionStatisticsListener.increaseSkipped();
        logger.infof("Skipped: %s", currentTestCase.resultDetails);
    }

    private static String format(String text, Object... params) {
        return params.length == 0 ? text : text.formatted(params);
    }

    private void setResult(String result, String reason, String details) {
        currentTestCase.result = result;
        currentTestCase.resultReason = reason;
        currentTestCase.resultDetails = details;
    }

    /**
     * Prints the summary and has the exporter write the report.
     */
    public void endSession() {
        if (catsGlobalContext.getOpenAPI() != null && catsGlobalContext.getOpenAPI().getInfo() != null) {
            LOGGER.infof("Finished fuzzing %s", catsGlobalContext.getOpenAPI().getInfo().getTitle());
        }
        exporter().writeReport(testCases, executionStatisticsListener);
        LOGGER.infof("Tests: %d, successes: %d, warnings: %d, errors: %d, skipped: %d",
                executionStatisticsListener.getAll(), executionStatisticsListener.getSuccesses(), executionStatisticsListener.getWarnings(),
                executionStatisticsListener.getErrors(), executionStatisticsListener.getSkipped());
        LOGGER.infof("Report: %s", reportingArguments.getOutputReportFolder().getAbsolutePath());
        String advice = executionStatisticsListener.getAdvice();
        if (advice != null) {
            LOGGER.warn(advice);
        }
    }
}
