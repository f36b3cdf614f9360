// Stand-in for the sign-in service that the Auth0 1.x Android client talks to (/oauth/ro, /userinfo, /dbconnections/change_password).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Checks the passwords of the users that the backend registered (one shared Store), issues an
 * id_token and an access token, serves the profile with its user_metadata, and takes password
 * reset requests. Errors are JSON {error, error_description}, which the client turns into an
 * AuthenticationException (getCode() = error).
 */
public final class SignIn {
    public static final String CONNECTION = "Username-Password-Authentication";
    /** Consecutive wrong passwords after which the account is blocked until its password changes. */
    static final int MAX_ATTEMPTS = 10;

    private final Store store;
    private final Backend backend;
    private final String clientId;
    private final HttpServer server;
    private final List<String> resetMails = new CopyOnWriteArrayList<>();

    public SignIn(Store store, Backend backend, int port, String clientId) throws IOException {
        this.store = store;
        this.backend = backend;
        this.clientId = clientId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            Http h = new Http(ex, "/");
            try {
                String route = h.method + " " + h.path;
                switch (route) {
                    case "POST oauth/ro": login(h); break;
                    case "GET userinfo": userInfo(h); break;
                    case "POST dbconnections/change_password": changePassword(h); break;
                    case "GET dbconnections/change_password": h.json(200, Store.GSON.toJsonTree(resetMails)); break;
                    default: h.json(404, error("not_found", "Not Found"));
                }
            } catch (Http.Fail f) {
                h.json(f.status, error("invalid_request", f.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                h.json(500, error("server_error", "Internal server error"));
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The addresses that password reset mails went to, oldest first (also GET dbconnections/change_password). */
    public List<String> resetMails() {
        return Collections.unmodifiableList(resetMails);
    }

    private void login(Http h) throws IOException {
        JsonObject body = h.json();
        if (!clientId.equals(Http.string(body, "client_id"))) {
            h.json(401, error("access_denied", "Unknown client."));
            return;
        }
        if (!CONNECTION.equals(Http.string(body, "connection"))) {
            h.json(400, error("invalid_request", "connection not found"));
            return;
        }
        Http.required(body, "username");
        Http.required(body, "password");
        Store.User u = store.user(Http.string(body, "username"));
        if (u == null) {
            h.json(403, error("invalid_user_password", "Wrong email or password."));
            return;
        }
        synchronized (u) {
            if (u.failedLogins >= MAX_ATTEMPTS) {
                h.json(429, error("too_many_attempts",
                        "Your account has been blocked after multiple consecutive login attempts."));
                return;
            }
            if (!u.password.equals(Http.string(body, "password"))) {
                u.failedLogins++;
                h.json(403, error("invalid_user_password", "Wrong email or password."));
                return;
            }
            u.failedLogins = 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id_token", store.idToken(u, "http://" + h.host() + "/", clientId));
        o.addProperty("access_token", store.accessToken(u));
        o.addProperty("token_type", "bearer");
        h.json(200, o);
    }

    private void userInfo(Http h) throws IOException {
        Store.User u = store.userOfAccessToken(h.bearer());
        if (u == null) {
            h.json(401, error("unauthorized", "Invalid access token."));
            return;
        }
        JsonObject o = new JsonObject();
        synchronized (u) {
            JsonObject meta = u.data.getAsJsonObject("user_metadata").deepCopy();
            meta.addProperty("invoke_url", backend.url(u.data.get("api_host").getAsString()));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            o.addProperty("user_id", u.sub);
            o.addProperty("email", u.email);
            o.addProperty("email_verified", false);
            o.addProperty("name", u.email);
            o.addProperty("nickname", u.email.substring(0, u.email.indexOf('@')));
            o.addProperty("created_at", iso.format(new Date(u.data.get("registered").getAsLong())));
            JsonObject identity = new JsonObject();
            identity.addProperty("connection", CONNECTION);
            identity.addProperty("user_id", u.sub.substring(u.sub.indexOf('|') + 1));
            identity.addProperty("provider", "auth0");
            identity.addProperty("isSocial", false);
            JsonArray identities = new JsonArray();
            identities.add(identity);
            o.add("identities", identities);
            o.add("user_metadata", meta);
            o.add("app_metadata", new JsonObject());
        }
        h.json(200, o);
    }

    /** Sends (records) a reset mail when the address is a user's; the answer does not tell. */
    private void changePassword(Http h) throws IOException {
        JsonObject body = h.json();
        String email = Http.required(body, "email");
        if (!clientId.equals(Http.string(body, "client_id"))) {
            h.json(401, error("access_denied", "Unknown client."));
            return;
        }
        if (!CONNECTION.equals(Http.string(body, "connection"))) {
            h.json(400, error("invalid_request", "connection not found"));
            return;
        }
        // Only appends the user's stored address to resetMails and changes nothing else, whereas
        // Auth0 emails a reset link; an unknown address still gets the same 200 answer, so the
        // reply never shows whether the account exists.
        if (store.user(email) != null) resetMails.add(store.user(email).email);
        h.send(200, "text/plain; charset=utf-8",
                "We've just sent you an email to reset your password.".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonElement error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }
}
