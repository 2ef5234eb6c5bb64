package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Base64-encoded binary data.
 */
@Singleton
public class ByteFormat implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("byte");
    }

    @Override
    public String generateValidValue() {
        return "Y2F0cyBmdXp6ZXI=";
    }

    @Override
    public String generateAlmostValidValue() {
        return "Y2F0cyBmdXp6ZXI";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "%%% not base64 %%%";
    }
}
