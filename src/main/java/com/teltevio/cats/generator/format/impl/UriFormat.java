package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * URIs and URLs.
 */
@Singleton
public class UriFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("uri", "url");
    }

    @Override
    public String generateValidValue() {
        return "https://www.example.com/resources/1";
    }

    @Override
    public String generateAlmostValidValue() {
        return "https//www.example.com/resources/1";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "<not a uri>";
    }
}
