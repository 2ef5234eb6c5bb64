package com.teltevio.cats.fuzzer.fields.only;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Replaces the value of each string field by multi code point emojis only. A service that strips them before it validates sees
 * an empty value, so a 4XX response code is expected for required fields and a 2XX one for optional fields.
 */
@Singleton
public class OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer extends InvisibleCharsOnlyTrimValidateFuzzer {

    public OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener,
            FilesArguments filesArguments, FilterArguments filterArguments) {
        super(serviceCaller, testCaseListener, filesArguments, filterArguments);
    }

    @Override
    protected List<String> getInvisibleChars() {
        return UnicodeChars.MULTI_CODE_POINT_EMOJIS;
    }

    @Override
    public String description() {
        return "Replaces string fields by multi code point emojis only and expects 4XX for required fields, 2XX for optional ones";
    }
}
