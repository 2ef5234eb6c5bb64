package com.teltevio.cats.fuzzer.fields.only;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.fuzzer.fields.base.Expect4XXForRequiredBaseFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;

import java.util.List;

/**
 * Replaces the value of each string field by each of a set of characters alone. A service that strips them before it validates
 * sees an empty value: a 4XX response code is expected for required fields and a 2XX one for optional fields. Fields given in
 * --skipFields are left alone.
 */
public abstract class InvisibleCharsOnlyTrimValidateFuzzer extends Expect4XXForRequiredBaseFieldsFuzzer {
    protected final FilterArguments filterArguments;

    protected InvisibleCharsOnlyTrimValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments,
                                                   FilterArguments filterArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
        this.filterArguments = filterArguments;
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        if (!"string".equals(typeOf(schema))) {
            return List.of();
        }
        return List.copyOf(getInvisibleChars());
    }

    @Override
    protected List<String> skipForFields() {
        return filterArguments.getSkipFields();
    }

    /**
     * The values to send, one test each.
     */
    protected abstract List<String> getInvisibleChars();
}
