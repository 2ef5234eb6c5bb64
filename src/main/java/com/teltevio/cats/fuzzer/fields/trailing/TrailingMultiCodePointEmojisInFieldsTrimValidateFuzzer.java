package com.teltevio.cats.fuzzer.fields.trailing;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Appends multi code point emojis to the value of each string field. A service that trims them before it validates accepts the
 * value, so a 2XX response code is expected.
 */
@Singleton
public class TrailingMultiCodePointEmojisInFieldsTrimValidateFuzzer extends InvisibleCharsBaseTrimValidateFuzzer {

    public TrailingMultiCodePointEmojisInFieldsTrimValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getInvisibleChars() {
        return UnicodeChars.MULTI_CODE_POINT_EMOJIS;
    }

    @Override
    protected String insert(String value, String chars) {
        return value + chars;
    }

    @Override
    public String description() {
        return "Appends multi code point emojis to string fields and expects 2XX: the service trims, then validates";
    }
}
