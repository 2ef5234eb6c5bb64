package com.teltevio.cats.report;

import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.model.CatsTestCase;
import com.teltevio.cats.util.JsonUtils;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Writes each test as {@code <output>/TestN.json} and, at the end, the report of the format the exporter stands for.
 */
public abstract class TestCaseExporter {
    @ConfigProperty(name = "quarkus.application.version", defaultValue = "1.0.0")
    String appVersion;

    protected final ReportingArguments reportingArguments;

    protected TestCaseExporter(ReportingArguments reportingArguments) {
        this.reportingArguments = reportingArguments;
    }

    /**
     * Creates the report folder and removes the tests of an earlier run from it.
     */
    public void initPath() {
        File folder = reportingArguments.getOutputReportFolder();
        folder.mkdirs();
        File[] oldTests = folder.listFiles((dir, name) -> name.matches("Test\\d+\\.json"));
        for (File oldTest : oldTests == null ? new File[0] : oldTests) {
            oldTest.delete();
        }
    }

    public void writeTestCase(CatsTestCase testCase) {
        write(testCase.testId.replace(" ", "") + ".json", JsonUtils.toJson(testCase));
    }

    protected void write(String fileName, String content) {
        try {
            Files.writeString(new File(reportingArguments.getOutputReportFolder(), fileName).toPath(), content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the report of all tests.
     */
    public abstract void writeReport(List<CatsTestCase> testCases, ExecutionStatisticsListener statistics);
}
