// Stand-in plumbing shared by the loopback servers: one request read whole, one reply written.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request as the handlers see it, and the ways to answer it. */
final class Http {
    final HttpExchange exchange;
    final String method;
    /** The path below the server's context, without a leading or trailing slash. */
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final byte[] body;

    /** An answer with a status other than 200, its text shown as the message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    Http(HttpExchange exchange, String context) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String p = exchange.getRequestURI().getRawPath().substring(context.length());
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        this.path = decode(p);
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        this.body = exchange.getRequestBody().readAllBytes();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The bearer token of the Authorization header, or null. */
    String bearer() {
        String h = header("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    /** The body as a JSON object; an empty body is an empty object. */
    JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Fail(400, "The request body is not a JSON object.");
    }

    /** A field of the JSON body that must be a non-empty string. */
    static String required(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty()) throw new Fail(400, "Missing " + key + ".");
        return e.getAsString().trim();
    }

    static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The Host header (name and port) the client used, to build URLs that lead back here. */
    String host() {
        String h = header("Host");
        return h != null ? h : "localhost:" + exchange.getLocalAddress().getPort();
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    void json(int status, JsonElement json) throws IOException {
        send(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    void text(int status, String text) throws IOException {
        send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
