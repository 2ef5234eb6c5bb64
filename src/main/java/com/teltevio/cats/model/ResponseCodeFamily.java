package com.teltevio.cats.model;

import java.util.List;

/**
 * The response codes that a test expects.
 */
public enum ResponseCodeFamily {
    TWOXX(List.of("2XX")),
    FOURXX(List.of("4XX")),
    FOURXX_AA(List.of("401", "403")),
    FOURXX_NF(List.of("404")),
    FOURXX_GONE(List.of("404", "410")),
    FOURXX_MT(List.of("405"));

    private final List<String> codes;

    ResponseCodeFamily(List<String> codes) {
        this.codes = codes;
    }

    public boolean matches(int code) {
        return codes.stream().anyMatch(expected -> matchesCode(expected, code));
    }

    public String asString() {
        return String.join("|", codes);
    }

    /**
     * Whether a code such as 404, or a family such as 4XX, covers the given code.
     */
    public static boolean matchesCode(String expected, int code) {
        String value = expected.trim().toUpperCase();
        if (value.endsWith("XX")) {
            return value.length() == 3 && value.charAt(0) - '0' == code / 100;
        }
        return value.equals(String.valueOf(code));
    }
}
