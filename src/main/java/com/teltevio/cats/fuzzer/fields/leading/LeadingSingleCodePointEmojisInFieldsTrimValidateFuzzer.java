package com.teltevio.cats.fuzzer.fields.leading;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Prefixes the value of each string field with single code point emojis. A service that trims them before it validates accepts
 * the value, so a 2XX response code is expected.
 */
@Singleton
public class LeadingSingleCodePointEmojisInFieldsTrimValidateFuzzer extends InvisibleCharsBaseTrimValidateFuzzer {

    public LeadingSingleCodePointEmojisInFieldsTrimValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getInvisibleChars() {
        return UnicodeChars.SINGLE_CODE_POINT_EMOJIS;
    }

    @Override
    protected String insert(String value, String chars) {
        return chars + value;
    }

    @Override
    public String description() {
        return "Prefixes string fields with single code point emojis and expects 2XX: the service trims, then validates";
    }
}
