// Stand-in for the user database that the backend and the sign-in service share: users, their data and tokens.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users live in memory, one process long. The seed content is read from the data folder
 * (-Dstubs.data, default stubs/host/data). Tokens are HMAC-signed with a key made at start.
 */
public final class Store {
    static final Gson GSON = new Gson();
    static final long TOKEN_LIFETIME_S = 36000;

    /** One user: the credentials and everything the backend keeps for it, as JSON. */
    public static final class User {
        public final String sub;
        public volatile String email;
        public volatile String password;
        /** The backend's state of this user (metadata, moments, notifications, exercises, ...). */
        public final JsonObject data;
        int failedLogins;

        User(String email, String password, JsonObject data) {
            this.sub = "auth0|" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            this.email = email;
            this.password = password;
            this.data = data;
        }
    }

    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, User> bySub = new ConcurrentHashMap<>();
    private final Map<String, User> byAccessToken = new ConcurrentHashMap<>();
    private final byte[] key = new byte[32];
    private final Path data;

    public Store(Path data) {
        this.data = data;
        new SecureRandom().nextBytes(key);
    }

    public Store() {
        this(Paths.get(System.getProperty("stubs.data", "stubs/host/data")));
    }

    /** The data file backend/NAME.json, freshly parsed (so callers may change it). */
    public JsonElement seed(String name) {
        return JsonParser.parseString(new String(file("backend/" + name + ".json"), StandardCharsets.UTF_8));
    }

    public byte[] file(String relative) {
        try {
            return Files.readAllBytes(data.resolve(relative));
        } catch (IOException e) {
            throw new IllegalStateException("missing data file " + data.resolve(relative), e);
        }
    }

    public User user(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** Adds a user; null when the email is taken. */
    public synchronized User add(String email, String password, JsonObject data) {
        String k = email.trim().toLowerCase(Locale.ROOT);
        if (byEmail.containsKey(k)) return null;
        User u = new User(email.trim(), password, data);
        byEmail.put(k, u);
        bySub.put(u.sub, u);
        return u;
    }

    // --- tokens ---

    /** A JWT (HS256) with sub, email, iat, exp: the id_token that the app sends as its bearer token. */
    public String idToken(User u, String issuer, String audience) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("sub", u.sub);
        claims.addProperty("aud", audience);
        claims.addProperty("email", u.email);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + TOKEN_LIFETIME_S);
        String signed = b64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signed + "." + b64(hmac(signed));
    }

    /** The user of a valid, unexpired id_token; null otherwise. */
    public User userOfIdToken(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        if (!b64(hmac(parts[0] + "." + parts[1])).equals(parts[2])) return null;
        try {
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
            return bySub.get(claims.get("sub").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String accessToken(User u) {
        String token = b64(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        byAccessToken.put(token, u);
        return token;
    }

    public User userOfAccessToken(String token) {
        return token == null ? null : byAccessToken.get(token);
    }

    /** HMAC-SHA256 with this process's key, for tokens and presigned URLs. */
    public byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
