package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

/**
 * The contract and the service under test, and how fast and how long to talk to it.
 */
@Singleton
public class ApiArguments {
    @CommandLine.Option(names = {"-c", "--contract"}, description = "The OpenAPI contract (YAML or JSON)")
    String contract;

    @CommandLine.Option(names = {"-s", "--server"}, description = "Base URL of the service under test")
    String server;

    @CommandLine.Option(names = {"--maxRequestsPerMinute"}, description = "Maximum number of requests per minute. Default: ${DEFAULT-VALUE}")
    int maxRequestsPerMinute = 10000;

    @CommandLine.Option(names = {"--connectionTimeout"}, description = "Connection timeout in seconds. Default: ${DEFAULT-VALUE}")
    int connectionTimeout = 10;

    @CommandLine.Option(names = {"--readTimeout"}, description = "Read timeout in seconds. Default: ${DEFAULT-VALUE}")
    int readTimeout = 10;

    @CommandLine.Option(names = {"--writeTimeout"}, description = "Write timeout in seconds. Default: ${DEFAULT-VALUE}")
    int writeTimeout = 10;

    public String getContract() {
        return contract;
    }

    public String getServer() {
        return server;
    }

    public int getMaxRequestsPerMinute() {
        return maxRequestsPerMinute;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Throws a usage error when the contract or the server is missing.
     */
    public void validateRequired(CommandLine.Model.CommandSpec spec) {
        if (contract == null || server == null) {
            throw new CommandLine.ParameterException(spec.commandLine(), "Missing required options: --contract=<contract> and --server=<server>");
        }
    }
}
