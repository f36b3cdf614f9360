package co.prinezo.feelapp.ui_components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import device.Device;

/** A phone whose user registered over HTTP (POST user/register) and logged in through the login screen. */
public final class SignedIn {
    private static final String API = "http://api.app.example:18080/production/";

    private SignedIn() {
    }

    public static Device phone(String email) throws Exception {
        Device phone = new Device();
        signIn(phone, email, "FEEL-1001");
        return phone;
    }

    /** Registers EMAIL for participant PID and logs in through the login screen of the phone's start. */
    public static void signIn(Device phone, String email, String pid) throws Exception {
        phone.launch();
        phone.step("wait:1000");
        call("POST", "user/register", "{\"participant_email\":\"" + email + "\",\"participant_password\":\"secret\","
                + "\"participant_id\":\"" + pid + "\",\"participant_timezone\":\"Europe/Berlin\"}", null);
        phone.step("type:fragment_login_email_input=" + email);
        phone.step("type:fragment_login_pass_input=secret");
        phone.step("click:fragment_login_login_btn");
        until(phone, () -> !(phone.current() instanceof LoginActivity));
        settle(phone);
    }

    /** A phone at the app's home, signed in as EMAIL, a participant of FEEL-1003 past onboarding. */
    public static Device home(String email) throws Exception {
        server.Servers.start();
        Accounts.seed(email, "secret", "FEEL-1003", true);
        Device phone = new Device();
        signIn(phone, email, "FEEL-1003");
        if (!until(phone, () -> phone.current() instanceof HomeScreenActivity))
            throw new AssertionError("not at home: " + phone.current());
        settle(phone);
        return phone;
    }

    /** Signs EMAIL in for participant PID and opens SCREEN as the app's menus open it. */
    public static Activity open(Device phone, String email, String pid, Class<? extends Activity> screen) throws Exception {
        signIn(phone, email, pid);
        return open(phone, intent(phone, screen));
    }

    /** Lets answers from the servers arrive (they come on other threads) and the app take them. */
    public static Activity settle(Device phone) throws Exception {
        Thread.sleep(250);
        return phone.step("wait:500");
    }

    /** Settles until the condition holds (answers come from the servers on other threads); returns whether it did. */
    public static boolean until(Device phone, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 30; i++) {
            if (condition.call()) return true;
            settle(phone);
        }
        return condition.call();
    }

    /** Opens a screen from the one on top, as the app's menus do. */
    public static Activity open(Device phone, Intent intent) throws Exception {
        phone.current().startActivity(intent);
        phone.step("wait:500");
        for (int i = 0; i < 4; i++) settle(phone);
        return phone.current();
    }

    public static Intent intent(Device phone, Class<? extends Activity> screen) {
        return new Intent(phone.current(), screen);
    }

    /** GET PATH from the backend as the signed-in user. */
    public static JsonElement get(String path) throws Exception {
        String body = call("GET", path, null, RuntimeEnvironment.getApplication());
        return JsonParser.parseString(body.substring(body.indexOf(' ') + 1));
    }

    /** What the backend stand-in stored for the user with EMAIL from the requests to PATH (e.g. "user/responses"), oldest first. */
    public static JsonArray recorded(String email, String path) throws Exception {
        Object user = storedUser(email);
        String data = user.getClass().getField("data").get(user).toString();
        return JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("records").getAsJsonArray(path);
    }

    /** The backend stand-in's user with EMAIL; its classes are the process's own, reached by reflection. */
    public static Object storedUser(String email) throws Exception {
        // the servers run in the process's own class loader (server.Servers), outside this test's sandbox
        Class<?> servers = Class.forName("server.Servers", true, ClassLoader.getSystemClassLoader());
        Object store = servers.getField("store").get(servers.getMethod("start").invoke(null));
        return store.getClass().getMethod("user", String.class).invoke(store, email);
    }

    /** A backend call with the signed-in user's token; returns the answer's body. */
    public static String call(String method, String path, String json, Context app) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (app != null) c.setRequestProperty("Authorization", "Bearer " + app.getSharedPreferences("feel-app_pref",
                Context.MODE_PRIVATE).getString("bearer_token_pref", ""));
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
