package com.teltevio.cats.factory;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer;
import com.teltevio.cats.generator.RegexGenerator;
import com.teltevio.cats.generator.format.api.ValidDataFormat;
import com.teltevio.cats.model.CatsHeader;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.util.JsonUtils;
import io.swagger.v3.oas.models.Components;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.Operation;
import io.swagger.v3.oas.models.PathItem;
import io.swagger.v3.oas.models.media.Content;
import io.swagger.v3.oas.models.media.ObjectSchema;
import io.swagger.v3.oas.models.media.Schema;
import io.swagger.v3.oas.models.media.StringSchema;
import io.swagger.v3.oas.models.parameters.Parameter;
import io.swagger.v3.oas.models.parameters.RequestBody;
import io.swagger.v3.oas.models.security.SecurityRequirement;
import io.swagger.v3.oas.models.security.SecurityScheme;
import jakarta.enterprise.context.ApplicationScoped;
import org.jboss.logging.Logger;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Builds, for each operation of a contract path, the data of a valid request: headers, path parameters, an example payload
 * generated from the schema, the payload's fields with their schemas and required flags, the documented response codes and the
 * security headers. For methods without body the query parameters play the body's role: the payload is a JSON object of
 * them, the fields are them, and the body schema is an object schema with them as properties.
 */
@ApplicationScoped
public class FuzzingDataFactory {
    private static final Logger LOGGER = Logger.getLogger(FuzzingDataFactory.class);
    /**
     * How deep examples and field paths go into nested objects and arrays; stops recursive schemas.
     */
    private static final int MAX_DEPTH = 5;
    private static final BigDecimal TWO = BigDecimal.valueOf(2);

    private final FilesArguments filesArguments;
    private final ProcessingArguments processingArguments;
    private final CatsGlobalContext catsGlobalContext;
    private final ValidDataFormat validDataFormat;
    private final FilterArguments filterArguments;

    public FuzzingDataFactory(FilesArguments filesArguments, ProcessingArguments processingArguments, CatsGlobalContext catsGlobalContext,
                              ValidDataFormat validDataFormat, FilterArguments filterArguments) {
        this.filesArguments = filesArguments;
        this.processingArguments = processingArguments;
        this.catsGlobalContext = catsGlobalContext;
        this.validDataFormat = validDataFormat;
        this.filterArguments = filterArguments;
    }

    /**
     * One FuzzingData per operation of the path whose HTTP method is selected. References are resolved through the
     * CatsGlobalContext, which must have been initialised with the contract.
     */
    public List<FuzzingData> fromPathItem(String path, PathItem pathItem, OpenAPI openAPI) {
        Map<PathItem.HttpMethod, Operation> operations = pathItem.readOperationsMap();
        Set<HttpMethod> pathMethods = operations.keySet().stream().map(method -> HttpMethod.valueOf(method.name()))
                .collect(Collectors.toCollection(() -> EnumSet.noneOf(HttpMethod.class)));
        List<FuzzingData> result = new ArrayList<>();
        operations.forEach((httpMethod, operation) -> {
            HttpMethod method = HttpMethod.valueOf(httpMethod.name());
            if (filterArguments.isHttpMethodSelected(method)) {
                result.add(fromOperation(path, method, operation, parameters(pathItem, operation, openAPI), pathMethods, openAPI));
            }
        });
        return result;
    }

    private FuzzingData fromOperation(String path, HttpMethod method, Operation operation, List<Parameter> parameters,
                                      Set<HttpMethod> pathMethods, OpenAPI openAPI) {
        List<CatsHeader> headers = parameters.stream().filter(parameter -> "header".equals(parameter.getIn()))
                .map(parameter -> new CatsHeader(parameter.getName(), asText(example(parameter)), Boolean.TRUE.equals(parameter.getRequired())))
                .toList();
        Map<String, String> pathParams = new LinkedHashMap<>();
        parameters.stream().filter(parameter -> "path".equals(parameter.getIn())).forEach(parameter -> pathParams.put(parameter.getName(),
                Objects.requireNonNullElseGet(filesArguments.getUrlParam(parameter.getName()), () -> asText(example(parameter)))));

        Map<String, Schema<?>> fields = new LinkedHashMap<>();
        Set<String> requiredFields = new LinkedHashSet<>();
        Schema<?> bodySchema;
        Object payload;
        if (method.hasBody()) {
            bodySchema = requestSchema(operation, openAPI);
            payload = Map.of();
            if (bodySchema != null) {
                payload = example(bodySchema, 0);
                collectFields("", bodySchema, fields, requiredFields, 0);
            }
        } else {
            ObjectSchema querySchema = new ObjectSchema();
            Map<String, Object> values = new LinkedHashMap<>();
            parameters.stream().filter(parameter -> "query".equals(parameter.getIn())).forEach(parameter -> {
                Schema<?> schema = effective(schemaOf(parameter));
                querySchema.addProperty(parameter.getName(), schema);
                fields.put(parameter.getName(), schema);
                values.put(parameter.getName(), example(parameter));
                if (Boolean.TRUE.equals(parameter.getRequired())) {
                    querySchema.addRequiredItem(parameter.getName());
                    requiredFields.add(parameter.getName());
                }
            });
            bodySchema = querySchema;
            payload = values;
        }
        Set<String> responseCodes = operation.getResponses() == null ? Set.of() : new LinkedHashSet<>(operation.getResponses().keySet());
        LOGGER.debugf("%s %s: %d fields, %d required", method, path, fields.size(), requiredFields.size());
        return new FuzzingData(method, path, headers, JsonUtils.toJson(payload), fields, requiredFields, pathParams, responseCodes,
                pathMethods, bodySchema, securityHeaders(operation, openAPI));
    }

    /**
     * The parameters of the path item and of the operation, the operation's replacing those of the same name and location.
     */
    private static List<Parameter> parameters(PathItem pathItem, Operation operation, OpenAPI openAPI) {
        Map<String, Parameter> parameters = new LinkedHashMap<>();
        for (List<Parameter> level : List.of(Objects.requireNonNullElse(pathItem.getParameters(), List.<Parameter>of()),
                Objects.requireNonNullElse(operation.getParameters(), List.<Parameter>of()))) {
            for (Parameter parameter : level) {
                Parameter resolved = parameter.get$ref() == null ? parameter : referenced(openAPI, Components::getParameters, parameter.get$ref(), parameter);
                parameters.put(resolved.getIn() + ":" + resolved.getName(), resolved);
            }
        }
        return new ArrayList<>(parameters.values());
    }

    private Schema<?> requestSchema(Operation operation, OpenAPI openAPI) {
        RequestBody body = operation.getRequestBody();
        if (body != null && body.get$ref() != null) {
            body = referenced(openAPI, Components::getRequestBodies, body.get$ref(), body);
        }
        Content content = body == null ? null : body.getContent();
        if (content == null || content.isEmpty()) {
            return null;
        }
        Schema<?> schema = content.getOrDefault(processingArguments.getContentType(), content.values().iterator().next()).getSchema();
        return schema == null ? null : effective(schema);
    }

    /**
     * The headers that carry credentials for the security schemes that apply to the operation (its own, else the global ones).
     */
    private static Set<String> securityHeaders(Operation operation, OpenAPI openAPI) {
        List<SecurityRequirement> requirements = operation.getSecurity() != null ? operation.getSecurity() : openAPI.getSecurity();
        Set<String> headers = new LinkedHashSet<>();
        if (requirements == null) {
            return headers;
        }
        requirements.stream().flatMap(requirement -> requirement.keySet().stream())
                .map(name -> referenced(openAPI, Components::getSecuritySchemes, name, null)).filter(Objects::nonNull).forEach(scheme -> {
                    if (scheme.getType() == SecurityScheme.Type.APIKEY && scheme.getIn() == SecurityScheme.In.HEADER) {
                        headers.add(scheme.getName());
                    } else if (List.of(SecurityScheme.Type.HTTP, SecurityScheme.Type.OAUTH2, SecurityScheme.Type.OPENIDCONNECT).contains(scheme.getType())) {
                        headers.add("Authorization");
                    }
                });
        return headers;
    }

    /**
     * The component that the reference names, or the fallback when the contract has no such component.
     */
    private static <T> T referenced(OpenAPI openAPI, Function<Components, Map<String, T>> kind, String ref, T fallback) {
        Map<String, T> components = openAPI.getComponents() == null ? null : kind.apply(openAPI.getComponents());
        return components == null ? fallback : components.getOrDefault(ref.substring(ref.lastIndexOf('/') + 1), fallback);
    }

    /**
     * Adds every field path of the (object) schema with its effective schema; readOnly properties are left out.
     */
    private void collectFields(String prefix, Schema<?> schema, Map<String, Schema<?>> fields, Set<String> requiredFields, int depth) {
        Schema<?> effective = effective(schema);
        if (depth >= MAX_DEPTH || effective.getProperties() == null) {
            return;
        }
        List<String> required = Objects.requireNonNullElse(effective.getRequired(), List.of());
        effective.getProperties().forEach((name, property) -> {
            if (isReadOnly(property)) {
                return;
            }
            String field = prefix.isEmpty() ? name : prefix + "." + name;
            Schema<?> propertySchema = effective(property);
            fields.put(field, propertySchema);
            if (required.contains(name)) {
                requiredFields.add(field);
            }
            collectFields(field, propertySchema, fields, requiredFields, depth + 1);
        });
    }

    /**
     * The schema with its reference resolved, allOf merged into one object schema, and oneOf/anyOf replaced by their first choice.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Schema<?> effective(Schema<?> schema) {
        Schema<?> resolved = catsGlobalContext.resolve(schema);
        if (resolved.getAllOf() != null && !resolved.getAllOf().isEmpty()) {
            List<Schema<?>> parts = new ArrayList<>();
            resolved.getAllOf().forEach(part -> parts.add(effective(part)));
            parts.add(resolved);
            Map<String, Schema> properties = new LinkedHashMap<>();
            Set<String> required = new LinkedHashSet<>();
            parts.forEach(part -> {
                properties.putAll(Objects.requireNonNullElse(part.getProperties(), Map.of()));
                required.addAll(Objects.requireNonNullElse(part.getRequired(), List.of()));
            });
            if (properties.isEmpty()) {
                return parts.get(0);
            }
            ObjectSchema merged = new ObjectSchema();
            merged.setProperties(properties);
            merged.setRequired(new ArrayList<>(required));
            merged.setExample(resolved.getExample());
            merged.setAdditionalProperties(resolved.getAdditionalProperties());
            return merged;
        }
        List<Schema> choices = resolved.getOneOf() != null && !resolved.getOneOf().isEmpty() ? resolved.getOneOf() : resolved.getAnyOf();
        return choices == null || choices.isEmpty() ? resolved : effective(choices.get(0));
    }

    private boolean isReadOnly(Schema<?> property) {
        return Boolean.TRUE.equals(property.getReadOnly()) || Boolean.TRUE.equals(catsGlobalContext.resolve(property).getReadOnly());
    }

    private static Schema<?> schemaOf(Parameter parameter) {
        if (parameter.getSchema() != null) {
            return parameter.getSchema();
        }
        if (parameter.getContent() != null && !parameter.getContent().isEmpty()) {
            Schema<?> schema = parameter.getContent().values().iterator().next().getSchema();
            return schema == null ? new StringSchema() : schema;
        }
        return new StringSchema();
    }

    private Object example(Parameter parameter) {
        if (parameter.getExample() != null) {
            return jsonValue(parameter.getExample());
        }
        if (parameter.getExamples() != null && !parameter.getExamples().isEmpty()
                && parameter.getExamples().values().iterator().next().getValue() != null) {
            return jsonValue(parameter.getExamples().values().iterator().next().getValue());
        }
        return example(schemaOf(parameter), 0);
    }

    /**
     * A valid value for the schema: its example, default or first enum value when given, else one generated from its type and constraints.
     */
    private Object example(Schema<?> raw, int depth) {
        Schema<?> schema = effective(raw);
        if (schema.getExample() != null) {
            return jsonValue(schema.getExample());
        }
        if (schema.getDefault() != null) {
            return jsonValue(schema.getDefault());
        }
        if (schema.getEnum() != null && !schema.getEnum().isEmpty()) {
            return jsonValue(schema.getEnum().get(0));
        }
        return switch (Objects.requireNonNullElse(BaseFieldsFuzzer.typeOf(schema), "string")) {
            case "object" -> {
                Map<String, Object> values = new LinkedHashMap<>();
                if (depth < MAX_DEPTH && schema.getProperties() != null) {
                    schema.getProperties().forEach((name, property) -> {
                        if (!isReadOnly(property)) {
                            values.put(name, example(property, depth + 1));
                        }
                    });
                }
                yield values;
            }
            case "array" -> {
                List<Object> items = new ArrayList<>();
                for (int i = 0; depth < MAX_DEPTH && i < Math.max(1, Objects.requireNonNullElse(schema.getMinItems(), 1)); i++) {
                    items.add(schema.getItems() == null ? "example" : example(schema.getItems(), depth + 1));
                }
                yield items;
            }
            case "integer" -> integerExample(schema);
            case "number" -> numberExample(schema);
            case "boolean" -> true;
            default -> stringExample(schema);
        };
    }

    private Object stringExample(Schema<?> schema) {
        Object formatted = validDataFormat.generate(schema);
        if (formatted != null) {
            return formatted;
        }
        int minLength = Objects.requireNonNullElse(schema.getMinLength(), 0);
        int maxLength = Objects.requireNonNullElse(schema.getMaxLength(), Integer.MAX_VALUE);
        String matching = schema.getPattern() == null ? null : RegexGenerator.generate(schema.getPattern(), minLength, maxLength);
        if (matching != null) {
            return matching;
        }
        int length = Math.min(maxLength, Math.max(minLength, 7));
        return "example".repeat(length / 7 + 1).substring(0, length);
    }

    /**
     * 10, moved within the schema's minimum and maximum (exclusive ones too).
     */
    private static BigInteger integerExample(Schema<?> schema) {
        BigDecimal value = BigDecimal.TEN;
        BigDecimal minimum = minimum(schema);
        BigDecimal maximum = maximum(schema);
        if (minimum != null) {
            BigDecimal lowest = isExclusiveMinimum(schema) ? minimum.setScale(0, RoundingMode.FLOOR).add(BigDecimal.ONE) : minimum.setScale(0, RoundingMode.CEILING);
            value = value.max(lowest);
        }
        if (maximum != null) {
            BigDecimal highest = isExclusiveMaximum(schema) ? maximum.setScale(0, RoundingMode.CEILING).subtract(BigDecimal.ONE) : maximum.setScale(0, RoundingMode.FLOOR);
            value = value.min(highest);
        }
        return value.toBigInteger();
    }

    /**
     * 10.5, or when that is out of the schema's bounds the middle of them (or one past the only bound).
     */
    private static BigDecimal numberExample(Schema<?> schema) {
        BigDecimal value = new BigDecimal("10.5");
        BigDecimal minimum = minimum(schema);
        BigDecimal maximum = maximum(schema);
        boolean belowMinimum = minimum != null && (value.compareTo(minimum) < 0 || isExclusiveMinimum(schema) && value.compareTo(minimum) == 0);
        boolean aboveMaximum = maximum != null && (value.compareTo(maximum) > 0 || isExclusiveMaximum(schema) && value.compareTo(maximum) == 0);
        if (belowMinimum || aboveMaximum) {
            if (minimum != null && maximum != null) {
                return minimum.add(maximum).divide(TWO);
            }
            return belowMinimum ? minimum.add(BigDecimal.ONE) : maximum.subtract(BigDecimal.ONE);
        }
        return value;
    }

    private static BigDecimal minimum(Schema<?> schema) {
        return schema.getExclusiveMinimumValue() != null ? schema.getExclusiveMinimumValue() : schema.getMinimum();
    }

    private static BigDecimal maximum(Schema<?> schema) {
        return schema.getExclusiveMaximumValue() != null ? schema.getExclusiveMaximumValue() : schema.getMaximum();
    }

    private static boolean isExclusiveMinimum(Schema<?> schema) {
        return schema.getExclusiveMinimumValue() != null || Boolean.TRUE.equals(schema.getExclusiveMinimum());
    }

    private static boolean isExclusiveMaximum(Schema<?> schema) {
        return schema.getExclusiveMaximumValue() != null || Boolean.TRUE.equals(schema.getExclusiveMaximum());
    }

    /**
     * The value as JSON should carry it: swagger-parser turns date and date-time examples into Date and OffsetDateTime.
     */
    private static Object jsonValue(Object value) {
        if (value instanceof Date date) {
            return DateTimeFormatter.ISO_LOCAL_DATE.format(date.toInstant().atOffset(ZoneOffset.UTC));
        }
        if (value instanceof OffsetDateTime dateTime) {
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime);
        }
        return value;
    }

    private static String asText(Object value) {
        return String.valueOf(value);
    }
}
