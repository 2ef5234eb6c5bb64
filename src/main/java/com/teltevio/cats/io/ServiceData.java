package com.teltevio.cats.io;

import com.teltevio.cats.model.HttpMethod;

import java.util.Map;
import java.util.Set;

/**
 * What to send to one operation.
 *
 * @param path           the contract path, such as /pets/{id}
 * @param method         the HTTP method
 * @param headers        the operation's headers with their values
 * @param payload        the JSON body, or for methods without body the query parameters as a JSON object
 * @param pathParams     values of the path parameters
 * @param skippedHeaders headers given with -H or --basicauth that are not to be added
 */
public record ServiceData(String path, HttpMethod method, Map<String, String> headers, String payload,
                          Map<String, String> pathParams, Set<String> skippedHeaders) {
}
