package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

import java.io.File;

/**
 * Where and how the report is written.
 */
@Singleton
public class ReportingArguments {
    @CommandLine.Option(names = {"-o", "--output"}, description = "Report folder. Default: ${DEFAULT-VALUE}")
    File outputReportFolder = new File("cats-report");

    @CommandLine.Option(names = {"--reportFormat"}, description = "Report format. Default: ${DEFAULT-VALUE}")
    String reportFormat = "junit";

    @CommandLine.Option(names = {"--checkUpdate"}, description = "Tell when a newer version is out")
    boolean checkUpdate;

    public File getOutputReportFolder() {
        return outputReportFolder;
    }

    public String getReportFormat() {
        return reportFormat;
    }

    public boolean isCheckUpdate() {
        return checkUpdate;
    }
}
