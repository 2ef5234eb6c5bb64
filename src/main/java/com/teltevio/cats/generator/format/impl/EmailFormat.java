package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * E-mail addresses.
 */
@Singleton
public class EmailFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("email");
    }

    @Override
    public String generateValidValue() {
        return "john.doe@example.com";
    }

    @Override
    public String generateAlmostValidValue() {
        return "john@doe";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "not an email address";
    }
}
