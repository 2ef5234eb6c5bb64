package com.teltevio.cats.args;

import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.ResponseCodeFamily;
import jakarta.inject.Singleton;
import picocli.CommandLine;

import java.util.List;
import java.util.regex.Pattern;

/**
 * What makes a response interesting when fuzzing with dictionaries, templates or random mutations.
 */
@Singleton
public class MatchArguments {
    @CommandLine.Option(names = {"--mc", "--matchResponseCodes"}, split = ",", description = "Match response codes or families (like 5XX)")
    List<String> matchResponseCodes = List.of();

    @CommandLine.Option(names = {"--mr", "--matchResponseRegex"}, description = "Match responses whose body matches this regex")
    String matchResponseRegex;

    @CommandLine.Option(names = {"--mw", "--matchWordsCount"}, description = "Match responses with this number of words")
    Integer matchWordsCount;

    @CommandLine.Option(names = {"--ml", "--matchLinesCount"}, description = "Match responses with this number of lines")
    Integer matchLinesCount;

    @CommandLine.Option(names = {"--ms", "--matchResponseSize"}, description = "Match responses of this size in bytes")
    Integer matchResponseSize;

    public boolean isAnyMatchArgumentSupplied() {
        return !matchResponseCodes.isEmpty() || matchResponseRegex != null || matchWordsCount != null
                || matchLinesCount != null || matchResponseSize != null;
    }

    public boolean isMatchResponse(CatsResponse response) {
        return matchResponseCodes.stream().anyMatch(code -> ResponseCodeFamily.matchesCode(code, response.responseCode()))
                || (matchResponseRegex != null && Pattern.compile(matchResponseRegex, Pattern.DOTALL).matcher(response.body()).matches())
                || (matchWordsCount != null && matchWordsCount == response.numberOfWords())
                || (matchLinesCount != null && matchLinesCount == response.numberOfLines())
                || (matchResponseSize != null && matchResponseSize == response.contentLengthInBytes());
    }

    public String getMatchString() {
        return "codes %s, regex %s, words %s, lines %s, size %s".formatted(matchResponseCodes, matchResponseRegex,
                matchWordsCount, matchLinesCount, matchResponseSize);
    }
}
