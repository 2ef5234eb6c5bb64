package com.teltevio.cats.fuzzer.special.mutators.impl;

import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Singleton;

/**
 * Replaces the field's value with a string of --largeStringsSize characters, as VeryLargeStringsInFieldsFuzzer does.
 */
@Singleton
public class VeryLargeStringsMutator implements Mutator {
    private final ProcessingArguments processingArguments;

    public VeryLargeStringsMutator(ProcessingArguments processingArguments) {
        this.processingArguments = processingArguments;
    }

    @Override
    public String mutate(String payload, String field) {
        return JsonUtils.replace(payload, field, "a".repeat(processingArguments.getLargeStringsSize()));
    }

    @Override
    public String description() {
        return "replaces the field's value with a string of --largeStringsSize characters";
    }
}
