package com.teltevio.cats.util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.StreamReadConstraints;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UncheckedIOException;

/**
 * Reads and edits JSON payloads by field path: nested fields are written a.b.c.
 */
public final class JsonUtils {
    /**
     * Reads numbers of any length: fuzzed payloads carry numbers of --largeStringsSize digits.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper(JsonFactory.builder()
            .streamReadConstraints(StreamReadConstraints.builder().maxNumberLength(Integer.MAX_VALUE).build()).build())
            .enable(SerializationFeature.INDENT_OUTPUT);

    private JsonUtils() {
    }

    public static JsonNode parse(String json) {
        try {
            return json == null || json.isBlank() ? MAPPER.createObjectNode() : MAPPER.readTree(json);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The node at the field path, or null when the payload has no such field.
     */
    public static JsonNode get(String json, String fieldPath) {
        JsonNode node = parse(json);
        for (String part : fieldPath.split("\\.")) {
            if (node == null || !node.isObject()) {
                return null;
            }
            node = node.get(part);
        }
        return node;
    }

    /**
     * The payload with the field at the path set to the value; unchanged when the field's parent is missing.
     */
    public static String replace(String json, String fieldPath, Object value) {
        JsonNode root = parse(json);
        ObjectNode parent = parentOf(root, fieldPath);
        if (parent != null) {
            parent.set(lastPart(fieldPath), value == null ? NullNode.getInstance() : MAPPER.valueToTree(value));
        }
        return toJson(root);
    }

    /**
     * The payload without the field at the path.
     */
    public static String remove(String json, String fieldPath) {
        JsonNode root = parse(json);
        ObjectNode parent = parentOf(root, fieldPath);
        if (parent != null) {
            parent.remove(lastPart(fieldPath));
        }
        return toJson(root);
    }

    private static ObjectNode parentOf(JsonNode root, String fieldPath) {
        JsonNode node = root;
        String[] parts = fieldPath.split("\\.");
        for (int i = 0; i < parts.length - 1 && node != null; i++) {
            node = node.get(parts[i]);
        }
        return node instanceof ObjectNode objectNode ? objectNode : null;
    }

    private static String lastPart(String fieldPath) {
        return fieldPath.substring(fieldPath.lastIndexOf('.') + 1);
    }
}
