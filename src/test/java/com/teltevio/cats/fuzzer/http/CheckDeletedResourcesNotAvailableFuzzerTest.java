package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.PetStoreServer;
import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.model.FuzzingData;
import com.teltevio.cats.model.HttpMethod;
import com.teltevio.cats.report.ExecutionStatisticsListener;
import com.teltevio.cats.report.TestCaseListener;
import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import org.junit.jupiter.api.Test;
import picocli.CommandLine;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

@QuarkusTest
class CheckDeletedResourcesNotAvailableFuzzerTest {
    private static final FuzzingData GET_PET = new FuzzingData(HttpMethod.GET, "/pets/{id}", List.of(), "{}", Map.of(), Set.of(),
            Map.of("id", "3fa85f64-5717-4562-b3fc-2c963f66afa6"), Set.of("200", "404"), Set.of(HttpMethod.GET, HttpMethod.DELETE), null, Set.of());

    @Inject
    CheckDeletedResourcesNotAvailableFuzzer fuzzer;
    @Inject
    CatsGlobalContext globalContext;
    @Inject
    TestCaseListener listener;
    @Inject
    ExecutionStatisticsListener statistics;
    @Inject
    ApiArguments apiArguments;
    @Inject
    ReportingArguments reportingArguments;

    @Test
    void eachDeletedResourceOfThePathIsCheckedOnceForNotFound() {
        new CommandLine(apiArguments).parseArgs("-s", PetStoreServer.url());
        new CommandLine(reportingArguments).parseArgs("-o", "target/check-deleted");
        listener.initReportingPath();
        String deleted = "/pets/" + UUID.randomUUID();
        globalContext.getSuccessfulDeletes().addAll(Set.of(deleted, "/owners/7"));
        long successes = statistics.getSuccesses();
        long all = statistics.getAll();

        fuzzer.fuzz(GET_PET);
        fuzzer.fuzz(GET_PET);

        assertEquals(all + 1, statistics.getAll());
        assertEquals(successes + 1, statistics.getSuccesses());
        assertEquals(Set.of("/owners/7"), globalContext.getSuccessfulDeletes());
    }
}
