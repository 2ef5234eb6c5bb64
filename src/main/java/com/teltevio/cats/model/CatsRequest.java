package com.teltevio.cats.model;

import java.util.Map;

/**
 * A request exactly as it is sent.
 */
public record CatsRequest(String httpMethod, String url, Map<String, String> headers, String payload) {
}
