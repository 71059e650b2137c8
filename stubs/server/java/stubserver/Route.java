// Part of the stub server that stands in for the app's member web service, its Remote Config fetch and its
// sign-in service: the base of every handler, with request parsing, responses and the bearer check.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class Route implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A refusal: its status, an OAuth error code for the sign-in service, and the message people see. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String message) {
            this(status, null, message);
        }

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    final Data data;

    Route(Data data) {
        this.data = data;
    }

    abstract void serve(HttpExchange ex) throws IOException;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (data) {
                serve(ex);
            }
        } catch (Fail f) {
            fail(ex, f);
        } catch (RuntimeException e) {
            fail(ex, new Fail(500, "server_error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The member web service's error body, {"error":{"message":...}}. */
    void fail(HttpExchange ex, Fail f) throws IOException {
        JsonObject message = new JsonObject();
        message.addProperty("message", f.getMessage());
        JsonObject body = new JsonObject();
        body.add("error", message);
        send(ex, f.status, body);
    }

    static void method(HttpExchange ex, String method) {
        if (!ex.getRequestMethod().equals(method)) {
            throw new Fail(405, "invalid_request", "Use " + method + " for " + ex.getRequestURI().getPath());
        }
    }

    /** The member of the request's bearer token: an access token from login.ashx or from the sign-in service. */
    JsonObject bearerMember(HttpExchange ex) {
        // Any Authorization header whose token the server still holds is accepted. The exp claim
        // written into each token is never checked, so a token works until its member signs out,
        // unlike JWT validation, which refuses a token after its exp time.
        for (String header : ex.getRequestHeaders().getOrDefault("Authorization", List.of())) {
            String member = data.tokens.bearer(header);
            if (member != null) {
                return data.members.get(member);
            }
        }
        throw new Fail(401, "Your session has expired. Please log in again.");
    }

    /** A fresh token pair of the member web service in the shape of AuthResponse. */
    JsonObject auth(String member) {
        Tokens.Grant grant = new Tokens.Grant(member, null, Tokens.LEGACY, null);
        JsonObject auth = new JsonObject();
        auth.addProperty("authToken", data.tokens.accessToken(grant, data.members.get(member)));
        auth.addProperty("refreshToken", data.tokens.refreshToken(grant));
        return auth;
    }

    static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    static String text(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static JsonObject json(HttpExchange ex) throws IOException {
        String text = text(ex);
        try {
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Fail(400, "The request is not a JSON object.");
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static void send(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    /** The URI with the given name/value pairs added to its query; pairs with a null value are left out. */
    static String withQuery(String uri, String... pairs) {
        StringBuilder b = new StringBuilder(uri);
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                b.append(b.indexOf("?") < 0 ? '?' : '&').append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
            }
        }
        return b.toString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
