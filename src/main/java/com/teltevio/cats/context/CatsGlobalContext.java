package com.teltevio.cats.context;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.media.Schema;
import jakarta.inject.Singleton;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a run shares between its parts: the contract and the resources deleted so far.
 */
@Singleton
public class CatsGlobalContext {
    private OpenAPI openAPI;
    private final Set<String> successfulDeletes = ConcurrentHashMap.newKeySet();

    public void init(OpenAPI openAPI) {
        this.openAPI = openAPI;
    }

    public OpenAPI getOpenAPI() {
        return openAPI;
    }

    /**
     * The schema that a reference such as #/components/schemas/Pet points to, or the schema itself when it is no reference.
     */
    public Schema<?> resolve(Schema<?> schema) {
        if (schema == null || schema.get$ref() == null || openAPI == null || openAPI.getComponents() == null) {
            return schema;
        }
        Map<String, Schema> schemas = openAPI.getComponents().getSchemas();
        String name = schema.get$ref().substring(schema.get$ref().lastIndexOf('/') + 1);
        return schemas == null || !schemas.containsKey(name) ? schema : resolve(schemas.get(name));
    }

    /**
     * The paths (relative to the server, such as /pets/12) of resources that a DELETE removed.
     */
    public Set<String> getSuccessfulDeletes() {
        return successfulDeletes;
    }
}
