package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.math.BigInteger;
import java.util.List;

/**
 * Sends an integer of --largeStringsSize digits, as a JSON number, in each numeric field; expects 4XX.
 */
@Singleton
public class VeryLargeIntegersInNumericFieldsFuzzer extends ExpectOnly4XXBaseFieldsFuzzer {
    private final ProcessingArguments processingArguments;

    public VeryLargeIntegersInNumericFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                                  ProcessingArguments processingArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
        this.processingArguments = processingArguments;
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        String type = typeOf(schema);
        if (!"integer".equals(type) && !"number".equals(type)) {
            return List.of();
        }
        return List.of(largeNumber(processingArguments.getLargeStringsSize()));
    }

    /**
     * A number of the given count of digits.
     */
    protected Number largeNumber(int digits) {
        return new BigInteger("9".repeat(Math.max(digits, 1)));
    }

    @Override
    public String description() {
        return "Send very large integers (--largeStringsSize digits) in numeric fields; expects 4XX";
    }
}
