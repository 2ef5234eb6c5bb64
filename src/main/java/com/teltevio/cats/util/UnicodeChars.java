package com.teltevio.cats.util;

import java.util.List;

/**
 * The troublesome characters that fuzzers and mutators put into string values: control characters, unicode whitespaces,
 * single code point emojis and multi code point emojis (sequences joined by zero-width joiners or modifiers).
 */
public final class UnicodeChars {
    public static final List<String> CONTROL_CHARS = List.of("\r", "\n", "\t", "\u0000", "\u0007", "\u007f", "\u0085");

    public static final List<String> WHITESPACES = List.of(" ", "\u00A0", "\u2000", "\u3000", "\u1680");

    public static final List<String> SINGLE_CODE_POINT_EMOJIS = List.of("\uD83D\uDC7B", "\uD83E\uDD16", "\u2615");

    /**
     * Family (man, woman, girl), rainbow flag, woman astronaut with a skin tone.
     */
    public static final List<String> MULTI_CODE_POINT_EMOJIS = List.of(
            "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67",
            "\uD83C\uDFF3\uFE0F\u200D\uD83C\uDF08",
            "\uD83D\uDC69\uD83C\uDFFE\u200D\uD83D\uDE80");

    private UnicodeChars() {
    }

    /**
     * The value with the characters inserted after its first half of code points (the characters alone for an empty value).
     */
    public static String insertInMiddle(String value, String chars) {
        int middle = value.offsetByCodePoints(0, value.codePointCount(0, value.length()) / 2);
        return value.substring(0, middle) + chars + value.substring(middle);
    }
}
