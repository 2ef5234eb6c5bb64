package com.teltevio.cats.command;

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

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class RunCommandTest {

    private static LaunchResult run(QuarkusMainLauncher launcher, String file, String output) {
        return launcher.launch("-H", "X-API-Key=secret", "run", file, "-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "-o", output);
    }

    @Test
    void createsAPetThenReadsItBackThroughItsOutputVariable(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = run(launcher, "src/test/resources/functional-tests.yml", "target/run-ok");

        assertEquals(0, result.exitCode(), result.getOutput());
        JsonNode created = JsonUtils.MAPPER.readTree(Path.of("target/run-ok/Test1.json").toFile());
        JsonNode read = JsonUtils.MAPPER.readTree(Path.of("target/run-ok/Test2.json").toFile());
        String id = JsonUtils.parse(created.at("/response/body").asText()).get("id").asText();
        assertEquals("success", created.get("result").asText());
        assertEquals("secret", created.at("/request/headers/X-API-Key").asText());
        assertEquals("success", read.get("result").asText());
        assertTrue(read.at("/request/url").asText().endsWith("/pets/" + id));
        String junit = Files.readString(Path.of("target/run-ok/cats-junit.xml"));
        assertTrue(junit.contains("<testsuite name=\"FunctionalFuzzer\" tests=\"2\" failures=\"0\">"), junit);
    }

    @Test
    void aWrongExpectedResponseCodeIsAnError(QuarkusMainLauncher launcher) throws IOException {
        Path file = Files.writeString(Path.of("target/wrong-code.yml"), Files.readString(Path.of("src/test/resources/functional-tests.yml"))
                .replace("expectedResponseCode: 201", "expectedResponseCode: 200"));

        LaunchResult result = run(launcher, file.toString(), "target/run-wrong");

        assertEquals(1, result.exitCode(), result.getOutput());
        JsonNode created = JsonUtils.MAPPER.readTree(Path.of("target/run-wrong/Test1.json").toFile());
        assertEquals("Expected 200, got 201", created.get("resultDetails").asText());
    }
}
