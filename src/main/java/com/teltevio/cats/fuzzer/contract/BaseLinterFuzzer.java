package com.teltevio.cats.fuzzer.contract;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import org.jboss.logging.Logger;

import java.util.List;

/**
 * Checks the contract of each operation against a rule, one test per operation, without sending any request:
 * an error listing the problems found, else a success.
 */
public abstract class BaseLinterFuzzer implements Fuzzer {
    protected final Logger logger = Logger.getLogger(getClass());
    protected final TestCaseListener testCaseListener;

    protected BaseLinterFuzzer(TestCaseListener testCaseListener) {
        this.testCaseListener = testCaseListener;
    }

    @Override
    public void fuzz(FuzzingData data) {
        testCaseListener.createAndExecuteTest(logger, this, () -> {
            testCaseListener.addScenario(logger, scenario());
            testCaseListener.addExpectedResult(logger, expectedResult());
            List<String> problems = findProblems(data);
            if (problems.isEmpty()) {
                testCaseListener.reportResultInfo(logger, data, "%s %s follows the rule", data.method(), data.path());
            } else {
                testCaseListener.reportResultError(logger, data, errorReason(), "%s %s: %s", data.method(), data.path(), String.join(", ", problems));
            }
        });
    }

    protected abstract String scenario();

    protected abstract String expectedResult();

    /**
     * The reason of the error when the operation breaks the rule.
     */
    protected abstract String errorReason();

    /**
     * What in the operation breaks the rule; empty when nothing does.
     */
    protected abstract List<String> findProblems(FuzzingData data);

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
