package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer;
import com.teltevio.cats.model.FuzzingData;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.List;

/**
 * Sends each --words value in each field that is not an object; a response that matches the match options is an error.
 * Without match options nothing is sent.
 */
@Singleton
public class UserDictionaryFieldsFuzzer implements Fuzzer {
    private final Logger logger = Logger.getLogger(getClass());
    private final FieldsIteratorExecutor fieldsIteratorExecutor;
    private final UserArguments userArguments;
    private final MatchArguments matchArguments;
    private boolean noMatchArgumentsReported;

    public UserDictionaryFieldsFuzzer(FieldsIteratorExecutor fieldsIteratorExecutor, UserArguments userArguments, MatchArguments matchArguments) {
        this.fieldsIteratorExecutor = fieldsIteratorExecutor;
        this.userArguments = userArguments;
        this.matchArguments = matchArguments;
    }

    @Override
    public void fuzz(FuzzingData data) {
        if (!matchArguments.isAnyMatchArgumentSupplied()) {
            if (!noMatchArgumentsReported) {
                logger.error("Dictionary fuzzing needs at least one match argument, such as --mc 500; no field is fuzzed");
                noMatchArgumentsReported = true;
            }
            return;
        }
        List<String> words = userArguments.getWordsAsList();
        fieldsIteratorExecutor.execute(logger, this, data, (field, schema) -> "object".equals(BaseFieldsFuzzer.typeOf(schema)) ? List.of() : words,
                field -> null);
    }

    @Override
    public String description() {
        return "Send each --words value in each field; responses matching the match options are errors";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
