package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import org.yaml.snakeyaml.Yaml;
import picocli.CommandLine;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values that the user supplies for every request: headers, reference data, URL parameters, functional tests.
 */
@Singleton
public class FilesArguments {
    @CommandLine.Option(names = {"-H"}, description = "Header sent with every request, as name=value")
    Map<String, String> headers = new LinkedHashMap<>();

    @CommandLine.Option(names = {"--refData"}, description = "YAML file: path -> field values that are sent as given and never fuzzed")
    File refDataFile;

    @CommandLine.Option(names = {"--urlParams"}, split = ",", description = "Values for path parameters, as name:value,...")
    List<String> urlParams = List.of();

    @CommandLine.Option(names = {"--functionalFuzzerFile"}, description = "YAML file of functional tests")
    File functionalFuzzerFile;

    private Map<String, Map<String, Object>> refData = Map.of();
    private Map<String, Object> customFuzzerDetails = Map.of();

    /**
     * Reads the reference data and functional test files, when given.
     */
    public void loadConfig() throws IOException {
        refData = readYaml(refDataFile);
        customFuzzerDetails = readYaml(functionalFuzzerFile);
    }

    @SuppressWarnings("unchecked")
    static <T> Map<String, T> readYaml(File file) throws IOException {
        if (file == null) {
            return Map.of();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, T> loaded = new Yaml().load(reader);
            return loaded == null ? Map.of() : loaded;
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Reference data of a contract path; entries under "all" apply to every path.
     */
    public Map<String, Object> getRefData(String path) {
        Map<String, Object> values = new HashMap<>(refData.getOrDefault("all", Map.of()));
        values.putAll(refData.getOrDefault(path, Map.of()));
        return values;
    }

    public String getUrlParam(String name) {
        return urlParams.stream().map(param -> param.split(":", 2))
                .filter(parts -> parts.length == 2 && parts[0].trim().equals(name))
                .map(parts -> parts[1].trim()).findFirst().orElse(null);
    }

    public void setFunctionalFuzzerFile(File functionalFuzzerFile) {
        this.functionalFuzzerFile = functionalFuzzerFile;
    }

    public Map<String, Object> getCustomFuzzerDetails() {
        return customFuzzerDetails;
    }
}
