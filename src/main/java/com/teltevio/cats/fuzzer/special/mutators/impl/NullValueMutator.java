package com.teltevio.cats.fuzzer.special.mutators.impl;

import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Singleton;

/**
 * Sets the field to null.
 */
@Singleton
public class NullValueMutator implements Mutator {

    @Override
    public String mutate(String payload, String field) {
        return JsonUtils.replace(payload, field, null);
    }

    @Override
    public String description() {
        return "sets the field to null";
    }
}
