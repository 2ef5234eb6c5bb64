package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Inserts abugida grapheme clusters (consonant + virama + consonant + vowel sign) in the middle of free-text string
 * fields (no enum, no format); a service that sanitizes before it validates accepts them.
 */
@Singleton
public class AbugidasInStringFieldsSanitizeValidateFuzzer extends ExpectOnly2XXBaseFieldsFuzzer {
    private static final List<String> ABUGIDAS = List.of("\u0C1C\u0C4D\u0C1E\u0C3E", "\u0938\u094D\u0930\u0941", "\u0E01\u0E33");

    public AbugidasInStringFieldsSanitizeValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener,
                                                        FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        return insertedInFreeText(data, field, schema, ABUGIDAS);
    }

    @Override
    public String description() {
        return "Insert abugida characters in string fields; expects 2XX as the service sanitizes before validating";
    }
}
