package com.teltevio.cats.fuzzer.contract;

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
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class HeadersCaseLinterFuzzerTest {

    @Test
    void flagsHeaderNamesThatBreakTrainCase(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "src/test/resources/contracts/headers-case.yml", "-s", "http://localhost:1",
                "-f", "HeadersCaseLinterFuzzer", "-o", "target/headers-case");

        assertEquals(1, result.exitCode(), result.getOutput());
        Map<String, JsonNode> byPath = tests("target/headers-case").stream().collect(Collectors.toMap(test -> test.get("path").asText(), test -> test));
        assertEquals("success", byPath.get("/good").get("result").asText());
        assertEquals("error", byPath.get("/bad").get("result").asText());
        assertTrue(byPath.get("/bad").get("resultDetails").asText().contains("x_request_id"));
    }

    @Test
    void checkContractRunsOnlyTheContractFuzzersAndSendsNothing(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "--checkContract",
                "-o", "target/check-contract");

        assertEquals(0, result.exitCode(), result.getOutput());
        List<JsonNode> tests = tests("target/check-contract");
        assertEquals(4, tests.size());
        assertTrue(tests.stream().allMatch(test -> test.get("fuzzer").asText().equals("HeadersCaseLinterFuzzer") && !test.hasNonNull("request")));
    }

    private static List<JsonNode> tests(String folder) throws IOException {
        try (Stream<Path> files = Files.list(Path.of(folder))) {
            return files.filter(file -> file.getFileName().toString().matches("Test\\d+\\.json")).map(file -> {
                try {
                    return JsonUtils.parse(Files.readString(file));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
    }
}
