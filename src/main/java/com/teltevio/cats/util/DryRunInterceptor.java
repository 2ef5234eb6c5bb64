package com.teltevio.cats.util;

import com.teltevio.cats.args.FilterArguments;
import jakarta.annotation.Priority;
import jakarta.inject.Inject;
import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.Interceptor;
import jakarta.interceptor.InvocationContext;
import org.jboss.logging.Logger;

import java.util.Map;
import java.util.TreeMap;

/**
 * With --dryRun: sends no request and writes no file; counts the tests of each path and prints the counts at the end.
 */
@DryRun
@Interceptor
@Priority(Interceptor.Priority.APPLICATION)
public class DryRunInterceptor {
    private static final Logger LOGGER = Logger.getLogger(DryRunInterceptor.class);

    @Inject
    FilterArguments filterArguments;

    private final Map<String, Integer> testsPerPath = new TreeMap<>();
    private String currentPath;

    @AroundInvoke
    Object intercept(InvocationContext context) throws Exception {
        if (!filterArguments.isDryRun()) {
            return context.proceed();
        }
        switch (context.getMethod().getName()) {
            case "beforeFuzz" -> {
                currentPath = (String) context.getParameters()[1];
                return context.proceed();
            }
            case "startSession", "afterFuzz" -> {
                return context.proceed();
            }
            case "createAndExecuteTest" -> testsPerPath.merge(currentPath, 1, Integer::sum);
            case "endSession" -> {
                testsPerPath.forEach((path, tests) -> LOGGER.infof("%s: %d tests", path, tests));
                LOGGER.infof("Dry run: %d tests in total", testsPerPath.values().stream().mapToInt(Integer::intValue).sum());
            }
            default -> {
                // nothing is sent or written
            }
        }
        return null;
    }
}
