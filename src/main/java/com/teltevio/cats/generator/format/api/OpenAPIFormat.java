package com.teltevio.cats.generator.format.api;

import java.util.List;

/**
 * A string format of OpenAPI (such as date-time or email): the format names it serves and values of three kinds.
 */
public interface OpenAPIFormat {

    /**
     * The format names, as written in contracts, that this bean serves.
     */
    List<String> matchingFormats();

    /**
     * A value that conforms to the format.
     */
    String generateValidValue();

    /**
     * A value that looks like the format but breaks it, such as the date 2021-02-30.
     */
    String generateAlmostValidValue();

    /**
     * A value that has nothing to do with the format.
     */
    String generateTotallyWrongValue();
}
