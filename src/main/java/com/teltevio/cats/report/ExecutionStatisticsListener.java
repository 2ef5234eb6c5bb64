package com.teltevio.cats.report;

import jakarta.inject.Singleton;

/**
 * Counts the results of a run; the number of errors is the program's exit code.
 */
@Singleton
public class ExecutionStatisticsListener {
    private long successes;
    private long warnings;
    private long errors;
    private long skipped;
    private long authErrors;
    private long ioErrors;

    public void increaseSuccess() {
        successes++;
    }

    public void increaseWarns() {
        warnings++;
    }

    public void increaseErrors() {
        errors++;
    }

    public void increaseSkipped() {
        skipped++;
    }

    public void increaseAuthErrors() {
        authErrors++;
    }

    public void increaseIoErrors() {
        ioErrors++;
    }

    public long getSuccesses() {
        return successes;
    }

    public long getWarnings() {
        return warnings;
    }

    public long getErrors() {
        return errors;
    }

    public long getSkipped() {
        return skipped;
    }

    public long getAll() {
        return successes + warnings + errors;
    }

    /**
     * What to check when most tests failed for the same outside reason, or null.
     */
    public String getAdvice() {
        if (getAll() > 0 && ioErrors * 2 > getAll()) {
            return "Most tests could not reach the service: check --server and that the service is up";
        }
        if (getAll() > 0 && authErrors * 2 > getAll()) {
            return "Most tests were answered 401 or 403: check the credentials given with -H or --basicauth";
        }
        return null;
    }
}
