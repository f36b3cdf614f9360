/*
 * Creates and inspects accounts by calling the API and sign-in services over HttpURLConnection,
 * outside the app, and offers a polling wait for the simulated phone. seed registers a user; for a
 * complete user it also logs in with the password grant and writes profile metadata using the
 * id_token it gets back. userMetadata logs in again and reads the user's metadata from userinfo
 * with the access token. All three requests go through call, which sends optional JSON, fails on
 * error statuses and parses the JSON reply.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot;


import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;


import device.Device;

/** Test helper: seeds users through the stand-in servers' own HTTP calls, and waits for the app. */
public final class Accounts {
    /**
     * Both bases end in "/", so paths are appended directly.
     */
    static final String API = "http://api.app.example:18080/production/";
    static final String AUTH = "http://auth.app.example:18081/";

    private Accounts() {
    }

    /** Registers a user (POST user/register) and, when complete, gives it a name, sex, birthday and hands. */
    public static void seed(String email, String password, String pid, boolean complete) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("participant_email", email);
        body.addProperty("participant_password", password);
        body.addProperty("participant_id", pid);
        call("POST", API + "user/register", null, body);
        // An incomplete user stops after registering, with no name, sex or birthday, which the
        // routing test expects to lead to onboarding.
        if (!complete) return;
        JsonObject login = new JsonObject();
        login.addProperty("username", email);
        login.addProperty("password", password);
        login.addProperty("connection", "Username-Password-Authentication");
        login.addProperty("client_id", "feelapp-android");
        login.addProperty("grant_type", "password");
        // The metadata PUT is authorised with the id_token, and its values ride in the query
        // string with no body.
        String idToken = call("POST", AUTH + "oauth/ro", null, login).getAsJsonObject().get("id_token").getAsString();
        call("PUT", API + "user/metadata?name=Ada&sex=female&birthday=1990-05-01&language=en&dominant_hand=right&wristband_hand=left",
                idToken, null);
    }

    /** The user_metadata that the sign-in service gives the user now. */
    public static JsonObject userMetadata(String email, String password) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("username", email);
        login.addProperty("password", password);
        login.addProperty("connection", "Username-Password-Authentication");
        login.addProperty("client_id", "feelapp-android");
        // userinfo is called with the access_token rather than the id_token.
        String accessToken = call("POST", AUTH + "oauth/ro", null, login).getAsJsonObject().get("access_token").getAsString();
        return call("GET", AUTH + "userinfo", accessToken, null).getAsJsonObject().getAsJsonObject("user_metadata");
    }

    /**
     * Sends one request with an optional bearer token and JSON body, and parses the reply body as
     * JSON of any shape; the caller picks object or array.
     */
    public static JsonElement call(String method, String url, String bearer, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        if (body != null) {
            // setDoOutput must be set before getOutputStream is called.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status of 300 or more throws an IOException naming the method, URL and code, so a
        // failed seed stops the test at once.
        if (c.getResponseCode() >= 300) throw new IOException(method + " " + url + ": " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Steps the phone until the condition holds on the top screen (network replies arrive in real time). */
    public static Activity until(Device phone, Predicate<Activity> done) throws Exception {
        // Runs at most 100 rounds of 50 ms real sleep plus 200 ms of simulated time, about 5 s
        // real and 20 s device time. It never fails by itself; it returns whatever is on top, and
        // the caller asserts.
        for (int i = 0; i < 100 && !done.test(phone.current()); i++) {
            Thread.sleep(50);
            phone.step("wait:200");
        }
        return phone.current();
    }
}
