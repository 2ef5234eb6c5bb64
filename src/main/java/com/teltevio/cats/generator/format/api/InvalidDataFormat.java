package com.teltevio.cats.generator.format.api;

import io.swagger.v3.oas.models.media.Schema;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives invalid values for the string formats that an {@link OpenAPIFormat} bean serves.
 */
@Singleton
public class InvalidDataFormat {
    private final Map<String, OpenAPIFormat> formats = new HashMap<>();

    public InvalidDataFormat(@Any Instance<OpenAPIFormat> formatBeans) {
        formatBeans.forEach(format -> format.matchingFormats().forEach(name -> this.formats.put(name, format)));
    }

    /**
     * A value that looks like the schema's format but is not, or null when no bean serves that format.
     */
    public String almostValid(Schema<?> schema) {
        OpenAPIFormat format = formatOf(schema);
        return format == null ? null : format.generateAlmostValidValue();
    }

    /**
     * A value that has nothing of the schema's format, or null when no bean serves that format.
     */
    public String totallyWrong(Schema<?> schema) {
        OpenAPIFormat format = formatOf(schema);
        return format == null ? null : format.generateTotallyWrongValue();
    }

    private OpenAPIFormat formatOf(Schema<?> schema) {
        return schema.getFormat() == null ? null : formats.get(schema.getFormat());
    }
}
