package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Host names (RFC 1123).
 */
@Singleton
public class HostnameFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("hostname");
    }

    @Override
    public String generateValidValue() {
        return "www.example.com";
    }

    @Override
    public String generateAlmostValidValue() {
        return "www.-example-.com";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "host name with spaces!";
    }
}
