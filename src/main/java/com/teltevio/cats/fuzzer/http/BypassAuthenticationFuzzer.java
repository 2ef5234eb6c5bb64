package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.api.Fuzzer;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.fuzzer.executor.SimpleExecutorContext;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.ResponseCodeFamily;
import jakarta.inject.Singleton;
import org.jboss.logging.Logger;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Sends each operation that needs credentials without its authentication headers: the contract's security headers and the
 * -H headers whose names carry credentials. Expects 401 or 403.
 */
@Singleton
public class BypassAuthenticationFuzzer implements Fuzzer {
    private static final Logger LOGGER = Logger.getLogger(BypassAuthenticationFuzzer.class);
    private static final Pattern CREDENTIAL_NAME = Pattern.compile(".*(authorization|api-?key|api_key|token|jwt|bearer|x-auth).*",
            Pattern.CASE_INSENSITIVE);

    private final SimpleExecutor executor;
    private final FilesArguments filesArguments;

    public BypassAuthenticationFuzzer(SimpleExecutor executor, FilesArguments filesArguments) {
        this.executor = executor;
        this.filesArguments = filesArguments;
    }

    @Override
    public void fuzz(FuzzingData data) {
        Set<String> authHeaders = authHeaders(data);
        if (authHeaders.isEmpty()) {
            LOGGER.debugf("No authentication headers for %s %s", data.method(), data.path());
            return;
        }
        Map<String, String> headers = SimpleExecutor.headersOf(data);
        headers.keySet().removeIf(name -> authHeaders.stream().anyMatch(name::equalsIgnoreCase));
        executor.execute(SimpleExecutorContext.of(LOGGER, this, data,
                        "Send the request without the authentication headers %s".formatted(authHeaders), ResponseCodeFamily.FOURXX_AA)
                .withHeaders(headers, authHeaders));
    }

    private Set<String> authHeaders(FuzzingData data) {
        Set<String> authHeaders = new LinkedHashSet<>(data.securityHeaders());
        filesArguments.getHeaders().keySet().stream().filter(name -> CREDENTIAL_NAME.matcher(name).matches()).forEach(authHeaders::add);
        return authHeaders;
    }

    @Override
    public String description() {
        return "sends requests without the authentication headers and expects 401 or 403";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
