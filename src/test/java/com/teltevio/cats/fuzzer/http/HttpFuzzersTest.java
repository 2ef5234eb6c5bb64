package com.teltevio.cats.fuzzer.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.PetStoreServer;
import com.teltevio.cats.util.JsonUtils;
import io.quarkus.test.junit.main.LaunchResult;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class HttpFuzzersTest {

    @Test
    void checkHttpRunsOnlyTheHttpFuzzersAndTheStandInAnswersAsExpected(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "-H", "X-API-Key=secret",
                "--checkHttp", "--skipFuzzers", "BypassAuthenticationFuzzer", "-o", "target/http-checks");

        assertEquals(0, result.exitCode(), result.getOutput());
        List<JsonNode> tests = tests("target/http-checks");
        assertEquals(Map.of("RandomResourcesFuzzer", 2L, "HttpMethodsFuzzer", 12L),
                tests.stream().collect(Collectors.groupingBy(test -> test.get("fuzzer").asText(), Collectors.counting())));
        assertTrue(tests.stream().allMatch(test -> test.get("result").asText().equals("success")));
        assertEquals(List.of("HEAD", "OPTIONS", "PATCH", "POST", "PUT", "TRACE"), tests.stream()
                .filter(test -> test.get("path").asText().equals("/pets/{id}") && test.get("fuzzer").asText().equals("HttpMethodsFuzzer"))
                .map(test -> test.get("request").get("httpMethod").asText()).sorted().toList());
    }

    @Test
    void bypassAuthenticationCoversOnlyOperationsWithAuthHeaders(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(),
                "-f", "BypassAuthenticationFuzzer", "-o", "target/bypass");

        assertEquals(0, result.exitCode(), result.getOutput());
        List<JsonNode> tests = tests("target/bypass");
        assertEquals(List.of("DELETE", "POST"), tests.stream().map(test -> test.get("request").get("httpMethod").asText()).sorted().toList());
        assertTrue(tests.stream().allMatch(test -> test.get("result").asText().equals("success")));
    }

    @Test
    void bypassAuthenticationDropsCredentialHeadersGivenWithH(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "-H", "Authorization=Bearer abc",
                "-H", "X-Trace=1", "-f", "BypassAuthenticationFuzzer", "-p", "/pets", "-X", "GET", "-o", "target/bypass-h");

        // the stand-in's listing is public: a credential given with -H makes it a (rightful) error
        assertEquals(1, result.exitCode(), result.getOutput());
        JsonNode headers = tests("target/bypass-h").get(0).get("request").get("headers");
        assertFalse(headers.has("Authorization"));
        assertTrue(headers.has("X-Trace"));
    }

    private static List<JsonNode> tests(String folder) throws IOException {
        try (Stream<Path> files = Files.list(Path.of(folder))) {
            return files.filter(file -> file.getFileName().toString().matches("Test\\d+\\.json"))
                    .map(file -> JsonUtils.parse(readString(file))).toList();
        }
    }

    private static String readString(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
