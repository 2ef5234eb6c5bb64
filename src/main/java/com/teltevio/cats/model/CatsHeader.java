package com.teltevio.cats.model;

/**
 * A header of an operation as the contract declares it, with an example value.
 */
public record CatsHeader(String name, String value, boolean required) {
}
