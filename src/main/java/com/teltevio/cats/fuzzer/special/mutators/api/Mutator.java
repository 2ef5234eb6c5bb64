package com.teltevio.cats.fuzzer.special.mutators.api;

/**
 * Changes one field of a payload in a troublesome way; {@code RandomFuzzer} applies mutators at random.
 * A mutator's name is its simple class name.
 */
public interface Mutator {

    /**
     * The payload with the field at the path (nested fields written a.b) mutated.
     */
    String mutate(String payload, String field);

    String description();
}
