package com.teltevio.cats.command;

import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.model.CatsRequest;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.CatsTestCase;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.JsonUtils;
import jakarta.inject.Inject;
import okhttp3.HttpUrl;
import org.jboss.logging.Logger;
import picocli.CommandLine;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends stored tests again: {@code cats replay Test12 [Test13...] [-s server] [-H name=value] [-o folder]}. Each test is read
 * from {@code <folder>/Test12.json} (or from a file path), its request sent again and the response printed. The replays are
 * recorded as tests of their own in {@code <folder>/replay}, so the stored tests stay as they are.
 */
@CommandLine.Command(name = "replay", description = "Sends the requests of stored tests again",
        exitCodeOnInvalidInput = 191, exitCodeOnExecutionException = 192)
public class ReplayCommand implements Runnable {
    private static final Logger LOGGER = Logger.getLogger(ReplayCommand.class);

    /**
     * Names the replays in the report; it is no bean and fuzzes nothing.
     */
    private static final Fuzzer REPLAY = new Fuzzer() {
        @Override
        public void fuzz(FuzzingData data) {
            // a replay sends a stored request as it is
        }

        @Override
        public String description() {
            return "sends a stored test again";
        }

        @Override
        public String toString() {
            return "Replay";
        }
    };

    private final ServiceCaller serviceCaller;
    private final TestCaseListener listener;

    @Inject
    @CommandLine.ArgGroup(heading = "Authentication options:%n", exclusive = false)
    AuthArguments authArgs;

    @CommandLine.Parameters(arity = "1..*", paramLabel = "<test>", description = "Tests to replay: names such as Test12, or paths of test files")
    List<String> tests;

    @CommandLine.Option(names = {"-s", "--server"}, description = "Send to this server instead of the stored one")
    String server;

    @CommandLine.Option(names = {"-H"}, description = "Header to add or replace, as name=value")
    Map<String, String> headers = new LinkedHashMap<>();

    @CommandLine.Option(names = {"-o", "--output"}, description = "Report folder of the stored tests. Default: ${DEFAULT-VALUE}")
    File outputFolder = new File("cats-report");

    @CommandLine.Spec
    CommandLine.Model.CommandSpec spec;

    public ReplayCommand(ServiceCaller serviceCaller, TestCaseListener listener) {
        this.serviceCaller = serviceCaller;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (server != null && HttpUrl.parse(server) == null) {
            throw new CommandLine.ParameterException(spec.commandLine(), "Invalid server URL: " + server);
        }
        // the exporter writes to the top command's report folder: the replays go next to the tests they replay
        spec.parent().findOption("--output").setValue(new File(outputFolder, "replay"));
        listener.startSession();
        listener.initReportingPath();
        for (String test : tests) {
            File file = new File(test).isFile() ? new File(test) : new File(outputFolder, test + ".json");
            CatsTestCase stored = read(file);
            if (stored == null) {
                LOGGER.errorf("Test %s not found: no readable test file %s", test, file.getPath());
            } else {
                listener.beforeFuzz(getClass(), stored.path, stored.request.httpMethod());
                listener.createAndExecuteTest(LOGGER, REPLAY, () -> replay(test, stored));
                listener.afterFuzz();
            }
        }
        listener.endSession();
    }

    private static CatsTestCase read(File file) {
        try {
            CatsTestCase testCase = JsonUtils.MAPPER.readValue(file, CatsTestCase.class);
            return testCase.request == null ? null : testCase;
        } catch (IOException e) {
            return null;
        }
    }

    private void replay(String test, CatsTestCase stored) {
        listener.addScenario(LOGGER, "Replay of %s", test);
        CatsRequest request = newRequest(stored.request);
        LOGGER.infof("Request: %s %s", request.httpMethod(), request.url());
        CatsResponse response = serviceCaller.execute(request);
        LOGGER.infof("Response code: %d (stored test: %s)", response.responseCode(),
                stored.response == null ? "none" : String.valueOf(stored.response.responseCode()));
        LOGGER.infof("Response body: %s", response.body());
        listener.reportResultInfo(LOGGER, null, "Replayed %s: response code %d", test, response.responseCode());
    }

    private CatsRequest newRequest(CatsRequest stored) {
        String url = stored.url();
        if (server != null) {
            HttpUrl target = HttpUrl.get(server);
            url = HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
        }
        Map<String, String> newHeaders = new LinkedHashMap<>(stored.headers());
        Map<String, String> extraHeaders = new LinkedHashMap<>(headers);
        extraHeaders.putAll(authArgs.getAuthHeaders());
        extraHeaders.forEach((name, value) -> {
            newHeaders.keySet().removeIf(name::equalsIgnoreCase);
            newHeaders.put(name, value);
        });
        return new CatsRequest(stored.httpMethod(), url, newHeaders, stored.payload() == null ? "" : stored.payload());
    }
}
