package com.teltevio.cats.fuzzer.fields.base;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;

import java.util.List;

/**
 * Inserts each of a set of characters into the value of each string field. A service that trims or sanitizes before it
 * validates accepts the result, so a 2XX response code is expected; the ValidateTrim and ValidateSanitize twins expect 4XX.
 */
public abstract class InvisibleCharsBaseTrimValidateFuzzer extends ExpectOnly2XXBaseFieldsFuzzer {

    protected InvisibleCharsBaseTrimValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        if (!"string".equals(typeOf(schema))) {
            return List.of();
        }
        String value = currentValue(data, field);
        return getInvisibleChars().stream().map(chars -> (Object) insert(value, chars)).toList();
    }

    /**
     * The characters to insert, one test each.
     */
    protected abstract List<String> getInvisibleChars();

    /**
     * The value with the characters put in: before, after or inside it.
     */
    protected abstract String insert(String value, String chars);
}
