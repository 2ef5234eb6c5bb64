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
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class TemplateFuzzCommandTest {

    @Test
    void sendsEachWordInTheTargetAndReportsMatchingResponses(QuarkusMainLauncher launcher) throws IOException {
        Path output = Path.of("target/template-fuzz");
        Path words = Files.writeString(Path.of("target/template-words.txt"), "Rex\n" + "x".repeat(31) + "\n");

        launcher.launch("fuzz", "-d", "{\"name\":\"Bob\",\"kind\":\"dog\"}", "-H", "X-API-Key=secret", "--targetFields", "name",
                "--words", words.toString(), "--mc", "201", "-o", output.toString(), PetStoreServer.url() + "/pets");

        List<JsonNode> tests;
        try (Stream<Path> files = Files.list(output)) {
            tests = files.filter(file -> file.getFileName().toString().matches("Test\\d+\\.json")).map(TemplateFuzzCommandTest::read).toList();
        }
        List<JsonNode> errors = tests.stream().filter(test -> test.get("result").asText().equals("error")).toList();
        assertEquals(2, tests.size());
        assertEquals(1, errors.size());
        assertEquals("POST", errors.get(0).get("request").get("httpMethod").asText());
        assertEquals("Rex", JsonUtils.get(errors.get(0).get("request").get("payload").asText(), "name").asText());
    }

    @Test
    void aTargetThatIsNotInTheTemplateIsAUsageError(QuarkusMainLauncher launcher) {
        LaunchResult result = launcher.launch("fuzz", "-d", "{\"name\":\"Bob\"}", "--targetFields", "nickname", "http://localhost:1/pets");

        assertEquals(191, result.exitCode());
        assertTrue(result.getErrorOutput().contains("[nickname]"), result.getErrorOutput());
    }

    private static JsonNode read(Path file) {
        try {
            return JsonUtils.parse(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
