package com.teltevio.cats.generator.format.api;

import io.swagger.v3.oas.models.media.Schema;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives valid values for the string formats that an {@link OpenAPIFormat} bean serves.
 */
@Singleton
public class ValidDataFormat {
    private final Map<String, OpenAPIFormat> formats = new HashMap<>();

    public ValidDataFormat(@Any Instance<OpenAPIFormat> formatBeans) {
        formatBeans.forEach(format -> format.matchingFormats().forEach(name -> this.formats.put(name, format)));
    }

    /**
     * A valid value for the schema's format, or null when no bean serves that format.
     */
    public Object generate(Schema<?> schema) {
        OpenAPIFormat format = schema.getFormat() == null ? null : formats.get(schema.getFormat());
        return format == null ? null : format.generateValidValue();
    }
}
