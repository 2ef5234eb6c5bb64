package com.teltevio.cats.command;

import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import picocli.CommandLine;

import java.util.Comparator;
import java.util.List;

/**
 * Lists what the program has registered: {@code cats list --fuzzers | --mutators | --formats}.
 */
@CommandLine.Command(name = "list", description = "Lists the registered fuzzers, mutators or OpenAPI formats",
        exitCodeOnInvalidInput = 191, exitCodeOnExecutionException = 192)
public class ListCommand implements Runnable {
    private static final List<String> FUZZER_KINDS = List.of("fields", "http", "contract", "special");

    private final Instance<Fuzzer> fuzzers;
    private final Instance<OpenAPIFormat> formats;
    private final Instance<Mutator> mutators;

    @CommandLine.ArgGroup(multiplicity = "1")
    What what;

    /**
     * The one thing to list.
     */
    static class What {
        @CommandLine.Option(names = "--fuzzers", description = "List the fuzzers, by kind")
        boolean fuzzers;
        @CommandLine.Option(names = "--mutators", description = "List the mutators of cats random")
        boolean mutators;
        @CommandLine.Option(names = "--formats", description = "List the OpenAPI formats with an example value")
        boolean formats;
    }

    public ListCommand(@Any Instance<Fuzzer> fuzzers, @Any Instance<OpenAPIFormat> formats, @Any Instance<Mutator> mutators) {
        this.fuzzers = fuzzers;
        this.formats = formats;
        this.mutators = mutators;
    }

    @Override
    public void run() {
        if (what.fuzzers) {
            listFuzzers();
        } else if (what.mutators) {
            mutators.stream().sorted(Comparator.comparing(mutator -> mutator.getClass().getSimpleName()))
                    .forEach(mutator -> System.out.printf("%s - %s%n", mutator.getClass().getSimpleName(), mutator.description()));
        } else {
            formats.stream().sorted(Comparator.comparing(format -> format.matchingFormats().get(0)))
                    .forEach(format -> System.out.printf("%s - for example %s%n", String.join(", ", format.matchingFormats()), format.generateValidValue()));
        }
    }

    private void listFuzzers() {
        for (String kind : FUZZER_KINDS) {
            List<Fuzzer> ofKind = fuzzers.stream().filter(fuzzer -> FilterArguments.kindOf(fuzzer).equals(kind))
                    .sorted(Comparator.comparing(Fuzzer::toString)).toList();
            System.out.printf("%s fuzzers (%d):%n", kind, ofKind.size());
            ofKind.forEach(fuzzer -> System.out.printf("  %s - %s%n", fuzzer, fuzzer.description()));
        }
    }
}
