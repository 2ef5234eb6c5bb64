package com.teltevio.cats.fuzzer.fields;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.PetStoreServer;
import com.teltevio.cats.util.JsonUtils;
import io.quarkus.test.junit.main.LaunchResult;
import io.quarkus.test.junit.main.QuarkusMainLauncher;
import io.quarkus.test.junit.main.QuarkusMainTest;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the fuzzers of package fields against the stand-in, which validates as its contract says: name 1..30 characters and
 * required, kind an enum, age 0..100, email and birthDate formats, tags at most 5 items, no unknown fields, X-Request-Id at most 64.
 */
@QuarkusMainTest
class FieldsFuzzersTest {

    @Test
    void fuzzersOfEachKindGiveTheVerdictsOfTheStandInsValidation(QuarkusMainLauncher launcher) throws IOException {
        String output = "target/fields-verdicts";
        LaunchResult result = launcher.launch(args(output, "-f", "EmptyStringsInFieldsFuzzer,MaxLengthExactValuesInStringFieldsFuzzer,"
                + "StringFieldsRightBoundaryFuzzer,IntegerFieldsLeftBoundaryFuzzer,VeryLargeIntegersInNumericFieldsFuzzer,"
                + "OverflowArraySizeFieldsFuzzer,NewFieldsFuzzer,RemoveFieldsFuzzer,InvalidValuesInEnumsFieldsFuzzer,"
                + "StringFormatTotallyWrongValuesFuzzer,InvalidReferencesFieldsFuzzer,"
                + "ZeroWidthCharsInValuesFieldsSanitizeValidateFuzzer,ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer",
                "--largeStringsSize", "2000"));
        List<JsonNode> tests = tests(output);

        assertEquals(tests.stream().filter(test -> test.get("result").asText().equals("error")).count(), result.exitCode());
        assertVerdicts(tests, "EmptyStringsInFieldsFuzzer", "Send [] in field [name]", "4XX", "success");
        assertVerdicts(tests, "EmptyStringsInFieldsFuzzer", "Send [] in field [email]", "2XX", "error");
        assertVerdicts(tests, "MaxLengthExactValuesInStringFieldsFuzzer", "Send [" + "a".repeat(30) + "] in field [name]", "2XX", "success");
        assertVerdicts(tests, "StringFieldsRightBoundaryFuzzer", "Send [" + "a".repeat(31) + "] in field [name]", "4XX", "success");
        assertVerdicts(tests, "IntegerFieldsLeftBoundaryFuzzer", "Send [-1] in field [age]", "4XX", "success");
        assertVerdicts(tests, "IntegerFieldsLeftBoundaryFuzzer", "Send [0] in field [limit]", "4XX", "success");
        assertVerdicts(tests, "VeryLargeIntegersInNumericFieldsFuzzer", "(2000 chars)] in field [limit]", "4XX", "success");
        assertVerdicts(tests, "OverflowArraySizeFieldsFuzzer", "in field [tags]", "4XX", "success");
        assertVerdicts(tests, "NewFieldsFuzzer", "Add the new field", "4XX", "success");
        assertVerdicts(tests, "RemoveFieldsFuzzer", "Remove fields [name]", "4XX", "success");
        assertVerdicts(tests, "RemoveFieldsFuzzer", "Remove fields [age]", "2XX", "success");
        assertVerdicts(tests, "InvalidValuesInEnumsFieldsFuzzer", "in field [kind]", "4XX", "success");
        assertVerdicts(tests, "StringFormatTotallyWrongValuesFuzzer", "in field [email]", "4XX", "success");
        assertVerdicts(tests, "InvalidReferencesFieldsFuzzer", "in path parameter [id]", "4XX", "success");
        assertVerdicts(tests, "ZeroWidthCharsInValuesFieldsSanitizeValidateFuzzer", "in field [name]", "2XX", "success");
        assertTrue(tests.stream().noneMatch(test -> test.get("fuzzer").asText().endsWith("ValidateSanitizeFuzzer")));
        String overflow = testsOf(tests, "OverflowArraySizeFieldsFuzzer", "in field [tags]").get(0).get("request").get("payload").asText();
        assertEquals(6, JsonUtils.get(overflow, "tags").size());
    }

    @Test
    void fieldsInRefDataOrSkipFieldsAreLeftAlone(QuarkusMainLauncher launcher) throws IOException {
        String output = "target/fields-skipped";
        Path refData = Files.writeString(Path.of("target/fields-ref-data.yml"), "/pets:\n  name: Fido\n  tags: [calm]\n");
        launcher.launch(args(output, "-f", "NullValuesInFieldsFuzzer,OverflowArraySizeFieldsFuzzer",
                "--refData", refData.toString(), "--skipFields", "email"));
        List<JsonNode> tests = tests(output);

        assertTrue(tests.stream().noneMatch(test -> test.get("scenario").asText().matches(".*field \\[(name|tags|email)]")));
        List<JsonNode> age = testsOf(tests, "NullValuesInFieldsFuzzer", "Send [null] in field [age]");
        assertEquals(1, age.size());
        assertEquals("Fido", JsonUtils.get(age.get(0).get("request").get("payload").asText(), "name").asText());
    }

    @Test
    void validateAndSanitizeRunsOnlyTheValidateSanitizeTwins(QuarkusMainLauncher launcher) throws IOException {
        String output = "target/fields-validate-sanitize";
        launcher.launch(args(output, "-f", "AbugidasInStringFieldsSanitizeValidateFuzzer,AbugidasInStringFieldsValidateSanitizeFuzzer,"
                + "ZalgoTextInFieldsSanitizeValidateFuzzer", "--sanitizationStrategy", "validateAndSanitize", "-p", "/pets", "-X", "POST"));
        List<JsonNode> tests = tests(output);

        assertTrue(tests.stream().allMatch(test -> test.get("fuzzer").asText().equals("AbugidasInStringFieldsValidateSanitizeFuzzer")));
        assertVerdicts(tests, "AbugidasInStringFieldsValidateSanitizeFuzzer", "in field [name]", "4XX", "error");
    }

    @Test
    void dictionaryValuesAreJudgedByTheMatchOptions(QuarkusMainLauncher launcher) throws IOException {
        String output = "target/fields-dictionary";
        String longWord = "x".repeat(70);
        Path words = Files.writeString(Path.of("target/fields-words.txt"), "Rex\n" + longWord + "\n");
        LaunchResult result = launcher.launch(args(output, "--words", words.toString(), "--mc", "400", "-p", "/pets", "-X", "POST"));
        List<JsonNode> tests = tests(output);

        assertTrue(tests.stream().allMatch(test -> test.get("fuzzer").asText().startsWith("UserDictionary")));
        assertEquals(tests.stream().filter(test -> test.get("result").asText().equals("error")).count(), result.exitCode());
        assertVerdicts(tests, "UserDictionaryFieldsFuzzer", "Send [Rex] in field [age]", "", "error");
        assertVerdicts(tests, "UserDictionaryFieldsFuzzer", "Send [Rex] in field [name]", "", "success");
        assertVerdicts(tests, "UserDictionaryHeadersFuzzer", "Send [Rex] in header [X-Request-Id]", "", "success");
        assertVerdicts(tests, "UserDictionaryHeadersFuzzer", "Send [" + longWord.substring(0, 50), "", "error");
    }

    private static String[] args(String output, String... more) {
        List<String> args = new ArrayList<>(List.of("-c", "stubs/petstore/openapi.yml", "-s", PetStoreServer.url(),
                "-H", "X-API-Key=secret", "-o", output));
        args.addAll(List.of(more));
        return args.toArray(String[]::new);
    }

    /**
     * Checks that the fuzzer ran tests whose scenario contains the text, each expecting the family and ending with the result.
     */
    private static void assertVerdicts(List<JsonNode> tests, String fuzzer, String scenario, String expected, String result) {
        List<JsonNode> selected = testsOf(tests, fuzzer, scenario);
        assertFalse(selected.isEmpty(), fuzzer + " ran no test: " + scenario);
        for (JsonNode test : selected) {
            assertEquals(result, test.get("result").asText(), test.toString());
            assertTrue(test.path("expectedResult").asText().contains(expected), test.toString());
        }
    }

    private static List<JsonNode> testsOf(List<JsonNode> tests, String fuzzer, String scenario) {
        return tests.stream().filter(test -> test.get("fuzzer").asText().equals(fuzzer) && test.get("scenario").asText().contains(scenario)).toList();
    }

    private static List<JsonNode> tests(String output) throws IOException {
        List<JsonNode> tests = new ArrayList<>();
        for (File file : Objects.requireNonNull(new File(output).listFiles((dir, name) -> name.matches("Test\\d+\\.json")))) {
            tests.add(JsonUtils.parse(Files.readString(file.toPath())));
        }
        return tests;
    }
}
