package com.teltevio.cats.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * One test: what was sent, what came back and the verdict. Written as TestN.json.
 */
public class CatsTestCase {
    public String testId;
    public String fuzzer;
    public String path;
    public String scenario;
    public String expectedResult;
    public String result;
    public String resultReason;
    public String resultDetails;
    public CatsRequest request;
    public CatsResponse response;

    @JsonIgnore
    public boolean isError() {
        return "error".equals(result);
    }
}
