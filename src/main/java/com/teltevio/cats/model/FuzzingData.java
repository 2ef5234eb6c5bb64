package com.teltevio.cats.model;

import io.swagger.v3.oas.models.media.Schema;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One operation of the contract, with everything needed to send a valid request to it.
 *
 * @param method         the HTTP method
 * @param path           the contract path, such as /pets/{id}
 * @param headers        the headers the operation declares, with example values
 * @param payload        a valid JSON payload: the request body, or for methods without body the query parameters as a JSON object
 * @param fields         every field path of the payload (nested ones as a.b) with its schema
 * @param requiredFields the field paths that are required
 * @param pathParams     the path parameters with their values
 * @param responseCodes  the response codes the operation documents, such as 201, 4XX or default
 * @param pathMethods    the methods the path documents
 * @param bodySchema     the schema of the payload
 * @param securityHeaders the names of the headers that carry credentials, from the security schemes
 */
public record FuzzingData(HttpMethod method, String path, List<CatsHeader> headers, String payload,
                          Map<String, Schema<?>> fields, Set<String> requiredFields, Map<String, String> pathParams,
                          Set<String> responseCodes, Set<HttpMethod> pathMethods, Schema<?> bodySchema,
                          Set<String> securityHeaders) {

    public boolean isRequired(String field) {
        return requiredFields.contains(field);
    }
}
