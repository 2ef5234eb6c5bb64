package com.teltevio.cats.args;

import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.ResponseCodeFamily;
import jakarta.inject.Singleton;
import picocli.CommandLine;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Responses that count as successes whatever the expected result.
 */
@Singleton
public class IgnoreArguments {
    @CommandLine.Option(names = {"--ic", "--ignoreResponseCodes"}, split = ",", description = "Response codes or families (like 4XX) to ignore")
    List<String> ignoreResponseCodes = List.of();

    @CommandLine.Option(names = {"--ignoreResponseRegex"}, description = "Ignore responses whose body matches this regex")
    String ignoreResponseRegex;

    @CommandLine.Option(names = {"-b", "--blackbox"}, description = "Only 5XX responses count as errors")
    boolean blackbox;

    @CommandLine.Option(names = {"-k", "--skipReportingForIgnoredCodes"}, description = "Leave ignored results out of the report")
    boolean skipReportingForIgnoredCodes;

    public boolean isIgnored(CatsResponse response) {
        return ignoreResponseCodes.stream().anyMatch(code -> ResponseCodeFamily.matchesCode(code, response.responseCode()))
                || (ignoreResponseRegex != null && Pattern.compile(ignoreResponseRegex, Pattern.DOTALL).matcher(response.body()).matches())
                || (blackbox && response.responseCode() / 100 != 5);
    }

    public boolean isSkipReportingForIgnoredCodes() {
        return skipReportingForIgnoredCodes;
    }
}
