package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Credentials sent with every request.
 */
@Singleton
public class AuthArguments {
    @CommandLine.Option(names = {"--basicauth"}, description = "Basic auth credentials as user:password")
    String basicAuth;

    /**
     * The Authorization header for --basicauth, or none.
     */
    public Map<String, String> getAuthHeaders() {
        if (basicAuth == null) {
            return Map.of();
        }
        return Map.of("Authorization", "Basic " + Base64.getEncoder().encodeToString(basicAuth.getBytes(StandardCharsets.UTF_8)));
    }
}
