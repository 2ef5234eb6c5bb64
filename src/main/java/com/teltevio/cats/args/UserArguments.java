package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Values that the user supplies for fuzzing.
 */
@Singleton
public class UserArguments {
    @CommandLine.Option(names = {"-w", "--words"}, description = "Dictionary file, one value per line")
    File words;

    public File getWords() {
        return words;
    }

    /**
     * The dictionary's non-empty lines.
     */
    public List<String> getWordsAsList() {
        try {
            return Files.readAllLines(words.toPath()).stream().filter(line -> !line.isEmpty()).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
