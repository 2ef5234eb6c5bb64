package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

/**
 * Which kinds of fuzzers run; none given means all kinds.
 */
@Singleton
public class CheckArguments {
    @CommandLine.Option(names = {"--checkFields"}, description = "Run only fuzzers of fields")
    boolean checkFields;

    @CommandLine.Option(names = {"--checkHttp"}, description = "Run only HTTP fuzzers")
    boolean checkHttp;

    @CommandLine.Option(names = {"--checkContract"}, description = "Run only contract fuzzers")
    boolean checkContract;

    /**
     * Whether fuzzers of the given kind (the package under {@code fuzzer}: fields, http, contract) run.
     */
    public boolean isKindSelected(String kind) {
        if (!checkFields && !checkHttp && !checkContract) {
            return true;
        }
        return (checkFields && "fields".equals(kind)) || (checkHttp && "http".equals(kind)) || (checkContract && "contract".equals(kind));
    }
}
