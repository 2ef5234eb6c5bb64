package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.CheckArguments;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.factory.FuzzingDataFactory;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.special.FunctionalFuzzer;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.ExecutionStatisticsListener;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.VersionChecker;
import io.quarkus.picocli.runtime.annotations.TopCommand;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.core.models.ParseOptions;
import io.swagger.v3.parser.core.models.SwaggerParseResult;
import jakarta.inject.Inject;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;
import picocli.CommandLine;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

/**
 * The start: reads the contract and runs every selected fuzzer on every operation in scope, then writes the report.
 * The exit code is the number of errors.
 */
@TopCommand
@CommandLine.Command(name = "cats",
        description = "Fuzzes a REST API from its OpenAPI contract", usageHelpAutoWidth = true,
        exitCodeOnInvalidInput = 191, exitCodeOnExecutionException = 192,
        subcommands = {ListCommand.class, RandomCommand.class, ReplayCommand.class, RunCommand.class, TemplateFuzzCommand.class})
public class CatsCommand implements Runnable, CommandLine.IExitCodeGenerator {
    private static final Logger LOGGER = Logger.getLogger(CatsCommand.class);

    @Inject
    @CommandLine.ArgGroup(heading = "API options:%n", exclusive = false)
    ApiArguments apiArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Authentication options:%n", exclusive = false)
    AuthArguments authArgs;
    @Inject
    @CommandLine.ArgGroup(heading = "Check options:%n", exclusive = false)
    CheckArguments checkArgs;
    @Inject
    @CommandLine.ArgGroup(heading = "Files options:%n", exclusive = false)
    FilesArguments filesArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Filter options:%n", exclusive = false)
    FilterArguments filterArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Ignore options:%n", exclusive = false)
    IgnoreArguments ignoreArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Match options:%n", exclusive = false)
    MatchArguments matchArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Processing options:%n", exclusive = false)
    ProcessingArguments processingArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Reporting options:%n", exclusive = false)
    ReportingArguments reportingArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Dictionary options:%n", exclusive = false)
    UserArguments userArguments;

    @Inject
    ExecutionStatisticsListener executionStatisticsListener;
    @Inject
    FunctionalFuzzer functionalFuzzer;
    @Inject
    FuzzingDataFactory fuzzingDataFactory;
    @Inject
    CatsGlobalContext globalContext;
    @Inject
    TestCaseListener testCaseListener;
    @Inject
    VersionChecker versionChecker;

    @ConfigProperty(name = "quarkus.application.version", defaultValue = "1.0.0")
    String appVersion;

    @CommandLine.Option(names = {"-h", "--help"}, usageHelp = true, description = "Show this help")
    boolean help;

    @CommandLine.Spec
    CommandLine.Model.CommandSpec spec;

    @Override
    public void run() {
        apiArguments.validateRequired(spec);
        if (reportingArguments.isCheckUpdate()) {
            versionChecker.checkForNewVersion(appVersion);
        }
        testCaseListener.startSession();
        testCaseListener.initReportingPath();
        try {
            filesArguments.loadConfig();
        } catch (IOException e) {
            throw new CommandLine.ParameterException(spec.commandLine(), "Cannot read a file: " + e.getMessage());
        }
        OpenAPI openAPI = parseContract();
        globalContext.init(openAPI);
        List<Fuzzer> firstPhase = filterArguments.getFirstPhaseFuzzers();
        LOGGER.infof("Contract: %s, server: %s, paths: %d, fuzzers: %d", apiArguments.getContract(), apiArguments.getServer(),
                openAPI.getPaths().size(), firstPhase.size() + filterArguments.getSecondPhaseFuzzers().size());
        List<FuzzingData> operations = new TreeMap<>(openAPI.getPaths()).entrySet().stream()
                .filter(entry -> filterArguments.isPathSelected(entry.getKey()))
                .flatMap(entry -> fuzzingDataFactory.fromPathItem(entry.getKey(), entry.getValue(), openAPI).stream())
                .toList();
        runFuzzers(operations, firstPhase);
        runFuzzers(operations, filterArguments.getSecondPhaseFuzzers());
        operations.forEach(functionalFuzzer::fuzz);
        functionalFuzzer.executeCustomFuzzerTests();
        testCaseListener.endSession();
    }

    private OpenAPI parseContract() {
        if (!new File(apiArguments.getContract()).isFile()) {
            throw new CommandLine.ParameterException(spec.commandLine(), "Contract not found: " + apiArguments.getContract());
        }
        ParseOptions options = new ParseOptions();
        options.setResolve(true);
        SwaggerParseResult result = new OpenAPIV3Parser().readLocation(apiArguments.getContract(), null, options);
        if (result.getOpenAPI() == null || result.getOpenAPI().getPaths() == null) {
            throw new IllegalStateException("Cannot parse the contract " + apiArguments.getContract() + ": " + result.getMessages());
        }
        return result.getOpenAPI();
    }

    private void runFuzzers(List<FuzzingData> operations, List<Fuzzer> fuzzers) {
        for (FuzzingData data : operations) {
            for (Fuzzer fuzzer : fuzzers) {
                if (!fuzzer.skipForHttpMethods().contains(data.method())) {
                    testCaseListener.beforeFuzz(fuzzer.getClass(), data.path(), data.method().name());
                    fuzzer.fuzz(data);
                    testCaseListener.afterFuzz();
                }
            }
        }
    }

    @Override
    public int getExitCode() {
        return (int) executionStatisticsListener.getErrors();
    }
}
