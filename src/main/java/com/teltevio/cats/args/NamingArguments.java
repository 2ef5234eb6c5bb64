package com.teltevio.cats.args;

import jakarta.inject.Singleton;

/**
 * Naming conventions that the linters check the contract against.
 */
@Singleton
public class NamingArguments {
    /**
     * Train-Case, as in X-Request-Id.
     */
    static final String TRAIN_CASE = "^[A-Z][a-z0-9]*(-[A-Z][a-z0-9]*)*$";

    String headersNaming = TRAIN_CASE;

    public String getHeadersNaming() {
        return headersNaming;
    }
}
