package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.args.StopArguments;
import com.teltevio.cats.model.HttpMethod;
import jakarta.inject.Inject;
import picocli.CommandLine;

/**
 * Fuzzes one operation with random mutations until a stop option says stop:
 * {@code cats random -c openapi.yml -s URL -p /pets -X POST --stopAfterTimeInSec 10 --mc 500}.
 */
@CommandLine.Command(name = "random", description = "Applies random mutations to one operation until a stop option says stop",
        exitCodeOnInvalidInput = 191, exitCodeOnExecutionException = 192)
public class RandomCommand implements Runnable, CommandLine.IExitCodeGenerator {

    @CommandLine.Option(names = {"-p", "--path"}, required = true, description = "The contract path to fuzz")
    String path;

    @CommandLine.Option(names = {"-X", "--httpMethod"}, description = "The HTTP method of the operation to fuzz. Default: ${DEFAULT-VALUE}")
    HttpMethod httpMethod = HttpMethod.POST;

    @Inject
    @CommandLine.ArgGroup(heading = "API options:%n", exclusive = false)
    ApiArguments apiArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Authentication options:%n", exclusive = false)
    AuthArguments authArgs;
    @Inject
    @CommandLine.ArgGroup(heading = "Files options:%n", exclusive = false)
    FilesArguments filesArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Match options:%n", exclusive = false)
    MatchArguments matchArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Reporting options:%n", exclusive = false)
    ReportingArguments reportingArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Stop options:%n", exclusive = false)
    StopArguments stopArguments;

    @CommandLine.ParentCommand
    CatsCommand catsCommand;

    @CommandLine.Spec
    CommandLine.Model.CommandSpec spec;

    @Override
    public void run() {
        if (!stopArguments.isAnyStopConditionProvided()) {
            throw new CommandLine.ParameterException(spec.commandLine(),
                    "Give a stop option: --stopAfterErrors, --stopAfterMutations or --stopAfterTimeInSec");
        }
        if (!matchArguments.isAnyMatchArgumentSupplied()) {
            throw new CommandLine.ParameterException(spec.commandLine(),
                    "Give a match option: --mc, --mr, --mw, --ml or --ms");
        }
        catsCommand.filterArguments.getPaths().clear();
        catsCommand.filterArguments.getPaths().add(path);
        catsCommand.filterArguments.getHttpMethods().clear();
        catsCommand.filterArguments.getHttpMethods().add(httpMethod);
        catsCommand.filterArguments.customFilter("RandomFuzzer");
        catsCommand.run();
    }

    @Override
    public int getExitCode() {
        return catsCommand.getExitCode();
    }
}
