package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.fuzzer.fields.base.Expect4XXForRequiredBaseFieldsFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Sends an empty string in each string field (in other types it is a type error, whatever the field's optionality);
 * expects 4XX for required fields and 2XX for optional ones. Fields named in --skipFields are left alone.
 */
@Singleton
public class EmptyStringsInFieldsFuzzer extends Expect4XXForRequiredBaseFieldsFuzzer {
    private final FilterArguments filterArguments;

    public EmptyStringsInFieldsFuzzer(ServiceCaller serviceCaller, TestCaseListener listener, FilesArguments filesArguments,
                                      FilterArguments filterArguments) {
        super(serviceCaller, listener, filesArguments);
        this.filterArguments = filterArguments;
    }

    @Override
    protected List<Object> fuzzValues(FuzzingData data, String field, Schema<?> schema) {
        return "string".equals(typeOf(schema)) ? List.of("") : List.of();
    }

    @Override
    protected List<String> skipForFields() {
        return filterArguments.getSkipFields();
    }

    @Override
    public String description() {
        return "Send empty strings in string fields; expects 4XX for required fields, 2XX for optional ones";
    }
}
