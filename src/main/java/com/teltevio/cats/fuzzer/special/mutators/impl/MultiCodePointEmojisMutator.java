package com.teltevio.cats.fuzzer.special.mutators.impl;

import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.util.JsonUtils;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Inserts a random multi code point emoji in the middle of the field's value.
 */
@Singleton
public class MultiCodePointEmojisMutator implements Mutator {

    @Override
    public String mutate(String payload, String field) {
        String emoji = UnicodeChars.MULTI_CODE_POINT_EMOJIS.get(ThreadLocalRandom.current().nextInt(UnicodeChars.MULTI_CODE_POINT_EMOJIS.size()));
        return JsonUtils.replace(payload, field, UnicodeChars.insertInMiddle(ControlCharsMutator.textOf(payload, field), emoji));
    }

    @Override
    public String description() {
        return "inserts a random multi code point emoji in the middle of the field's value";
    }
}
