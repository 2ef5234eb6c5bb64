package com.teltevio.cats.args;

import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.model.HttpMethod;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;
import picocli.CommandLine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Which fuzzers, paths, methods and fields a run covers.
 */
@Singleton
public class FilterArguments {
    /**
     * Fuzzers that only their own commands select.
     */
    static final Set<String> SPECIAL_FUZZERS = Set.of("FunctionalFuzzer", "RandomFuzzer", "TemplateFuzzer");
    /**
     * Fuzzers that run after all the others, on what those left behind.
     */
    static final Set<String> SECOND_PHASE_FUZZERS = Set.of("CheckDeletedResourcesNotAvailableFuzzer");

    @Inject
    CheckArguments checkArguments;
    @Inject
    Instance<Fuzzer> fuzzers;
    @Inject
    ProcessingArguments processingArguments;
    @Inject
    UserArguments userArguments;

    @CommandLine.Option(names = {"-f", "--fuzzers"}, split = ",", description = "Run only these fuzzers")
    List<String> suppliedFuzzers = new ArrayList<>();

    @CommandLine.Option(names = {"--skipFuzzers"}, split = ",", description = "Fuzzers not to run")
    List<String> skipFuzzers = new ArrayList<>();

    @CommandLine.Option(names = {"-p", "--paths"}, split = ",", description = "Fuzz only these paths")
    List<String> paths = new ArrayList<>();

    @CommandLine.Option(names = {"--skipPaths"}, split = ",", description = "Paths not to fuzz")
    List<String> skipPaths = new ArrayList<>();

    @CommandLine.Option(names = {"-X", "--httpMethods"}, split = ",", description = "Fuzz only these HTTP methods")
    List<HttpMethod> httpMethods = new ArrayList<>();

    @CommandLine.Option(names = {"--skipFields"}, split = ",", description = "Fields that replacement fuzzers such as EmptyStringsInFieldsFuzzer leave alone")
    List<String> skipFields = new ArrayList<>();

    @CommandLine.Option(names = {"--dryRun"}, description = "Send nothing; print how many tests each path would get")
    boolean dryRun;

    private String customFuzzer;

    /**
     * Has a command run only the given special fuzzer.
     */
    public void customFilter(String fuzzerName) {
        this.customFuzzer = fuzzerName;
    }

    public List<Fuzzer> getFirstPhaseFuzzers() {
        return getSelectedFuzzers().stream().filter(fuzzer -> !SECOND_PHASE_FUZZERS.contains(fuzzer.toString())).toList();
    }

    public List<Fuzzer> getSecondPhaseFuzzers() {
        return getSelectedFuzzers().stream().filter(fuzzer -> SECOND_PHASE_FUZZERS.contains(fuzzer.toString())).toList();
    }

    private List<Fuzzer> getSelectedFuzzers() {
        if (customFuzzer != null) {
            return fuzzers.stream().filter(fuzzer -> fuzzer.toString().equals(customFuzzer)).toList();
        }
        boolean dictionary = userArguments.getWords() != null;
        return fuzzers.stream()
                .filter(fuzzer -> !SPECIAL_FUZZERS.contains(fuzzer.toString()))
                .filter(fuzzer -> suppliedFuzzers.isEmpty() || suppliedFuzzers.contains(fuzzer.toString()))
                .filter(fuzzer -> !skipFuzzers.contains(fuzzer.toString()))
                .filter(fuzzer -> checkArguments.isKindSelected(kindOf(fuzzer)))
                .filter(fuzzer -> dictionary == fuzzer.toString().startsWith("UserDictionary"))
                .filter(fuzzer -> !fuzzer.toString().contains(excludedStrategy()))
                .filter(fuzzer -> !fuzzer.toString().contains(excludedSanitization()))
                .sorted(Comparator.comparing(Fuzzer::toString))
                .toList();
    }

    private String excludedStrategy() {
        return processingArguments.getEdgeSpacesStrategy() == ProcessingArguments.TrimmingStrategy.trimAndValidate ? "ValidateTrim" : "TrimValidate";
    }

    private String excludedSanitization() {
        return processingArguments.getSanitizationStrategy() == ProcessingArguments.SanitizingStrategy.sanitizeAndValidate ? "ValidateSanitize" : "SanitizeValidate";
    }

    /**
     * The kind of a fuzzer: the package under {@code fuzzer} that holds it (fields, http, contract, special).
     */
    public static String kindOf(Object fuzzer) {
        String packageName = fuzzer.getClass().getPackageName();
        return packageName.substring(packageName.indexOf(".fuzzer.") + ".fuzzer.".length()).split("\\.")[0];
    }

    public boolean isPathSelected(String path) {
        return (paths.isEmpty() || paths.contains(path)) && !skipPaths.contains(path);
    }

    public boolean isHttpMethodSelected(HttpMethod method) {
        return httpMethods.isEmpty() || httpMethods.contains(method);
    }

    public List<String> getPaths() {
        return paths;
    }

    public List<HttpMethod> getHttpMethods() {
        return httpMethods;
    }

    public List<String> getSkipFields() {
        return skipFields;
    }

    public boolean isDryRun() {
        return dryRun;
    }
}
