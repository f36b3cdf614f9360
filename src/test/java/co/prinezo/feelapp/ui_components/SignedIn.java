package co.prinezo.feelapp.ui_components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import device.Device;

/** A user registered with the backend stand-in and signed in the way LoginActivity stores a sign-in (with its is_relief flag). */
public final class SignedIn {
    private static String token;

    private SignedIn() {}

    /** Registers EMAIL for participant PID, signs in and opens SCREEN as the app opens it from its menus. */
    public static Activity open(Device phone, String email, String pid, Class<? extends Activity> screen) throws Exception {
        phone.launch();
        Activity a = phone.step("wait:1000");
        post("http://api.app.example:18080/production/user/register", "{\"participant_email\":\"" + email
                + "\",\"participant_password\":\"Secret-1\",\"participant_id\":\"" + pid + "\"}");
        JsonObject credentials = post("http://localhost:18081/oauth/ro", "{\"client_id\":\"feelapp-android\",\"username\":\""
                + email + "\",\"password\":\"Secret-1\",\"connection\":\"Username-Password-Authentication\",\"grant_type\":\"password\"}");
        HttpURLConnection info = (HttpURLConnection) new URL("http://localhost:18081/userinfo").openConnection();
        info.setRequestProperty("Authorization", "Bearer " + credentials.get("access_token").getAsString());
        JsonObject metadata;
        try (InputStream in = info.getInputStream()) {
            metadata = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("user_metadata");
        }
        a.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("is_relief", metadata.get("is_relief").getAsBoolean())
                .putString("username_pref", email).putString("password_pref", "Secret-1")
                .putString("bearer_token_pref", token = credentials.get("id_token").getAsString()).commit();
        a.startActivity(new Intent(a, screen));
        return phone.step("wait:3000");
    }

    /** GET PATH from the backend as the signed-in user. */
    public static JsonElement get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.app.example:18080/production/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static JsonObject post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
