package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends a string of --largeStringsSize characters in each string field; expects 4XX.
 */
@Singleton
public class VeryLargeStringsInFieldsFuzzer extends ExpectOnly4XXBaseFieldsFuzzer {
    private final ProcessingArguments processingArguments;

    public VeryLargeStringsInFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                          ProcessingArguments processingArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
        this.processingArguments = processingArguments;
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        return "string".equals(typeOf(schema)) ? List.of("a".repeat(processingArguments.getLargeStringsSize())) : List.of();
    }

    @Override
    public String description() {
        return "Send very large strings (--largeStringsSize characters) in string fields; expects 4XX";
    }
}
