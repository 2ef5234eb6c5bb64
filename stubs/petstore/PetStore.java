// Stand-in for the REST service that cats tests: a small in-memory pet store implementing stubs/petstore/openapi.yml (JDK only).
// Run: java stubs/petstore/PetStore.java [port]   (default port 8000, bound to the loopback interface)

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.*;
import java.time.LocalDate;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class PetStore implements HttpHandler {

    /** Ends the request with an error status and the body {"error": message}. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static final Set<String> KINDS = Set.of("dog", "cat", "bird");
    static final Set<String> FIELDS = Set.of("name", "kind", "age", "weight", "email", "birthDate", "tags", "vaccinated");
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern DATE = Pattern.compile("^[0-9]{4}-[0-9]{2}-[0-9]{2}$");
    static final Pattern INTEGER = Pattern.compile("^-?[0-9]+$");
    static final BigDecimal MIN_WEIGHT = new BigDecimal("0.1"), MAX_WEIGHT = new BigDecimal("200");

    // In-memory store: id -> insertion sequence number -> serialized pet (the skip list keeps insertion order).
    static final ConcurrentHashMap<String, Long> SEQ_BY_ID = new ConcurrentHashMap<>();
    static final ConcurrentSkipListMap<Long, String> PETS = new ConcurrentSkipListMap<>();
    static final AtomicLong SEQ = new AtomicLong();

    public static void main(String[] args) throws IOException {
        int port = 8000;
        try {
            if (args.length > 0) port = Integer.parseInt(args[0]);
            if (port < 0 || port > 65535) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            System.err.println("usage: java PetStore.java [port]");
            System.exit(2);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new PetStore());
        server.setExecutor(Executors.newFixedThreadPool(16));
        server.start();
        System.out.println("PetStore listening on http://localhost:" + server.getAddress().getPort());
        System.out.flush();
    }

    // ------------------------------------------------------------------ routing

    @Override
    public void handle(HttpExchange ex) {
        try {
            try {
                route(ex, ex.getRequestBody().readAllBytes());
            } catch (ApiError e) {
                send(ex, e.status, toJson(Map.of("error", e.getMessage())));
            } catch (Throwable t) { // a real bug: report it as 500 and keep serving
                t.printStackTrace();
                send(ex, 500, toJson(Map.of("error", "internal server error: " + t)));
            }
        } catch (Throwable t) {
            t.printStackTrace(); // response already started or client gone
        } finally {
            ex.close();
        }
    }

    static void route(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
        if ("/pets".equals(path)) {
            switch (method) {
                case "GET" -> listPets(ex);
                case "POST" -> createPet(ex, body);
                default -> notAllowed(ex, "GET, POST");
            }
        } else if (path != null && path.startsWith("/pets/") && path.length() > 6 && path.indexOf('/', 6) < 0) {
            switch (method) {
                case "GET" -> getPet(ex, path.substring(6));
                case "DELETE" -> deletePet(ex, path.substring(6));
                default -> notAllowed(ex, "GET, DELETE");
            }
        } else {
            throw new ApiError(404, "no such resource: " + path);
        }
    }

    static void notAllowed(HttpExchange ex, String allow) {
        ex.getResponseHeaders().set("Allow", allow);
        throw new ApiError(405, "method " + ex.getRequestMethod() + " not allowed, allowed: " + allow);
    }

    // ------------------------------------------------------------------ operations

    static void createPet(HttpExchange ex, byte[] body) throws IOException {
        requireApiKey(ex);
        String requestId = ex.getRequestHeaders().getFirst("X-Request-Id");
        if (requestId != null && codePoints(requestId) > 64) throw bad("X-Request-Id must be at most 64 characters");
        if (body.length == 0) throw bad("request body is required");
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(body)).toString();
        } catch (CharacterCodingException e) {
            throw bad("request body is not valid UTF-8");
        }
        if (!(new JsonParser(text).parseDocument() instanceof Map<?, ?> input)) throw bad("request body must be a JSON object");
        Map<String, Object> pet = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString();
        pet.put("id", id);
        pet.putAll(validatePet(input));
        String json = toJson(pet);
        long seq = SEQ.incrementAndGet();
        PETS.put(seq, json);
        SEQ_BY_ID.put(id, seq);
        send(ex, 201, json);
    }

    static void listPets(HttpExchange ex) throws IOException {
        int limit = 20;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (!"limit".equals(decode(eq < 0 ? pair : pair.substring(0, eq), "query parameter name"))) continue; // others ignored
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), "limit");
            BigInteger n = INTEGER.matcher(value).matches() ? new BigInteger(value) : BigInteger.ZERO;
            if (n.signum() <= 0 || n.compareTo(BigInteger.valueOf(100)) > 0) throw bad("limit must be an integer between 1 and 100");
            limit = n.intValue();
            break;
        }
        StringBuilder sb = new StringBuilder("[");
        for (String pet : PETS.values()) {
            if (limit-- == 0) break;
            sb.append(sb.length() > 1 ? "," : "").append(pet);
        }
        send(ex, 200, sb.append(']').toString());
    }

    static void getPet(HttpExchange ex, String rawId) throws IOException {
        String id = parseId(rawId);
        Long seq = SEQ_BY_ID.get(id.toLowerCase());
        String pet = seq == null ? null : PETS.get(seq);
        if (pet == null) throw new ApiError(404, "pet " + id + " not found");
        send(ex, 200, pet);
    }

    static void deletePet(HttpExchange ex, String rawId) throws IOException {
        requireApiKey(ex);
        String id = parseId(rawId);
        Long seq = SEQ_BY_ID.remove(id.toLowerCase());
        if (seq == null || PETS.remove(seq) == null) throw new ApiError(404, "pet " + id + " not found");
        send(ex, 204, null);
    }

    // ------------------------------------------------------------------ validation

    static void requireApiKey(HttpExchange ex) {
        String key = ex.getRequestHeaders().getFirst("X-API-Key");
        if (key == null || key.isBlank()) throw new ApiError(401, "missing X-API-Key header");
    }

    static String decode(String raw, String what) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw bad(what + " is not correctly percent-encoded");
        }
    }

    static String parseId(String rawId) {
        String id = decode(rawId, "id");
        try {
            if (id.length() == 36 && UUID.fromString(id).toString().equalsIgnoreCase(id)) return id;
        } catch (IllegalArgumentException ignored) { // not a UUID
        }
        throw bad("id must be a UUID");
    }

    static Map<String, Object> validatePet(Map<?, ?> input) {
        for (Object key : input.keySet()) {
            if ("id".equals(key)) throw bad("id is read-only and must not be sent");
            if (!FIELDS.contains(key)) throw bad("unknown field '" + key + "'");
        }
        for (String required : List.of("name", "kind")) {
            if (!input.containsKey(required)) throw bad(required + " is required");
        }
        Map<String, Object> pet = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : input.entrySet()) {
            String field = (String) e.getKey();
            Object v = e.getValue();
            if (v == null) throw bad(field + " must not be null");
            switch (field) {
                case "name" -> {
                    int len = codePoints(string(field, v));
                    if (len < 1 || len > 30) throw bad("name must be between 1 and 30 characters");
                }
                case "kind" -> {
                    if (!KINDS.contains(string(field, v))) throw bad("kind must be one of dog, cat, bird");
                }
                case "age" -> {
                    if (!(v instanceof BigInteger n)) throw bad("age must be an integer");
                    if (n.bitLength() > 31) throw bad("age must be a 32-bit integer");
                    if (n.signum() < 0 || n.intValue() > 100) throw bad("age must be between 0 and 100");
                }
                case "weight" -> {
                    BigDecimal d = v instanceof BigInteger i ? new BigDecimal(i) : v instanceof BigDecimal b ? b : null;
                    if (d == null) throw bad("weight must be a number");
                    if (d.compareTo(MIN_WEIGHT) < 0 || d.compareTo(MAX_WEIGHT) > 0) throw bad("weight must be between 0.1 and 200");
                }
                case "email" -> {
                    String s = string(field, v);
                    // The pre-checks are implied by the pattern; they keep the regex linear on long inputs.
                    boolean ok = s.chars().noneMatch(c -> c == ' ' || (c >= '\t' && c <= '\r'))
                            && s.indexOf('@') == s.lastIndexOf('@') && EMAIL.matcher(s).matches();
                    if (!ok) throw bad("email must be a valid email address");
                }
                case "birthDate" -> {
                    String s = string(field, v);
                    try {
                        if (!DATE.matcher(s).matches()) throw new DateTimeParseException("not yyyy-MM-dd", s, 0);
                        LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE);
                    } catch (DateTimeParseException ex) {
                        throw bad("birthDate must be a date in yyyy-MM-dd format");
                    }
                }
                case "tags" -> {
                    if (!(v instanceof List<?> tags)) throw bad("tags must be an array of strings");
                    if (tags.size() > 5) throw bad("tags must contain at most 5 items");
                    for (Object tag : tags) {
                        if (!(tag instanceof String t)) throw bad("tags items must be strings");
                        if (codePoints(t) > 20) throw bad("tags items must be at most 20 characters");
                    }
                }
                case "vaccinated" -> {
                    if (!(v instanceof Boolean)) throw bad("vaccinated must be a boolean");
                }
                default -> throw new IllegalStateException("unhandled field " + field);
            }
            pet.put(field, v);
        }
        return pet;
    }

    static String string(String field, Object v) {
        if (v instanceof String s) return s;
        throw bad(field + " must be a string");
    }

    static int codePoints(String s) {
        return s.codePointCount(0, s.length());
    }

    // ------------------------------------------------------------------ HTTP / JSON output

    static void send(HttpExchange ex, int status, String json) throws IOException {
        if (json == null || "HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String toJson(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, v);
        return sb.toString();
    }

    static void writeJson(StringBuilder sb, Object v) {
        if (v instanceof String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else if (v instanceof Map<?, ?> m) {
            sb.append('{');
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                writeJson(sb, String.valueOf(e.getKey()));
                writeJson(sb.append(':'), e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) writeJson(i > 0 ? sb.append(',') : sb, l.get(i));
            sb.append(']');
        } else if (v instanceof BigDecimal d) {
            sb.append(d.toPlainString());
        } else {
            sb.append(v); // BigInteger, Boolean or null
        }
    }

    // ------------------------------------------------------------------ JSON input

    /** Strict RFC 8259 parser: object -> LinkedHashMap, array -> List, integer -> BigInteger, other number -> BigDecimal. */
    static final class JsonParser {
        private static final int MAX_DEPTH = 256;
        private final String s;
        private int pos;

        JsonParser(String s) {
            this.s = s;
        }

        Object parseDocument() {
            Object v = value(0);
            skipWs();
            if (pos < s.length()) throw fail("unexpected trailing content");
            return v;
        }

        private ApiError fail(String what) {
            return bad("request body is not valid JSON: " + what + " at offset " + pos);
        }

        private void skipWs() {
            while (pos < s.length() && " \t\r\n".indexOf(s.charAt(pos)) >= 0) pos++;
        }

        private boolean consume(char c) {
            skipWs();
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!consume(c)) throw fail("expected '" + c + "'");
        }

        private Object value(int depth) {
            skipWs();
            if (depth > MAX_DEPTH) throw fail("nesting too deep");
            if (pos >= s.length()) throw fail("unexpected end of input");
            char c = s.charAt(pos);
            if (c == '{') {
                pos++;
                Map<String, Object> map = new LinkedHashMap<>();
                if (consume('}')) return map;
                do {
                    skipWs();
                    if (pos >= s.length() || s.charAt(pos) != '"') throw fail("expected field name");
                    String key = string();
                    if (map.containsKey(key)) throw bad("duplicate field '" + key + "'");
                    expect(':');
                    map.put(key, value(depth + 1));
                } while (consume(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                if (consume(']')) return list;
                do list.add(value(depth + 1)); while (consume(','));
                expect(']');
                return list;
            }
            if (c == '"') return string();
            if (c == '-' || (c >= '0' && c <= '9')) return number();
            for (Object literal : new Object[] {true, false, null}) {
                if (s.startsWith(String.valueOf(literal), pos)) {
                    pos += String.valueOf(literal).length();
                    return literal;
                }
            }
            throw fail("unexpected character '" + c + "'");
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            pos++; // opening quote
            while (true) {
                if (pos >= s.length()) throw fail("unterminated string");
                char c = s.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c < 0x20) throw fail("unescaped control character in string");
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = pos < s.length() ? s.charAt(pos++) : 0;
                switch (e) {
                    case '"', '\\', '/' -> sb.append(e);
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'n' -> sb.append('\n');
                    case 'r' -> sb.append('\r');
                    case 't' -> sb.append('\t');
                    case 'u' -> {
                        char u = hex4();
                        if (Character.isHighSurrogate(u) && s.startsWith("\\u", pos)) {
                            pos += 2;
                            char low = hex4();
                            if (!Character.isLowSurrogate(low)) throw fail("unpaired surrogate escape");
                            sb.append(u).append(low);
                        } else if (Character.isSurrogate(u)) {
                            throw fail("unpaired surrogate escape");
                        } else {
                            sb.append(u);
                        }
                    }
                    default -> throw fail("invalid escape");
                }
            }
        }

        private char hex4() {
            if (pos + 4 > s.length()) throw fail("truncated \\u escape");
            int v = 0;
            for (int i = 0; i < 4; i++) {
                int d = "0123456789abcdef".indexOf(Character.toLowerCase(s.charAt(pos++)));
                if (d < 0) throw fail("invalid \\u escape");
                v = v * 16 + d;
            }
            return (char) v;
        }

        private Object number() {
            int start = pos;
            if (s.charAt(pos) == '-') pos++;
            if (pos < s.length() && s.charAt(pos) == '0') pos++;
            else if (!digits()) throw fail("invalid number");
            boolean integer = true;
            if (pos < s.length() && s.charAt(pos) == '.') {
                integer = false;
                pos++;
                if (!digits()) throw fail("invalid number");
            }
            if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
                integer = false;
                pos++;
                if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) pos++;
                if (!digits()) throw fail("invalid number");
            }
            String text = s.substring(start, pos);
            try {
                return integer ? new BigInteger(text) : new BigDecimal(text);
            } catch (NumberFormatException | ArithmeticException e) {
                throw fail("number out of range");
            }
        }

        private boolean digits() {
            int start = pos;
            while (pos < s.length() && s.charAt(pos) >= '0' && s.charAt(pos) <= '9') pos++;
            return pos > start;
        }
    }
}
