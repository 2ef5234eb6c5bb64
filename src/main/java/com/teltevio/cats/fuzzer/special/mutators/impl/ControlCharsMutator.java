package com.teltevio.cats.fuzzer.special.mutators.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.util.JsonUtils;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Inserts a random control character in the middle of the field's value.
 */
@Singleton
public class ControlCharsMutator implements Mutator {

    @Override
    public String mutate(String payload, String field) {
        String controlChar = UnicodeChars.CONTROL_CHARS.get(ThreadLocalRandom.current().nextInt(UnicodeChars.CONTROL_CHARS.size()));
        return JsonUtils.replace(payload, field, UnicodeChars.insertInMiddle(textOf(payload, field), controlChar));
    }

    /**
     * The field's value as text, empty when the field is missing or null.
     */
    static String textOf(String payload, String field) {
        JsonNode value = JsonUtils.get(payload, field);
        return value == null || value.isNull() ? "" : value.asText();
    }

    @Override
    public String description() {
        return "inserts a random control character in the middle of the field's value";
    }
}
