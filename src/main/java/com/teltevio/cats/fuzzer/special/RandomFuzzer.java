package com.teltevio.cats.fuzzer.special;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.StopArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.fuzzer.special.mutators.api.Mutator;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.ExecutionStatisticsListener;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Used by {@code cats random}: keeps applying a random mutator to a random field of the operation's payload, one test per
 * mutation, until a stop option says stop. A response that matches the match options is an error, any other a success.
 */
@Singleton
public class RandomFuzzer implements Fuzzer {
    private static final Logger LOGGER = Logger.getLogger(RandomFuzzer.class);

    private final SimpleExecutor simpleExecutor;
    private final TestCaseListener testCaseListener;
    private final ExecutionStatisticsListener executionStatisticsListener;
    private final MatchArguments matchArguments;
    private final Instance<Mutator> mutators;
    private final StopArguments stopArguments;
    private final FilesArguments filesArguments;

    public RandomFuzzer(SimpleExecutor simpleExecutor, TestCaseListener testCaseListener, ExecutionStatisticsListener executionStatisticsListener,
                        MatchArguments matchArguments, Instance<Mutator> mutators, StopArguments stopArguments, FilesArguments filesArguments) {
        this.simpleExecutor = simpleExecutor;
        this.testCaseListener = testCaseListener;
        this.executionStatisticsListener = executionStatisticsListener;
        this.matchArguments = matchArguments;
        this.mutators = mutators;
        this.stopArguments = stopArguments;
        this.filesArguments = filesArguments;
    }

    @Override
    public void fuzz(FuzzingData data) {
        Map<String, Object> refData = filesArguments.getRefData(data.path());
        List<String> fields = data.fields().keySet().stream().filter(field -> !refData.containsKey(field)).sorted().toList();
        if (fields.isEmpty()) {
            LOGGER.infof("%s %s has no fields to mutate", data.method(), data.path());
            return;
        }
        List<Mutator> mutatorList = mutators.stream().toList();
        long startTime = System.currentTimeMillis();
        long mutations = 0;
        while (!stopArguments.shouldStop(executionStatisticsListener.getErrors(), mutations, startTime)) {
            String field = fields.get(ThreadLocalRandom.current().nextInt(fields.size()));
            Mutator mutator = mutatorList.get(ThreadLocalRandom.current().nextInt(mutatorList.size()));
            simpleExecutor.execute(SimpleExecutorContext.of(LOGGER, this, data,
                            "Mutate field [%s] with %s".formatted(field, mutator.getClass().getSimpleName()), null)
                    .withPayload(mutator.mutate(data.payload(), field))
                    .withResponseProcessor(FieldsIteratorExecutor.matchProcessor(LOGGER, testCaseListener, matchArguments)));
            mutations++;
        }
    }

    @Override
    public String description() {
        return "applies random mutators to random fields until a stop option says stop; used by cats random";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
