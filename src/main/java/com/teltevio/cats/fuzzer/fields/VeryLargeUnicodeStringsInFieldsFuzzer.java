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
 * Sends a string of --largeStringsSize non-ASCII characters (Latin, Cyrillic, Greek, CJK, Hangul) in each string field; expects 4XX.
 */
@Singleton
public class VeryLargeUnicodeStringsInFieldsFuzzer extends ExpectOnly4XXBaseFieldsFuzzer {
    private static final String UNICODE_CHARS = "\u0102\u015E\u021A\u00C6\u00D8\u0416\u03A9\u4E2D\u6587\uD55C";

    private final ProcessingArguments processingArguments;

    public VeryLargeUnicodeStringsInFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                                 ProcessingArguments processingArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
        this.processingArguments = processingArguments;
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        if (!"string".equals(typeOf(schema))) {
            return List.of();
        }
        int size = processingArguments.getLargeStringsSize();
        return List.of(UNICODE_CHARS.repeat(size / UNICODE_CHARS.length() + 1).substring(0, size));
    }

    @Override
    public String description() {
        return "Send very large unicode strings (--largeStringsSize characters) in string fields; expects 4XX";
    }
}
