package com.teltevio.cats.report;

import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.model.CatsTestCase;
import com.teltevio.cats.util.DryRun;
import jakarta.inject.Named;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Writes a JUnit XML file of all tests: a testsuite per fuzzer, a failure per error.
 */
@Singleton
@Named("junit")
@DryRun
public class TestCaseExporterJunit extends TestCaseExporter {
    static final String REPORT_FILE = "cats-junit.xml";

    private final CatsGlobalContext globalContext;

    public TestCaseExporterJunit(ReportingArguments reportingArguments, CatsGlobalContext globalContext) {
        super(reportingArguments);
        this.globalContext = globalContext;
    }

    @Override
    public void writeReport(List<CatsTestCase> testCases, ExecutionStatisticsListener statistics) {
        String title = globalContext.getOpenAPI() == null || globalContext.getOpenAPI().getInfo() == null ? "" : globalContext.getOpenAPI().getInfo().getTitle();
        Map<String, List<CatsTestCase>> suites = testCases.stream().collect(Collectors.groupingBy(testCase -> testCase.fuzzer, TreeMap::new, Collectors.toList()));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<testsuites name=\"%s\" tests=\"%d\" failures=\"%d\">\n".formatted(escape("cats " + appVersion + " " + title), testCases.size(), statistics.getErrors()));
        suites.forEach((fuzzer, tests) -> {
            xml.append("  <testsuite name=\"%s\" tests=\"%d\" failures=\"%d\">\n".formatted(escape(fuzzer), tests.size(), tests.stream().filter(CatsTestCase::isError).count()));
            for (CatsTestCase test : tests) {
                xml.append("    <testcase name=\"%s\" classname=\"%s\">".formatted(escape(test.testId + " " + test.scenario), escape(fuzzer)));
                if (test.isError()) {
                    xml.append("<failure message=\"%s\">%s</failure>".formatted(escape(test.resultReason), escape(test.resultDetails)));
                }
                xml.append("</testcase>\n");
            }
            xml.append("  </testsuite>\n");
        });
        write(REPORT_FILE, xml.append("</testsuites>\n").toString());
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replaceAll("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]", "?");
    }
}
