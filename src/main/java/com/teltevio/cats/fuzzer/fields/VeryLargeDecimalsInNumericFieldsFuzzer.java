package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Sends a decimal number of --largeStringsSize digits (two of them after the point), as a JSON number, in each numeric field; expects 4XX.
 */
@Singleton
public class VeryLargeDecimalsInNumericFieldsFuzzer extends VeryLargeIntegersInNumericFieldsFuzzer {

    public VeryLargeDecimalsInNumericFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                                  ProcessingArguments processingArguments) {
        super(serviceCaller, testCaseListener, filesArguments, processingArguments);
    }

    @Override
    protected Number largeNumber(int digits) {
        return new BigDecimal(new BigInteger("9".repeat(Math.max(digits, 3))), 2);
    }

    @Override
    public String description() {
        return "Send very large decimals (--largeStringsSize digits) in numeric fields; expects 4XX";
    }
}
