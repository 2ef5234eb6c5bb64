package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Removes fields from the payload: each field alone, then every combination of up to --maxFieldsToRemove fields (at most
 * {@value #MAX_TESTS} tests per operation); expects 4XX when a required field is gone, else 2XX. Fields named in --skipFields stay.
 */
@Singleton
public class RemoveFieldsFuzzer implements Fuzzer {
    private static final int MAX_TESTS = 100;

    private final Logger logger = Logger.getLogger(getClass());
    private final SimpleExecutor simpleExecutor;
    private final FilterArguments filterArguments;
    private final ProcessingArguments processingArguments;

    public RemoveFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilterArguments filterArguments,
                              ProcessingArguments processingArguments) {
        this.simpleExecutor = new SimpleExecutor(serviceCaller, testCaseListener);
        this.filterArguments = filterArguments;
        this.processingArguments = processingArguments;
    }

    @Override
    public void fuzz(FuzzingData data) {
        List<String> fields = new ArrayList<>(new TreeSet<>(data.fields().keySet()));
        fields.removeAll(filterArguments.getSkipFields());
        for (List<String> removed : combinations(fields, processingArguments.getMaxFieldsToRemove())) {
            String payload = data.payload();
            for (String field : removed) {
                payload = JsonUtils.remove(payload, field);
            }
            boolean requiredRemoved = removed.stream().anyMatch(data::isRequired);
            simpleExecutor.execute(SimpleExecutorContext.of(logger, this, data, "Remove fields %s".formatted(removed),
                    requiredRemoved ? ResponseCodeFamily.FOURXX : ResponseCodeFamily.TWOXX).withPayload(payload));
        }
    }

    /**
     * The sets of 1 to max fields, smallest first, at most MAX_TESTS; a set never holds a field together with one nested in it.
     */
    private static List<List<String>> combinations(List<String> fields, int max) {
        List<List<String>> result = new ArrayList<>();
        List<List<String>> previous = List.of(List.of());
        for (int size = 1; size <= max && result.size() < MAX_TESTS; size++) {
            List<List<String>> current = new ArrayList<>();
            for (List<String> combination : previous) {
                int start = combination.isEmpty() ? 0 : fields.indexOf(combination.get(combination.size() - 1)) + 1;
                for (int i = start; i < fields.size() && result.size() < MAX_TESTS; i++) {
                    String field = fields.get(i);
                    if (combination.stream().noneMatch(other -> field.startsWith(other + "."))) {
                        List<String> next = new ArrayList<>(combination);
                        next.add(field);
                        current.add(next);
                        result.add(next);
                    }
                }
            }
            previous = current;
        }
        return result;
    }

    @Override
    public String description() {
        return "Remove fields from the payload, alone and up to --maxFieldsToRemove together; expects 4XX when a required one is gone";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
