package com.teltevio.cats.fuzzer.fields.within;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.UnicodeChars;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * Inserts control chars in the middle of the value of each string field. A service that sanitizes them before it validates
 * accepts the value, so a 2XX response code is expected.
 */
@Singleton
public class WithinControlCharsInStringFieldsSanitizeValidateFuzzer extends InvisibleCharsBaseTrimValidateFuzzer {

    public WithinControlCharsInStringFieldsSanitizeValidateFuzzer(ServiceCaller serviceCaller, TestCaseListener testCaseListener, FilesArguments filesArguments) {
        super(serviceCaller, testCaseListener, filesArguments);
    }

    @Override
    protected List<String> getInvisibleChars() {
        return UnicodeChars.CONTROL_CHARS;
    }

    @Override
    protected String insert(String value, String chars) {
        return UnicodeChars.insertInMiddle(value, chars);
    }

    @Override
    public String description() {
        return "Inserts control chars in the middle of string fields and expects 2XX: the service sanitizes, then validates";
    }
}
