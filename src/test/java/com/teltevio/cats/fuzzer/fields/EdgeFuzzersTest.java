package com.teltevio.cats.fuzzer.fields;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.PetStoreServer;
import com.teltevio.cats.util.JsonUtils;
import com.teltevio.cats.util.UnicodeChars;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the leading, trailing, within and only fuzzers against the stand-in, which does not trim: it accepts any name of
 * 1 to 30 characters, whatever they are, and rejects an email or a date with extra characters.
 */
@QuarkusMainTest
class EdgeFuzzersTest {
    private static final Pattern FIELD = Pattern.compile("in field \\[(.+)]$");

    @Test
    void trimAndValidateRunsOnlyTheTrimValidateFuzzers(QuarkusMainLauncher launcher) throws IOException {
        String output = "target/edge-trim-validate";
        launcher.launch(args(output, "LeadingWhitespacesInFieldsTrimValidateFuzzer,LeadingWhitespacesInFieldsValidateTrimFuzzer,"
                + "TrailingControlCharsInFieldsTrimValidateFuzzer,WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer,"
                + "OnlyWhitespacesInFieldsTrimValidateFuzzer"));
        List<JsonNode> tests = tests(output);

        assertTrue(tests.stream().noneMatch(test -> test.get("fuzzer").asText().contains("ValidateTrim")));
        assertResults(tests, "LeadingWhitespacesInFieldsTrimValidateFuzzer", "name", "success",
                name -> name.endsWith("Rex") && name.length() > 3);
        assertResults(tests, "TrailingControlCharsInFieldsTrimValidateFuzzer", "name", "success",
                name -> name.startsWith("Rex") && name.length() > 3);
        assertResults(tests, "WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer", "name", "success",
                name -> name.startsWith("R") && name.endsWith("ex") && name.length() > 3);
        assertResults(tests, "LeadingWhitespacesInFieldsTrimValidateFuzzer", "birthDate", "error", date -> date.endsWith("2020-01-01"));

        List<JsonNode> onlyName = testsOf(tests, "OnlyWhitespacesInFieldsTrimValidateFuzzer", "name");
        List<JsonNode> onlyEmail = testsOf(tests, "OnlyWhitespacesInFieldsTrimValidateFuzzer", "email");
        assertFalse(onlyName.isEmpty());
        assertFalse(onlyEmail.isEmpty());
        assertTrue(onlyName.stream().allMatch(test -> test.get("expectedResult").asText().contains("4XX")
                && UnicodeChars.WHITESPACES.contains(sentValue(test, "name"))));
        assertTrue(onlyEmail.stream().allMatch(test -> test.get("expectedResult").asText().contains("2XX")));
    }

    @Test
    void validateAndTrimRunsTheValidateTrimTwins(QuarkusMainLauncher launcher) throws IOException {
        String output = "target/edge-validate-trim";
        launcher.launch(args(output, "LeadingWhitespacesInFieldsTrimValidateFuzzer,LeadingWhitespacesInFieldsValidateTrimFuzzer",
                "--edgeSpacesStrategy", "validateAndTrim"));
        List<JsonNode> tests = tests(output);

        assertTrue(tests.stream().allMatch(test -> test.get("fuzzer").asText().equals("LeadingWhitespacesInFieldsValidateTrimFuzzer")));
        assertResults(tests, "LeadingWhitespacesInFieldsValidateTrimFuzzer", "name", "error", name -> name.endsWith("Rex"));
    }

    private static String[] args(String output, String fuzzers, String... more) {
        List<String> args = new ArrayList<>(List.of("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(),
                "-H", "X-API-Key=secret", "-f", fuzzers, "-o", output, "-X", "POST", "-p", "/pets"));
        args.addAll(List.of(more));
        return args.toArray(String[]::new);
    }

    /**
     * Checks that the fuzzer sent values into the field, each accepted by the check, and that every such test has the result.
     */
    private static void assertResults(List<JsonNode> tests, String fuzzer, String field, String result,
                                      Predicate<String> sentValueCheck) {
        List<JsonNode> selected = testsOf(tests, fuzzer, field);
        assertFalse(selected.isEmpty(), fuzzer + " sent nothing in " + field);
        for (JsonNode test : selected) {
            assertEquals(result, test.get("result").asText(), test.toString());
            assertTrue(sentValueCheck.test(sentValue(test, field)), test.toString());
        }
    }

    private static List<JsonNode> testsOf(List<JsonNode> tests, String fuzzer, String field) {
        return tests.stream().filter(test -> test.get("fuzzer").asText().equals(fuzzer)).filter(test -> {
            Matcher matcher = FIELD.matcher(test.get("scenario").asText());
            return matcher.find() && matcher.group(1).equals(field);
        }).toList();
    }

    private static String sentValue(JsonNode test, String field) {
        return JsonUtils.get(test.get("request").get("payload").asText(), field).asText();
    }

    private static List<JsonNode> tests(String output) throws IOException {
        List<JsonNode> tests = new ArrayList<>();
        for (File file : Objects.requireNonNull(new File(output).listFiles((dir, name) -> name.matches("Test\\d+\\.json")))) {
            tests.add(JsonUtils.parse(Files.readString(file.toPath())));
        }
        return tests;
    }
}
