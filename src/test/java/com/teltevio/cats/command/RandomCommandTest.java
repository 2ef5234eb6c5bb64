package com.teltevio.cats.command;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.PetStoreServer;
import com.teltevio.cats.util.JsonUtils;
import io.quarkus.test.junit.main.LaunchResult;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class RandomCommandTest {

    @Test
    void stopsAfterTheMutationsAndReportsMatchingResponsesAsErrors(QuarkusMainLauncher launcher) throws IOException {
        Path output = Path.of("target/random-mutations");
        LaunchResult result = launcher.launch("random", "-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(),
                "-H", "X-API-Key=secret", "-p", "/pets", "-X", "POST", "--stopAfterMutations", "20", "--mc", "400",
                "-o", output.toString());

        List<JsonNode> tests;
        try (Stream<Path> files = Files.list(output)) {
            tests = files.filter(file -> file.getFileName().toString().matches("Test\\d+\\.json")).map(RandomCommandTest::read).toList();
        }
        List<JsonNode> errors = tests.stream().filter(test -> test.get("result").asText().equals("error")).toList();
        assertEquals(20, tests.size());
        assertTrue(tests.stream().allMatch(test -> test.get("fuzzer").asText().equals("RandomFuzzer")));
        assertTrue(tests.stream().allMatch(test -> test.get("request").get("url").asText().endsWith("/pets")));
        assertTrue(errors.stream().allMatch(test -> test.get("response").get("responseCode").asInt() == 400));
        assertFalse(errors.isEmpty());
        assertEquals(errors.size(), result.exitCode());
    }

    @Test
    void missingStopOptionIsAUsageError(QuarkusMainLauncher launcher) {
        LaunchResult result = launcher.launch("random", "-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(),
                "-p", "/pets", "--mc", "400", "-o", "target/random-no-stop");

        assertEquals(191, result.exitCode());
        assertTrue(result.getErrorOutput().contains("stop option"), result.getErrorOutput());
    }

    private static JsonNode read(Path file) {
        try {
            return JsonUtils.parse(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
