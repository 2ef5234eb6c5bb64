package com.teltevio.cats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in API of stubs/petstore once for all tests, on a free port, and stops it when the tests end.
 */
public final class PetStoreServer {
    private static String url;

    private PetStoreServer() {
    }

    public static synchronized String url() {
        if (url == null) {
            try {
                int port = freePort();
                String java = ProcessHandle.current().info().command().orElse("java");
                Process process = new ProcessBuilder(java, "stubs/petstore/PetStore.java", String.valueOf(port)).redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                String line = output.readLine();
                while (line != null && !line.contains("listening")) {
                    line = output.readLine();
                }
                if (line == null) {
                    throw new IllegalStateException("the stand-in API did not start");
                }
                url = "http://localhost:" + port;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return url;
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
