package com.teltevio.cats.util;

import com.fasterxml.jackson.databind.JsonNode;
import jakarta.inject.Singleton;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Tells when the releases API knows a newer version than the running one. Any failure to reach it is silent.
 */
@Singleton
public class VersionChecker {
    private static final Logger LOGGER = Logger.getLogger(VersionChecker.class);

    @ConfigProperty(name = "cats.releases.url", defaultValue = "https://api.github.com/repos/teltevio/cats/releases/latest")
    String releasesUrl;

    public void checkForNewVersion(String currentVersion) {
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(3, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(releasesUrl).build()).execute()) {
            JsonNode release = JsonUtils.parse(response.body().string());
            String latest = release.path("tag_name").asText().replaceFirst("^\\D*", "");
            if (response.isSuccessful() && compare(latest, currentVersion) > 0) {
                LOGGER.infof("A new version of cats is out: %s (this is %s)", latest, currentVersion);
            }
        } catch (Exception e) {
            LOGGER.debugf("Cannot check for a new version: %s", e.getMessage());
        }
    }

    static int compare(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int difference = number(parts, i) - number(otherParts, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
