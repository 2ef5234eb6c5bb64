package com.teltevio.cats.fuzzer.contract;

import com.teltevio.cats.args.NamingArguments;
import com.teltevio.cats.model.CatsHeader;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks that the names of the headers an operation declares follow the naming convention of {@link NamingArguments}.
 */
@Singleton
public class HeadersCaseLinterFuzzer extends BaseLinterFuzzer {
    private final NamingArguments namingArguments;

    public HeadersCaseLinterFuzzer(TestCaseListener testCaseListener, NamingArguments namingArguments) {
        super(testCaseListener);
        this.namingArguments = namingArguments;
    }

    @Override
    protected String scenario() {
        return "Check that the header names follow the naming convention " + namingArguments.getHeadersNaming();
    }

    @Override
    protected String expectedResult() {
        return "Every header name matches " + namingArguments.getHeadersNaming();
    }

    @Override
    protected String errorReason() {
        return "Header names not following the naming convention";
    }

    @Override
    protected List<String> findProblems(FuzzingData data) {
        Pattern naming = Pattern.compile(namingArguments.getHeadersNaming());
        return data.headers().stream().map(CatsHeader::name).filter(name -> !naming.matcher(name).matches()).toList();
    }

    @Override
    public String description() {
        return "checks that the header names in the contract follow the naming convention";
    }
}
