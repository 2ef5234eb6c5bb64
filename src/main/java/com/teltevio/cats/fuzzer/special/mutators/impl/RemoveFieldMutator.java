package com.teltevio.cats.fuzzer.special.mutators.impl;

import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Singleton;

/**
 * Removes the field from the payload.
 */
@Singleton
public class RemoveFieldMutator implements Mutator {

    @Override
    public String mutate(String payload, String field) {
        return JsonUtils.remove(payload, field);
    }

    @Override
    public String description() {
        return "removes the field from the payload";
    }
}
