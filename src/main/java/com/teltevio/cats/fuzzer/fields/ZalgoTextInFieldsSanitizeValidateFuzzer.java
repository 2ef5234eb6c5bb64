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
 * Inserts zalgo text (letters stacked with combining diacritics) in the middle of free-text string fields (no enum,
 * no format); a service that sanitizes before it validates accepts it.
 */
@Singleton
public class ZalgoTextInFieldsSanitizeValidateFuzzer extends ExpectOnly2XXBaseFieldsFuzzer {
    private static final List<String> ZALGO = List.of("Z\u0351\u0352\u0357\u0358\u035B", "a\u0300\u0301\u0302\u0303\u0304\u0305\u0306",
            "o\u0316\u0317\u0318\u0319\u031C\u031D");

    public ZalgoTextInFieldsSanitizeValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        return insertedInFreeText(data, field, schema, ZALGO);
    }

    @Override
    public String description() {
        return "Insert zalgo text in string fields; expects 2XX as the service sanitizes before validating";
    }
}
