package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Passwords: a strong one is valid, a weak one almost valid.
 */
@Singleton
public class PasswordFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("password");
    }

    @Override
    public String generateValidValue() {
        return "Cats#Fuzz3r!2024";
    }

    @Override
    public String generateAlmostValidValue() {
        return "password";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "a";
    }
}
