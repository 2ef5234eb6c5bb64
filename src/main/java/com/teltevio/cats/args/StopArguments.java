package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

/**
 * When continuous fuzzing stops.
 */
@Singleton
public class StopArguments {
    @CommandLine.Option(names = {"--stopAfterErrors"}, description = "Stop after this many errors")
    long stopAfterErrors;

    @CommandLine.Option(names = {"--stopAfterMutations"}, description = "Stop after this many mutations")
    long stopAfterMutations;

    @CommandLine.Option(names = {"--stopAfterTimeInSec"}, description = "Stop after this many seconds")
    long stopAfterTimeInSec;

    public boolean isAnyStopConditionProvided() {
        return stopAfterErrors > 0 || stopAfterMutations > 0 || stopAfterTimeInSec > 0;
    }

    public boolean shouldStop(long errors, long mutations, long startTimeMillis) {
        return (stopAfterErrors > 0 && errors >= stopAfterErrors)
                || (stopAfterMutations > 0 && mutations >= stopAfterMutations)
                || (stopAfterTimeInSec > 0 && System.currentTimeMillis() - startTimeMillis >= stopAfterTimeInSec * 1000);
    }
}
