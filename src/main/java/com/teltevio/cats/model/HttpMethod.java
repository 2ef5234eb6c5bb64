package com.teltevio.cats.model;

import java.util.List;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS, TRACE;

    /**
     * Methods that carry the fuzzed fields in a request body; the others carry them as path and query parameters.
     */
    public boolean hasBody() {
        return List.of(POST, PUT, PATCH).contains(this);
    }
}
