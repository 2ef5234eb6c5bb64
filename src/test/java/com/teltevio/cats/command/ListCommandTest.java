package com.teltevio.cats.command;

import io.quarkus.test.junit.main.LaunchResult;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class ListCommandTest {

    @Test
    void listsTheFuzzersGroupedByKind(QuarkusMainLauncher launcher) {
        LaunchResult result = launcher.launch("list", "--fuzzers");

        assertEquals(0, result.exitCode());
        assertTrue(result.getOutput().matches("(?s)fields fuzzers \\(\\d+\\):.*  EmptyStringsInFieldsFuzzer - .*"
                + "http fuzzers .*  HttpMethodsFuzzer - .*contract fuzzers .*  HeadersCaseLinterFuzzer - .*special fuzzers .*  TemplateFuzzer - .*"),
                result.getOutput());
    }

    @Test
    void listingNothingIsAUsageError(QuarkusMainLauncher launcher) {
        assertEquals(191, launcher.launch("list").exitCode());
    }
}
