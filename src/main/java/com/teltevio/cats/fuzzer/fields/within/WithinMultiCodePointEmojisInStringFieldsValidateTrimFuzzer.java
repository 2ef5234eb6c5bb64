package com.teltevio.cats.fuzzer.fields.within;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Inserts multi code point emojis in the middle of the value of each string field and expects a 4XX response code: the service
 * validates the value before it strips them, so it rejects it.
 */
@Singleton
public class WithinMultiCodePointEmojisInStringFieldsValidateTrimFuzzer extends InvisibleCharsBaseTrimValidateFuzzer {

    public WithinMultiCodePointEmojisInStringFieldsValidateTrimFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getInvisibleChars() {
        return UnicodeChars.MULTI_CODE_POINT_EMOJIS;
    }

    @Override
    protected String insert(String value, String chars) {
        return UnicodeChars.insertInMiddle(value, chars);
    }

    @Override
    protected ResponseCodeFamily expectedResponseCode(FuzzingData data, String field) {
        return ResponseCodeFamily.FOURXX;
    }

    @Override
    public String description() {
        return "Inserts multi code point emojis in the middle of string fields and expects 4XX: the service validates, then strips them";
    }
}
