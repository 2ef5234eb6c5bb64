package com.teltevio.cats.command;

import com.sun.net.httpserver.HttpServer;
import com.teltevio.cats.PetStoreServer;
import io.quarkus.test.junit.main.LaunchResult;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusMainTest
class CatsCommandTest {

    @Test
    void aRunFuzzesEveryOperationWithEveryFuzzerAndWritesTheReport(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "-H", "X-API-Key=secret",
                "-o", "target/plain-run");

        assertTrue(result.getOutput().contains("Contract: stubs/petstore/openapi.yml, server: " + PetStoreServer.url() + ", paths: 2"), result.getOutput());
        Matcher summary = Pattern.compile("Tests: (\\d+), successes: (\\d+), warnings: (\\d+), errors: (\\d+)").matcher(result.getOutput());
        assertTrue(summary.find(), result.getOutput());
        assertEquals(Integer.parseInt(summary.group(4)), result.exitCode());
        String junit = Files.readString(Path.of("target/plain-run/cats-junit.xml"));
        assertTrue(junit.contains("tests=\"" + summary.group(1) + "\""), junit);
        assertTrue(junit.lines().filter(line -> line.contains("<testsuite ")).count() > 40, junit);
        assertTrue(Files.exists(Path.of("target/plain-run/Test" + summary.group(1) + ".json")));
    }

    @Test
    void aFunctionalFuzzerFileRunsItsTestsAfterTheSelectedFuzzers(QuarkusMainLauncher launcher) throws IOException {
        LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(), "-H", "X-API-Key=secret",
                "--functionalFuzzerFile", "src/test/resources/functional-tests.yml", "-f", "HeadersCaseLinterFuzzer", "-o", "target/file-run");

        assertEquals(0, result.exitCode(), result.getOutput());
        String junit = Files.readString(Path.of("target/file-run/cats-junit.xml"));
        assertTrue(junit.contains("<testsuite name=\"FunctionalFuzzer\" tests=\"2\" failures=\"0\">"), junit);
    }

    @Test
    void aMissingServerIsAUsageError(QuarkusMainLauncher launcher) {
        assertEquals(191, launcher.launch("-c", "stubs/petstore/openapi.yml").exitCode());
    }

    @Test
    void aContractThatDoesNotParseFailsTheRun(QuarkusMainLauncher launcher) throws IOException {
        Path contract = Files.writeString(Path.of("target/broken.yml"), "openapi: [3.0.3\npaths: {");

        assertEquals(192, launcher.launch("-c", contract.toString(), "-s", "http://localhost:1", "-o", "target/broken").exitCode());
    }

    @Test
    void aDryRunCountsTheTestsOfEachPathAndSendsNothing(QuarkusMainLauncher launcher) throws IOException {
        try (ServerSocket service = new ServerSocket(0)) {
            LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", "http://localhost:" + service.getLocalPort(),
                    "--dryRun", "-o", "target/dry-run");

            assertEquals(0, result.exitCode(), result.getOutput());
            assertTrue(result.getOutput().matches("(?s).*/pets: \\d+ tests.*/pets/\\{id}: \\d+ tests.*Dry run: \\d+ tests in total.*"), result.getOutput());
            service.setSoTimeout(200);
            assertThrows(SocketTimeoutException.class, service::accept);
            assertFalse(Files.exists(Path.of("target/dry-run/Test1.json")));
        }
    }

    @Test
    void checkUpdateTellsOfANewerRelease(QuarkusMainLauncher launcher) throws IOException {
        byte[] latest = Files.readAllBytes(Path.of("stubs/releases/latest"));
        HttpServer releases = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        releases.createContext("/latest", exchange -> {
            exchange.sendResponseHeaders(200, latest.length);
            exchange.getResponseBody().write(latest);
            exchange.close();
        });
        releases.start();
        System.setProperty("cats.releases.url", "http://localhost:" + releases.getAddress().getPort() + "/latest");
        try {
            LaunchResult result = launcher.launch("-c", "stubs/petstore/openapi.yml", "-s", "http://localhost:1", "--dryRun", "--checkUpdate");

            assertTrue(result.getOutput().contains("A new version of cats is out: 12.0.0"), result.getOutput());
        } finally {
            System.clearProperty("cats.releases.url");
            releases.stop(0);
        }
    }
}
