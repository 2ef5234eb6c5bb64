package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.fuzzer.special.TemplateFuzzer;
import com.teltevio.cats.model.CatsRequest;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Inject;
import okhttp3.HttpUrl;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import picocli.CommandLine;

import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fuzzes a request given as a template, without a contract:
 * {@code cats fuzz -X POST -d '{"name":"a"}' -H name=value --targetFields name [--words FILE] [match options] URL}.
 * The tests go to the report like those of a contract run.
 */
@CommandLine.Command(name = "fuzz", description = "Fuzzes the target fields of a request template",
        exitCodeOnInvalidInput = 191, exitCodeOnExecutionException = 192)
public class TemplateFuzzCommand implements Runnable {

    @CommandLine.Parameters(index = "0", paramLabel = "<url>", description = "Full URL of the request, with its query parameters")
    String url;

    @CommandLine.Option(names = {"-X", "--httpMethod"}, description = "HTTP method. Default: POST with -d, else GET")
    HttpMethod httpMethod;

    @CommandLine.Option(names = {"-d", "--data"}, description = "JSON body of the request")
    String data = "";

    @CommandLine.Option(names = {"-H"}, description = "Header of the request, as name=value")
    Map<String, String> headers = new LinkedHashMap<>();

    @CommandLine.Option(names = {"--targetFields"}, split = ",", required = true,
            description = "Fields to fuzz: JSON fields of the body (a.b for nested ones), query parameters or header names")
    List<String> targetFields;

    @Inject
    @CommandLine.ArgGroup(heading = "API options:%n", exclusive = false)
    ApiArguments apiArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Authentication options:%n", exclusive = false)
    AuthArguments authArgs;
    @Inject
    IgnoreArguments ignoreArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Match options:%n", exclusive = false)
    MatchArguments matchArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Reporting options:%n", exclusive = false)
    ReportingArguments reportingArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Dictionary options:%n", exclusive = false)
    UserArguments userArguments;

    @Inject
    TemplateFuzzer templateFuzzer;
    @Inject
    TestCaseListener testCaseListener;

    @ConfigProperty(name = "quarkus.application.version", defaultValue = "1.0.0")
    String appVersion;

    @CommandLine.Spec
    CommandLine.Model.CommandSpec spec;

    @Override
    public void run() {
        CatsRequest template = template();
        for (String target : targetFields) {
            if (!TemplateFuzzer.isTarget(template, target)) {
                throw new CommandLine.ParameterException(spec.commandLine(),
                        "Target field [%s] is in neither the body, the query nor the headers of the request".formatted(target));
            }
        }
        testCaseListener.startSession();
        testCaseListener.initReportingPath();
        templateFuzzer.fuzzTemplate(template, targetFields);
        testCaseListener.endSession();
    }

    private CatsRequest template() {
        if (HttpUrl.parse(url) == null) {
            throw new CommandLine.ParameterException(spec.commandLine(), "Invalid URL: " + url);
        }
        try {
            JsonUtils.parse(data);
        } catch (UncheckedIOException e) {
            throw new CommandLine.ParameterException(spec.commandLine(), "The body given with -d is not JSON: " + data);
        }
        Map<String, String> requestHeaders = new LinkedHashMap<>(headers);
        requestHeaders.putAll(authArgs.getAuthHeaders());
        requestHeaders.putIfAbsent("User-Agent", "cats/" + appVersion);
        String method = httpMethod != null ? httpMethod.name() : data.isBlank() ? "GET" : "POST";
        return new CatsRequest(method, url, requestHeaders, data);
    }
}
