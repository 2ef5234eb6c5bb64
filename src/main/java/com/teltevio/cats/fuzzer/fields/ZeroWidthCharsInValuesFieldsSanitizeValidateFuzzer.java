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
 * Inserts zero-width characters in the middle of free-text string fields (no enum, no format); a service that sanitizes
 * before it validates accepts them.
 */
@Singleton
public class ZeroWidthCharsInValuesFieldsSanitizeValidateFuzzer extends ExpectOnly2XXBaseFieldsFuzzer {
    private static final List<String> ZERO_WIDTH_CHARS = List.of("\u200B", "\u200C", "\u200D", "\u2060", "\uFEFF");

    public ZeroWidthCharsInValuesFieldsSanitizeValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener,
                                                              FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        return insertedInFreeText(data, field, schema, ZERO_WIDTH_CHARS);
    }

    @Override
    public String description() {
        return "Insert zero-width characters in string fields; expects 2XX as the service sanitizes before validating";
    }
}
