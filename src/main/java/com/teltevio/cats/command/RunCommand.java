package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.ReportingArguments;
import jakarta.inject.Inject;
import picocli.CommandLine;

import java.io.File;

/**
 * Runs the functional tests of a file against the service: {@code cats run tests.yml -c openapi.yml -s URL}.
 */
@CommandLine.Command(name = "run", description = "Runs functional tests written in a YAML file",
        exitCodeOnInvalidInput = 191, exitCodeOnExecutionException = 192)
public class RunCommand implements Runnable, CommandLine.IExitCodeGenerator {

    @CommandLine.Parameters(index = "0", paramLabel = "<file>", description = "The YAML file of functional tests")
    File file;

    @Inject
    @CommandLine.ArgGroup(heading = "API options:%n", exclusive = false)
    ApiArguments apiArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Authentication options:%n", exclusive = false)
    AuthArguments authArgs;
    @Inject
    @CommandLine.ArgGroup(heading = "Ignore options:%n", exclusive = false)
    IgnoreArguments ignoreArguments;
    @Inject
    @CommandLine.ArgGroup(heading = "Reporting options:%n", exclusive = false)
    ReportingArguments reportingArguments;

    @CommandLine.ParentCommand
    CatsCommand catsCommand;

    @Override
    public void run() {
        catsCommand.filesArguments.setFunctionalFuzzerFile(file);
        catsCommand.filterArguments.customFilter("FunctionalFuzzer");
        catsCommand.run();
    }

    @Override
    public int getExitCode() {
        return catsCommand.getExitCode();
    }
}
