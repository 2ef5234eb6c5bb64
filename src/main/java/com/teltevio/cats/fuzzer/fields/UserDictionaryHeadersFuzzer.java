package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.HeadersIteratorExecutor;
import com.teltevio.cats.model.FuzzingData;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

/**
 * Sends each --words value in each header of the operation; a response that matches the match options is an error.
 * Without match options nothing is sent.
 */
@Singleton
public class UserDictionaryHeadersFuzzer implements Fuzzer {
    private final Logger logger = Logger.getLogger(getClass());
    private final HeadersIteratorExecutor headersIteratorExecutor;
    private final UserArguments userArguments;
    private final MatchArguments matchArguments;
    private boolean noMatchArgumentsReported;

    public UserDictionaryHeadersFuzzer(HeadersIteratorExecutor headersIteratorExecutor, UserArguments userArguments, MatchArguments matchArguments) {
        this.headersIteratorExecutor = headersIteratorExecutor;
        this.userArguments = userArguments;
        this.matchArguments = matchArguments;
    }

    @Override
    public void fuzz(FuzzingData data) {
        if (!matchArguments.isAnyMatchArgumentSupplied()) {
            if (!noMatchArgumentsReported) {
                logger.error("Dictionary fuzzing needs at least one match argument, such as --mc 500; no header is fuzzed");
                noMatchArgumentsReported = true;
            }
            return;
        }
        headersIteratorExecutor.execute(logger, this, data, userArguments.getWordsAsList());
    }

    @Override
    public String description() {
        return "Send each --words value in each header; responses matching the match options are errors";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
