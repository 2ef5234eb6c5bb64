package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.UUID;

/**
 * UUIDs (RFC 4122); each valid value is a new random one.
 */
@Singleton
public class UuidFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("uuid");
    }

    @Override
    public String generateValidValue() {
        return UUID.randomUUID().toString();
    }

    @Override
    public String generateAlmostValidValue() {
        return "3fa85f64-5717-4562-b3fc-2c963f66afz6";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "not a uuid";
    }
}
