package com.teltevio.cats.report;

import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.model.ResponseCodeFamily;
import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import org.jboss.logging.Logger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import picocli.CommandLine;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

@QuarkusTest
class TestCaseListenerTest {
    private static final Logger LOGGER = Logger.getLogger(TestCaseListenerTest.class);
    private static final Fuzzer FUZZER = new Fuzzer() {
        @Override
        public void fuzz(FuzzingData data) {
        }

        @Override
        public String description() {
            return "reports what the test gives it";
        }
    };
    private static final FuzzingData DATA = new FuzzingData(HttpMethod.POST, "/pets", List.of(), "{}", Map.of(), Set.of(), Map.of(),
            Set.of("201", "4XX"), Set.of(HttpMethod.POST), null, Set.of());

    @Inject
    TestCaseListener listener;
    @Inject
    ExecutionStatisticsListener statistics;
    @Inject
    IgnoreArguments ignoreArguments;
    @Inject
    ReportingArguments reportingArguments;

    @BeforeEach
    void reportToTarget() {
        new CommandLine(reportingArguments).parseArgs("-o", "target/listener");
        listener.initReportingPath();
    }

    private static CommandLine ignoreCommandLine;

    /**
     * Sets the ignore options as the command line would; options not given go back to their defaults.
     */
    private void ignore(String... options) {
        if (ignoreCommandLine == null) {
            ignoreCommandLine = new CommandLine(ignoreArguments);
        }
        ignoreCommandLine.parseArgs(options);
    }

    @AfterEach
    void resetIgnoreOptions() {
        ignore();
    }

    private String verdict(int code, ResponseCodeFamily expected) {
        long[] before = {statistics.getSuccesses(), statistics.getWarnings(), statistics.getErrors(), statistics.getSkipped()};
        listener.createAndExecuteTest(LOGGER, FUZZER, () -> listener.reportResult(LOGGER, DATA, new CatsResponse(code, Map.of(), "", 1), expected));
        long[] after = {statistics.getSuccesses(), statistics.getWarnings(), statistics.getErrors(), statistics.getSkipped()};
        List<String> names = List.of("success", "warning", "error", "skipped");
        for (int i = 0; i < after.length; i++) {
            if (after[i] > before[i]) {
                return names.get(i);
            }
        }
        return "none";
    }

    @Test
    void theExpectedFamilyIsASuccessWhenDocumentedAndAWarningWhenNot() {
        assertEquals("success", verdict(201, ResponseCodeFamily.TWOXX));
        assertEquals("success", verdict(422, ResponseCodeFamily.FOURXX));
        assertEquals("warning", verdict(200, ResponseCodeFamily.TWOXX));
        assertEquals("error", verdict(500, ResponseCodeFamily.FOURXX));
    }

    @Test
    void ignoredCodesAreSuccessesOrLeftOut() {
        ignore("--ic", "5XX,201");
        assertEquals("success", verdict(500, ResponseCodeFamily.FOURXX));
        assertEquals("error", verdict(400, ResponseCodeFamily.TWOXX));

        ignore("--ic", "500", "-k");
        assertEquals("skipped", verdict(500, ResponseCodeFamily.FOURXX));
    }

    @Test
    void blackboxReportsOnly5XXAsErrors() {
        ignore("-b");
        assertEquals("success", verdict(400, ResponseCodeFamily.TWOXX));
        assertEquals("error", verdict(503, ResponseCodeFamily.TWOXX));
    }
}
