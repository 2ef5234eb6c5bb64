package com.teltevio.cats.io;

import com.fasterxml.jackson.databind.JsonNode;
import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.model.CatsRequest;
import com.teltevio.cats.model.CatsResponse;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.DryRun;
import com.teltevio.cats.util.JsonUtils;
import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends requests to the service under test and hands each request and response to the {@link TestCaseListener}.
 */
@ApplicationScoped
@DryRun
public class ServiceCaller {
    private final CatsGlobalContext globalContext;
    private final TestCaseListener listener;
    private final FilesArguments filesArguments;
    private final AuthArguments authArguments;
    private final ApiArguments apiArguments;
    private final ProcessingArguments processingArguments;

    private OkHttpClient httpClient;
    private long intervalNanos;
    private long nextRequestNanos;

    public ServiceCaller(CatsGlobalContext globalContext, TestCaseListener listener, FilesArguments filesArguments,
                         AuthArguments authArguments, ApiArguments apiArguments, ProcessingArguments processingArguments) {
        this.globalContext = globalContext;
        this.listener = listener;
        this.filesArguments = filesArguments;
        this.authArguments = authArguments;
        this.apiArguments = apiArguments;
        this.processingArguments = processingArguments;
    }

    @PostConstruct
    void initRateLimiter() {
        intervalNanos = TimeUnit.MINUTES.toNanos(1) / Math.max(1, apiArguments.getMaxRequestsPerMinute());
    }

    @PostConstruct
    void initHttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(apiArguments.getConnectionTimeout(), TimeUnit.SECONDS)
                .readTimeout(apiArguments.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(apiArguments.getWriteTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * Builds the request for an operation (server, path parameters, query, headers, body), sends it and
     * records a successful DELETE.
     */
    public CatsResponse call(ServiceData data) {
        Map<String, Object> refData = filesArguments.getRefData(data.path());
        String payload = applyRefData(data.payload(), refData);
        HttpUrl.Builder urlBuilder = HttpUrl.get(apiArguments.getServer()).newBuilder();
        StringBuilder relativePath = new StringBuilder();
        for (String segment : data.path().split("/")) {
            if (!segment.isEmpty()) {
                String value = resolvePathParams(segment, data, refData);
                urlBuilder.addPathSegment(value);
                relativePath.append('/').append(value);
            }
        }
        if (!data.method().hasBody()) {
            JsonUtils.parse(payload).fields().forEachRemaining(field -> addQueryParam(urlBuilder, field.getKey(), field.getValue()));
        }
        Map<String, String> headers = new LinkedHashMap<>(data.headers());
        filesArguments.getHeaders().forEach((name, value) -> addUnlessSkipped(headers, data, name, value));
        authArguments.getAuthHeaders().forEach((name, value) -> addUnlessSkipped(headers, data, name, value));
        headers.putIfAbsent("Accept", "application/json");
        if (data.method().hasBody()) {
            headers.putIfAbsent("Content-Type", processingArguments.getContentType());
        }
        CatsResponse response = execute(new CatsRequest(data.method().name(), urlBuilder.build().toString(), headers, data.method().hasBody() ? payload : ""));
        if (data.method() == HttpMethod.DELETE && response.responseCode() / 100 == 2) {
            globalContext.getSuccessfulDeletes().add(relativePath.toString());
        }
        return response;
    }

    private static void addUnlessSkipped(Map<String, String> headers, ServiceData data, String name, String value) {
        if (data.skippedHeaders().stream().noneMatch(name::equalsIgnoreCase)) {
            headers.keySet().removeIf(name::equalsIgnoreCase);
            headers.put(name, value);
        }
    }

    private static String applyRefData(String payload, Map<String, Object> refData) {
        String result = payload;
        for (Map.Entry<String, Object> entry : refData.entrySet()) {
            if (JsonUtils.get(result, entry.getKey()) != null) {
                result = JsonUtils.replace(result, entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private static String resolvePathParams(String segment, ServiceData data, Map<String, Object> refData) {
        String value = segment;
        for (Map.Entry<String, String> param : data.pathParams().entrySet()) {
            Object paramValue = refData.getOrDefault(param.getKey(), param.getValue());
            value = value.replace("{" + param.getKey() + "}", String.valueOf(paramValue));
        }
        return value;
    }

    private static void addQueryParam(HttpUrl.Builder urlBuilder, String name, JsonNode value) {
        if (value.isArray()) {
            value.forEach(item -> addQueryParam(urlBuilder, name, item));
        } else if (!value.isNull()) {
            urlBuilder.addQueryParameter(name, value.isValueNode() ? value.asText() : value.toString());
        }
    }

    /**
     * Sends a request exactly as given; an I/O failure is thrown as {@link UncheckedIOException}.
     */
    public CatsResponse execute(CatsRequest request) {
        waitForRateLimit();
        listener.addRequest(request);
        String contentType = request.headers().entrySet().stream().filter(header -> header.getKey().equalsIgnoreCase("Content-Type"))
                .map(Map.Entry::getValue).findFirst().orElse(processingArguments.getContentType());
        boolean withBody = List.of("POST", "PUT", "PATCH").contains(request.httpMethod())
                || (!request.payload().isEmpty() && !List.of("GET", "HEAD").contains(request.httpMethod()));
        RequestBody body = withBody ? RequestBody.create(request.payload(), MediaType.parse(contentType)) : null;
        Request.Builder builder = new Request.Builder().url(request.url()).method(request.httpMethod(), body);
        request.headers().forEach(builder::header);
        long start = System.currentTimeMillis();
        try (Response response = httpClient.newCall(builder.build()).execute(); ResponseBody responseBody = response.body()) {
            Map<String, String> responseHeaders = new LinkedHashMap<>();
            response.headers().names().forEach(name -> responseHeaders.put(name, String.join(", ", response.headers(name))));
            CatsResponse catsResponse = new CatsResponse(response.code(), responseHeaders, responseBody == null ? "" : responseBody.string(),
                    System.currentTimeMillis() - start);
            listener.addResponse(catsResponse);
            return catsResponse;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void waitForRateLimit() {
        long now = System.nanoTime();
        if (nextRequestNanos > now) {
            try {
                TimeUnit.NANOSECONDS.sleep(nextRequestNanos - now);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        nextRequestNanos = Math.max(now, nextRequestNanos) + intervalNanos;
    }
}
