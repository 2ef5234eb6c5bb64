package com.teltevio.cats.command;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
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
class ReplayCommandTest {

    @Test
    void replaysStoredTestsAndNamesTheMissingOnes(QuarkusMainLauncher launcher) throws IOException {
        Path output = Path.of("target/replay-run");
        launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "-H", "X-API-Key=secret",
                "-f", "HttpMethodsFuzzer", "-p", "/pets", "-o", output.toString());
        JsonNode stored = JsonUtils.parse(Files.readString(output.resolve("Test1.json")));
        int storedCode = stored.get("response").get("responseCode").asInt();
        ObjectNode request = (ObjectNode) stored.get("request");
        request.put("url", request.get("url").asText().replace(PetStoreServer.url(), "http://localhost:1"));
        Path moved = Files.writeString(output.resolve("Moved.json"), JsonUtils.toJson(stored));

        LaunchResult result = launcher.launch("replay", "Test1", "Test999", moved.toString(), "-s", PetStoreServer.url(),
                "-o", output.toString());

        assertTrue(result.getOutput().contains("Test Test999 not found"), result.getOutput());
        assertTrue(Files.exists(output.resolve("Test1.json")));
        for (String replay : new String[]{"Test1.json", "Test2.json"}) {
            JsonNode replayed = JsonUtils.parse(Files.readString(output.resolve("replay").resolve(replay)));
            assertEquals("Replay", replayed.get("fuzzer").asText());
            assertEquals(storedCode, replayed.get("response").get("responseCode").asInt(), result.getOutput());
        }
    }
}
