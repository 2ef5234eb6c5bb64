package com.teltevio.cats.generator;

import java.util.regex.Pattern;

/**
 * Builds a string that matches a regular expression of the forms common in contracts: literals, escapes such as \d or \.,
 * character classes, the dot, groups with alternatives (the first one is used) and the quantifiers ? * + {n} {n,} {n,m}.
 */
public final class RegexGenerator {
    private static final String CANDIDATES = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 -_.@+/:#!$%&*,;=?~";

    private final String regex;
    private final int repeat;
    private int pos;

    private RegexGenerator(String regex, int repeat) {
        this.regex = regex;
        this.repeat = repeat;
    }

    /**
     * A string that the regex finds and whose length is within the bounds, or null when none could be built.
     */
    public static String generate(String regex, int minLength, int maxLength) {
        try {
            Pattern pattern = Pattern.compile(regex);
            for (int repeat = 1; repeat <= Math.max(1, Math.min(minLength, 100)); repeat++) {
                String value = new RegexGenerator(regex, repeat).alternatives();
                if (value.length() >= minLength && value.length() <= maxLength && pattern.matcher(value).find()) {
                    return value;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private String alternatives() {
        String first = sequence();
        while (pos < regex.length() && regex.charAt(pos) == '|') {
            pos++;
            sequence();
        }
        return first;
    }

    private String sequence() {
        StringBuilder result = new StringBuilder();
        while (pos < regex.length() && regex.charAt(pos) != '|' && regex.charAt(pos) != ')') {
            result.append(atom().repeat(times()));
        }
        return result.toString();
    }

    private String atom() {
        char c = regex.charAt(pos++);
        switch (c) {
            case '^', '$':
                return "";
            case '(':
                boolean lookAround = regex.startsWith("?=", pos) || regex.startsWith("?!", pos)
                        || regex.startsWith("?<=", pos) || regex.startsWith("?<!", pos);
                if (regex.startsWith("?:", pos) || lookAround) {
                    pos += 2;
                } else if (regex.startsWith("?<", pos)) {
                    pos = regex.indexOf('>', pos) + 1;
                }
                String group = alternatives();
                pos++;
                return lookAround ? "" : group;
            case '[':
                int end = regex.indexOf(']', regex.charAt(pos) == ']' ? pos + 1 : pos);
                while (regex.charAt(end - 1) == '\\') {
                    end = regex.indexOf(']', end + 1);
                }
                String charClass = regex.substring(pos - 1, end + 1);
                pos = end + 1;
                return firstMatching(charClass);
            case '.':
                return "a";
            case '\\':
                char escaped = regex.charAt(pos++);
                if (escaped == 'p' || escaped == 'P') {
                    int close = regex.indexOf('}', pos);
                    String property = regex.substring(pos - 2, close + 1);
                    pos = close + 1;
                    return firstMatching(property);
                }
                return Character.isLetterOrDigit(escaped) ? firstMatching("\\" + escaped) : String.valueOf(escaped);
            default:
                return String.valueOf(c);
        }
    }

    /**
     * How many times the atom just read is repeated, from the quantifier that follows it.
     */
    private int times() {
        if (pos >= regex.length()) {
            return 1;
        }
        int min;
        int max;
        char c = regex.charAt(pos);
        if (c == '?' || c == '*' || c == '+') {
            pos++;
            min = c == '+' ? 1 : 0;
            max = c == '?' ? 1 : Integer.MAX_VALUE;
        } else if (c == '{' && regex.indexOf('}', pos) > 0 && regex.substring(pos + 1, regex.indexOf('}', pos)).matches("\\d+(,\\d*)?")) {
            String[] bounds = regex.substring(pos + 1, regex.indexOf('}', pos)).split(",", -1);
            pos = regex.indexOf('}', pos) + 1;
            min = Integer.parseInt(bounds[0]);
            max = bounds.length == 1 ? min : bounds[1].isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(bounds[1]);
        } else {
            return 1;
        }
        if (pos < regex.length() && (regex.charAt(pos) == '?' || regex.charAt(pos) == '+')) {
            pos++;
        }
        return Math.min(max, Math.max(min, repeat));
    }

    private static String firstMatching(String singleCharRegex) {
        Pattern pattern = Pattern.compile(singleCharRegex);
        return CANDIDATES.chars().mapToObj(c -> String.valueOf((char) c)).filter(c -> pattern.matcher(c).matches())
                .findFirst().orElse("");
    }
}
