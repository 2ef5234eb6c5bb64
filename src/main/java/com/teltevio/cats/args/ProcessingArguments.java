package com.teltevio.cats.args;

import jakarta.inject.Singleton;
import picocli.CommandLine;

/**
 * How requests are built and what the service is expected to do with odd values.
 */
@Singleton
public class ProcessingArguments {
    public enum TrimmingStrategy {
        trimAndValidate, validateAndTrim
    }

    public enum SanitizingStrategy {
        sanitizeAndValidate, validateAndSanitize
    }

    @CommandLine.Option(names = {"--contentType"}, description = "Content type of the request bodies. Default: ${DEFAULT-VALUE}")
    String contentType = "application/json";

    @CommandLine.Option(names = {"--largeStringsSize"}, description = "Size of the very large values. Default: ${DEFAULT-VALUE}")
    int largeStringsSize = 40000;

    @CommandLine.Option(names = {"--edgeSpacesStrategy"}, description = "Whether the service trims before or after validation: ${COMPLETION-CANDIDATES}. Default: ${DEFAULT-VALUE}")
    TrimmingStrategy edgeSpacesStrategy = TrimmingStrategy.trimAndValidate;

    @CommandLine.Option(names = {"--sanitizationStrategy"}, description = "Whether the service sanitizes before or after validation: ${COMPLETION-CANDIDATES}. Default: ${DEFAULT-VALUE}")
    SanitizingStrategy sanitizationStrategy = SanitizingStrategy.sanitizeAndValidate;

    @CommandLine.Option(names = {"--allowInvalidEnumValues"}, description = "The service accepts values outside enums")
    boolean allowInvalidEnumValues;

    @CommandLine.Option(names = {"--maxFieldsToRemove"}, description = "Most fields removed together by RemoveFieldsFuzzer. Default: ${DEFAULT-VALUE}")
    int maxFieldsToRemove = 1;

    public String getContentType() {
        return contentType;
    }

    public int getLargeStringsSize() {
        return largeStringsSize;
    }

    public TrimmingStrategy getEdgeSpacesStrategy() {
        return edgeSpacesStrategy;
    }

    public SanitizingStrategy getSanitizationStrategy() {
        return sanitizationStrategy;
    }

    public boolean isAllowInvalidEnumValues() {
        return allowInvalidEnumValues;
    }

    public int getMaxFieldsToRemove() {
        return maxFieldsToRemove;
    }
}
