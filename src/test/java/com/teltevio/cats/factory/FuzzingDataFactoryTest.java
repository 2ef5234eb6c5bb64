package com.teltevio.cats.factory;

import com.teltevio.cats.PetStoreServer;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.util.JsonUtils;
import io.quarkus.test.junit.QuarkusTest;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.core.models.ParseOptions;
import jakarta.inject.Inject;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusTest
class FuzzingDataFactoryTest {
    @Inject
    FuzzingDataFactory factory;
    @Inject
    CatsGlobalContext globalContext;

    @Test
    void exampleBodyOfTheStandInContractPassesItsValidation() throws Exception {
        FuzzingData post = dataFor("stubs/petstore/openapi.yml", "/pets", HttpMethod.POST);
        assertEquals(Set.of("X-API-Key"), post.securityHeaders());

        HttpRequest request = HttpRequest.newBuilder(URI.create(PetStoreServer.url() + "/pets"))
                .header("Content-Type", "application/json").header("X-API-Key", "secret")
                .POST(HttpRequest.BodyPublishers.ofString(post.payload())).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(201, response.statusCode(), response.body());
    }

    @Test
    void nestedSchemaGivesFieldPathsAndRequiredFlags() {
        FuzzingData post = dataFor("src/test/resources/contracts/nested.yml", "/people", HttpMethod.POST);

        assertEquals(Set.of("name", "code", "address", "address.street", "address.geo", "address.geo.lat"), post.fields().keySet());
        assertEquals(Set.of("name", "address", "address.street"), post.requiredFields());
        assertTrue(JsonUtils.get(post.payload(), "code").asText().matches("[A-Z]{3}-\\d{4}"), post.payload());
        assertTrue(JsonUtils.get(post.payload(), "name").asText().length() >= 3, post.payload());
        double lat = JsonUtils.get(post.payload(), "address.geo.lat").asDouble();
        assertTrue(lat > 80 && lat <= 90, post.payload());
        assertFalse(post.payload().contains("\"id\""), post.payload());
    }

    private FuzzingData dataFor(String contract, String path, HttpMethod method) {
        ParseOptions options = new ParseOptions();
        options.setResolve(true);
        OpenAPI openAPI = new OpenAPIV3Parser().read(contract, null, options);
        globalContext.init(openAPI);
        return factory.fromPathItem(path, openAPI.getPaths().get(path), openAPI).stream()
                .filter(data -> data.method() == method).findFirst().orElseThrow();
    }
}
