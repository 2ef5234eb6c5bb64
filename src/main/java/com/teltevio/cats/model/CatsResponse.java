package com.teltevio.cats.model;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A response as it was received.
 */
public record CatsResponse(int responseCode, Map<String, String> headers, String body, long responseTimeInMs) {

    public long numberOfWords() {
        return body.isBlank() ? 0 : body.trim().split("\\s+").length;
    }

    public long numberOfLines() {
        return body.isEmpty() ? 0 : body.split("\r?\n", -1).length;
    }

    public long contentLengthInBytes() {
        return body.getBytes(StandardCharsets.UTF_8).length;
    }
}
