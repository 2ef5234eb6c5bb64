package com.teltevio.cats.fuzzer.special.mutators.impl;

import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Singleton;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Replaces the field's value with one of the extreme numbers that the ExtremePositive/NegativeNumbers fuzzers send:
 * the largest and the most negative 64-bit integers and the largest double.
 */
@Singleton
public class ExtremeNumbersMutator implements Mutator {
    private static final List<Object> EXTREME_NUMBERS = List.of(Long.MAX_VALUE, Long.MIN_VALUE, BigDecimal.valueOf(Double.MAX_VALUE));

    @Override
    public String mutate(String payload, String field) {
        return JsonUtils.replace(payload, field, EXTREME_NUMBERS.get(ThreadLocalRandom.current().nextInt(EXTREME_NUMBERS.size())));
    }

    @Override
    public String description() {
        return "replaces the field's value with an extreme number";
    }
}
