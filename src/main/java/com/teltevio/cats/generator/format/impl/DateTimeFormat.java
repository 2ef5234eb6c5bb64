package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Date-times (RFC 3339), such as 2024-05-17T10:15:30Z.
 */
@Singleton
public class DateTimeFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("date-time");
    }

    @Override
    public String generateValidValue() {
        return "2024-05-17T10:15:30Z";
    }

    @Override
    public String generateAlmostValidValue() {
        return "2024-05-17T25:61:00Z";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "tomorrow at noon";
    }
}
