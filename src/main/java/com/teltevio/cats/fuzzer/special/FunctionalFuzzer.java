package com.teltevio.cats.fuzzer.special;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.CustomFuzzerBase;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.Map;

/**
 * Runs the functional tests of the file given with {@code cats run}: top keys are contract paths, under each the
 * test names, under each test its httpMethod, expectedResponseCode, description, output, verify and the values to send.
 */
@Singleton
public class FunctionalFuzzer extends CustomFuzzerBase {
    private static final Logger LOGGER = Logger.getLogger(FunctionalFuzzer.class);

    private final FilesArguments filesArguments;
    private final CustomFuzzerUtil customFuzzerUtil;
    private final TestCaseListener testCaseListener;

    public FunctionalFuzzer(FilesArguments filesArguments, CustomFuzzerUtil customFuzzerUtil, TestCaseListener testCaseListener) {
        this.filesArguments = filesArguments;
        this.customFuzzerUtil = customFuzzerUtil;
        this.testCaseListener = testCaseListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeCustomFuzzerTests() {
        filesArguments.getCustomFuzzerDetails().forEach((path, tests) ->
                ((Map<String, Map<String, Object>>) tests).forEach((testName, test) -> {
                    FuzzingData data = getOperation(path, String.valueOf(test.get(CustomFuzzerUtil.HTTP_METHOD)));
                    testCaseListener.beforeFuzz(getClass(), path, String.valueOf(test.get(CustomFuzzerUtil.HTTP_METHOD)));
                    if (data == null) {
                        testCaseListener.createAndExecuteTest(LOGGER, this, () -> testCaseListener.reportResultError(LOGGER, null,
                                "Operation not found", "Test %s: the contract has no %s %s", testName, test.get(CustomFuzzerUtil.HTTP_METHOD), path));
                    } else {
                        customFuzzerUtil.process(LOGGER, this, data, testName, test);
                    }
                    testCaseListener.afterFuzz();
                }));
    }

    @Override
    public String description() {
        return "runs the functional tests of the file given with cats run";
    }
}
