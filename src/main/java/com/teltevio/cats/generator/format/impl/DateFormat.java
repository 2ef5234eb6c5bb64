package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Full dates (RFC 3339 full-date), such as 2024-05-17.
 */
@Singleton
public class DateFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("date");
    }

    @Override
    public String generateValidValue() {
        return "2024-05-17";
    }

    @Override
    public String generateAlmostValidValue() {
        return "2021-02-30";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "next tuesday";
    }
}
