package co.prinezo.feelapp.ui_components.mood_ball;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.FeelEmotionSeekbar;
import device.Device;

@RunWith(PhoneVm.class)
@Config(sdk = 35)
public class MoodBallJobsTest {

    @Test
    public void probe() throws Exception {
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        show(phone, "wait:1000");
        show(phone, "click:fragment_mood_ball_happy");
        tap(phone, "fragment_mood_ball_2_rv", "Friends");
        show(phone, "click:fragment_mood_ball_2_continue_btn");
        ((FeelEmotionSeekbar) phone.current().findViewById(R.id.fragment_mood_ball_3_seekbar))._setProgress(7);
        show(phone, "click:fragment_mood_ball_3_done_btn");
        show(phone, "type:fragment_mood_ball_4_feeling_et=A walk with friends");
        show(phone, "click:fragment_mood_ball_4_continue_btn");
        show(phone, "type:fragment_mood_ball_4_feeling_et=This is good");
        show(phone, "click:fragment_mood_ball_4_continue_btn");
        show(phone, "type:fragment_mood_ball_4_feeling_et=I laughed");
        show(phone, "click:fragment_mood_ball_4_continue_btn");
        show(phone, "wait:1000");
        show(phone, "click:fragment_mood_ball_7a_done_btn");
        show(phone, "wait:1000");
        show(phone, "click:fragment_mood_ball_7c_skip");
        show(phone, "wait:2000");
        System.out.println("JOURNALS " + get("user/journals?limit=10&presign=1"));
    }

    static void show(Device phone, String step) throws Exception {
        Activity a = phone.step(step);
        System.out.println("NOW " + step + " -> " + a.getClass().getSimpleName() + " " + phone.texts());
    }

    /** Taps the item of a list that shows the text, as a finger would. */
    static void tap(Device phone, String list, String text) throws Exception {
        RecyclerView rv = phone.current().findViewById(phone.current().getResources().getIdentifier(list, "id", phone.current().getPackageName()));
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 1280);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(R.id.item_tag);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                phone.step("wait:200");
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + list);
    }

    /** A registered user signed in as the login screen leaves one: the id_token, the credentials and the API host kept where the app keeps them. */
    static Device signedIn(Class<?> screen, String extra, String value) throws Exception {
        server.Servers.start();
        String email = "mood" + System.nanoTime() + "@example.org";
        post(API + "user/register", "{\"participant_email\":\"" + email + "\",\"participant_password\":\"Secret123!\",\"participant_id\":\"FEEL-1003\"}");
        JsonObject credentials = JsonParser.parseString(post("http://auth.app.example:18081/oauth/ro",
                "{\"client_id\":\"feelapp-android\",\"connection\":\"Username-Password-Authentication\",\"username\":\""
                        + email + "\",\"password\":\"Secret123!\"}")).getAsJsonObject();
        token = credentials.get("id_token").getAsString();
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putString("username_pref", email).putString("password_pref", "Secret123!")
                .putString("bearer_token_pref", token)
                .putBoolean("feature_emotion_location_eligible", true).putString("api_url", API).commit();
        app.getNetModule().setHost(API);
        Device phone = new Device();
        phone.launch().startActivity(new Intent(phone.current(), screen).putExtra(extra, value));
        return phone;
    }

    static String token;

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static final String API = "http://api.app.example:18080/production/";

    static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
