/*
 * Walks the mood ball logging flow step by step on a simulated phone for a user registered and
 * signed in directly over HTTP, then reads the newest moment back from the API. signedIn registers
 * a fresh user, saves its token and credentials in the app's preferences and opens the requested
 * screen. tap, words and arrive drive the screens, and take writes a fixed audio file where the
 * recorder writes. lastMoment, get and post talk to the API; get uses the token signedIn keeps in
 * the static field, so signedIn must run first in each test.
 */
package co.prinezo.feelapp.ui_components.mood_ball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallLogLocationAddressSearchFragment;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.FeelEmotionSeekbar;
import device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoodBallJobsTest {

    @Test
    public void aHappyMomentIsLoggedThroughEveryStepAndTheThanksScreenOffersWhatsNext() throws Exception {
        // The extra says where the mood ball was opened from.
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_happy");
        tap(phone, "fragment_mood_ball_2_rv", "Friends");
        phone.step("click:fragment_mood_ball_2_continue_btn");
        // This touch on the seek bar is expected to produce the Intensity of 7 asserted below.
        phone.step("touch:seekbar=65");
        phone.step("click:fragment_mood_ball_3_done_btn");
        // Three words steps in order: events, thoughts and behaviours.
        words(phone, "A walk with friends", "This is good", "I laughed");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        // Done on the time step, then skip on the location step.
        phone.step("click:fragment_mood_ball_7c_skip");
        arrive(phone);

        JsonObject moment = lastMoment();
        assertEquals("Joyous", moment.get("Feeling").getAsString());
        assertEquals("[\"friends\"]", moment.get("Tags").toString());
        assertEquals("7", moment.get("Intensity").getAsString());
        assertEquals("A walk with friends", moment.get("Events").getAsString());
        assertEquals("This is good", moment.get("Thoughts").getAsString());
        assertEquals("I laughed", moment.get("Behaviours").getAsString());
        // Accepts a timestamp within 120 s of one minute before now, that is from 180 s ago up to
        // 60 s ahead.
        assertTrue(Math.abs(System.currentTimeMillis() - 60_000 - moment.get("timestamp").getAsLong()) < 120_000);
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Thanks for logging!", "View my journal", "Go to my program")));
        // A happy moment gets no mood booster offer.
        assertFalse(texts.contains("Try a mood booster"));
    }

    @Test
    public void aSadMomentTakesTheThinkingTrapsAndBodilySensationsStepsAndOffersAMoodBooster() throws Exception {
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_sad");
        tap(phone, "fragment_mood_ball_2_rv", "Loneliness");
        phone.step("click:fragment_mood_ball_2_continue_btn");
        ((FeelEmotionSeekbar) phone.current().findViewById(R.id.fragment_mood_ball_3_seekbar))._setProgress(4);
        phone.step("click:fragment_mood_ball_3_done_btn");
        words(phone, "Nobody called", "Nobody cares");
        // The sad path adds a thinking-traps list and a bodily-sensations list; each is left with
        // the same step 5 continue button.
        tap(phone, "tags_rv", "Catastrophizing");
        phone.step("click:fragment_mood_ball_5_continue_btn");
        words(phone, "I stayed in bed");
        tap(phone, "fragment_mood_ball_5_rv", "Heavy");
        phone.step("click:fragment_mood_ball_5_continue_btn");
        phone.step("wait:1000");
        // One click on the time arrow moves the moment's time, so the check below expects about
        // five minutes earlier: from 420 s ago up to 180 s ago.
        phone.step("click:item_log_time_arrow_right");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        phone.step("click:fragment_mood_ball_7c_skip");
        arrive(phone);

        JsonObject moment = lastMoment();
        assertEquals("Sad", moment.get("Feeling").getAsString());
        assertEquals("[\"loneliness\"]", moment.get("Tags").toString());
        assertEquals("4", moment.get("Intensity").getAsString());
        assertEquals("Nobody called", moment.get("Events").getAsString());
        assertEquals("Nobody cares", moment.get("Thoughts").getAsString());
        assertEquals("I stayed in bed", moment.get("Behaviours").getAsString());
        assertEquals("[\"Catastrophizing\"]", moment.get("CognitiveDistortions").toString());
        assertEquals("[\"heavy\"]", moment.get("BodilySensations").toString());
        assertTrue(Math.abs(System.currentTimeMillis() - 300_000 - moment.get("timestamp").getAsLong()) < 120_000);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Thanks for logging!", "Try a mood booster")));
    }

    @Test
    public void anEmptyCustomTagIsRefusedAndATypedOneIsAddedAndSelected() throws Exception {
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_calm");
        phone.step("click:fragment_mood_ball_2_add_tag");
        // Pressing add with nothing typed leaves the dialog open, so its title is still shown.
        phone.step("click:dialog_mood_ball_edittext_btn");
        assertTrue(phone.texts().toString(), phone.texts().contains("Add a feeling"));
        phone.step("type:dialog_mood_ball_edittext_et=Sunshine");
        phone.step("click:dialog_mood_ball_edittext_btn");
        assertFalse(phone.texts().contains("Add a feeling"));
        phone.step("click:fragment_mood_ball_2_continue_btn");
        phone.step("click:fragment_mood_ball_3_skip");
        // Three empty answers pass through the words steps without content.
        words(phone, "", "", "");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        phone.step("click:fragment_mood_ball_7c_skip");
        arrive(phone);
        // A custom tag keeps its typed case, unlike built-in tags, which are stored lower-case.
        assertEquals("[\"Sunshine\"]", lastMoment().get("Tags").toString());
    }

    @Test
    public void aVoiceNoteIsRecordedPlayedBackAndKeptAsTheSituation() throws Exception {
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_happy");
        tap(phone, "fragment_mood_ball_2_rv", "Friends");
        phone.step("click:fragment_mood_ball_2_continue_btn");
        phone.step("click:fragment_mood_ball_3_skip");
        phone.step("click:fragment_mood_ball_4_mic_img");
        // allow answers the microphone permission request.
        phone.step("allow");
        phone.step("click:fragment_record_record_btn");
        // Two seconds of device time pass while recording. The file name is read now, and take
        // fills that file with known bytes so the upload can be compared.
        MoodBallActivity mood = (MoodBallActivity) phone.step("wait:2000");
        String name = new File(mood.getAudioFileName()).getName();
        byte[] take = take(mood.getAudioFileName());
        // The second press stops recording and shows the playback player.
        phone.step("click:fragment_record_record_btn");
        CustomAudioPlayer player = mood.findViewById(R.id.fragment_record_playback_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        phone.step("click:exo_play");
        // Playback runs in real time, so this polls until the player reports it is playing.
        assertTrue(SignedIn.until(phone, () -> player.getPlayer().isPlaying()));
        phone.step("click:fragment_record_playback_done_btn");
        // Lets the recorder screen close and its upload finish before the remaining words.
        arrive(phone);
        // Only two answers are typed, because the voice note filled the first words step.
        words(phone, "This is good", "I laughed");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        phone.step("click:fragment_mood_ball_7c_skip");
        arrive(phone);

        JsonObject moment = lastMoment();
        String events = moment.get("Events").getAsString();
        // Events holds the uploaded file's URL, which ends in the recorded file's name;
        // downloading it must give back exactly the bytes take wrote.
        assertTrue(events, events.contains(".s3.amazonaws.com/") && events.endsWith("/" + name));
        assertEquals("This is good", moment.get("Thoughts").getAsString());
        try (InputStream in = new URL(events).openStream()) {
            assertArrayEquals(take, in.readAllBytes());
        }
    }

    @Test
    public void aSadMomentWithAVoiceNoteForItsThoughtsKeepsTheSadThinkingTrapsAndSensations() throws Exception {
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_sad");
        tap(phone, "fragment_mood_ball_2_rv", "Loneliness");
        phone.step("click:fragment_mood_ball_2_continue_btn");
        phone.step("click:fragment_mood_ball_3_skip");
        words(phone, "Nobody called");
        phone.step("click:fragment_mood_ball_4_mic_img");
        phone.step("allow");
        phone.step("click:fragment_record_record_btn");
        // The returned bytes are not needed here; the file only needs content to upload.
        take(((MoodBallActivity) phone.step("wait:2000")).getAudioFileName());
        phone.step("click:fragment_record_record_btn");
        phone.step("click:fragment_record_playback_done_btn");
        arrive(phone);
        tap(phone, "tags_rv", "Catastrophizing");
        phone.step("click:fragment_mood_ball_5_continue_btn");
        words(phone, "I stayed in bed");
        tap(phone, "fragment_mood_ball_5_rv", "Heavy");
        phone.step("click:fragment_mood_ball_5_continue_btn");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        phone.step("click:fragment_mood_ball_7c_skip");
        arrive(phone);

        JsonObject moment = lastMoment();
        assertEquals("Sad", moment.get("Feeling").getAsString());
        // The voice note was recorded on the thoughts step, so Thoughts holds the URL.
        assertTrue(moment.get("Thoughts").getAsString().contains(".s3.amazonaws.com/"));
        assertEquals("[\"Catastrophizing\"]", moment.get("CognitiveDistortions").toString());
        assertEquals("[\"heavy\"]", moment.get("BodilySensations").toString());
    }

    @Test
    public void aSearchedPlaceIsConfirmedOnTheExpandedMapAndStoredAsTheMomentsLocation() throws Exception {
        Device phone = signedIn(MoodBallActivity.class, "CAME_FROM", "My Program");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_happy");
        tap(phone, "fragment_mood_ball_2_rv", "Friends");
        phone.step("click:fragment_mood_ball_2_continue_btn");
        phone.step("click:fragment_mood_ball_3_skip");
        words(phone, "", "", "");
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        // button1 is the positive button of the dialog that appears; allow then answers the
        // permission request.
        phone.step("click:button1");
        phone.step("allow");
        phone.step("click:fragment_mood_ball_7c_address_edit");
        // Robolectric's geocoder answers per instance: the address search's own one is told what the device would find.
        Object places = ((MoodBallLogLocationAddressSearchFragment) ((FragmentActivity) phone.current()).getSupportFragmentManager()
                .findFragmentById(R.id.mood_ball_activity_root)).placesClient;
        // The geocoder is a private field, so reflection with setAccessible reaches it.
        Field geocoder = places.getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address found = new Address(Locale.UK);
        found.setThoroughfare("High Street");
        found.setSubThoroughfare("12");
        found.setLocality("Oxford");
        found.setPostalCode("OX1 4AA");
        found.setLatitude(51.752);
        found.setLongitude(-1.2577);
        // The shadow of that very geocoder is given the single address to answer with.
        shadowOf((Geocoder) geocoder.get(places)).setFromLocation(List.of(found));
        phone.step("type:fragment_mood_ball_7c_address_search=High Street");
        // The result shows street plus number on one line, and town plus postcode on the other.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("High Street 12", "Oxford OX1 4AA")));
        // The four-argument tap matches on the address line rather than on a tag.
        tap(phone, "fragment_mood_ball_7c_address_search_results", R.id.item_location_result_address_line_1, "High Street 12");
        phone.step("click:fragment_mood_ball_7c_address_confirm");
        phone.step("click:fragment_mood_ball_7c_done_btn");
        arrive(phone);

        JsonObject location = lastMoment().getAsJsonObject("media").getAsJsonObject("location");
        // A delta of 0 demands the exact coordinates; source user_input marks a searched place.
        assertEquals(51.752, location.get("latitude").getAsDouble(), 0);
        assertEquals(-1.2577, location.get("longitude").getAsDouble(), 0);
        assertEquals("user_input", location.get("source").getAsString());
        assertTrue(phone.texts().toString(), phone.texts().contains("Thanks for logging!"));
    }

    /** Writes what the microphone would have recorded to PATH: a few seconds of AAC frames in ADTS headers; returns the bytes. */
    static byte[] take(String path) throws Exception {
        // One 13-byte frame written 100 times gives 1300 bytes.
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC, 0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 100; i++) out.write(frame);
        // Files.write replaces any content at the path; the same bytes are returned for the later
        // comparison.
        Files.write(Paths.get(path), out.toByteArray());
        return out.toByteArray();
    }

    /** Lets the answers of the calls in flight reach the main looper (they take real time) and settles. */
    static void arrive(Device phone) throws Exception {
        // The real sleep lets network threads answer; the simulated step then runs their callbacks
        // on the main looper.
        Thread.sleep(1000);
        phone.step("wait:500");
    }

    /** Types each answer into the words step showing and continues to the next. */
    static void words(Device phone, String... answers) throws Exception {
        // Each answer is typed and continued, and an empty string leaves the field empty.
        for (String answer : answers) {
            phone.step("type:fragment_mood_ball_4_feeling_et=" + answer);
            phone.step("click:fragment_mood_ball_4_continue_btn");
        }
    }

    static JsonObject lastMoment() throws Exception {
        // Only the newest moment is fetched; get(0) throws if the user has none.
        return JsonParser.parseString(get("user/journals?limit=1&presign=1")).getAsJsonArray().get(0).getAsJsonObject();
    }

    static void show(Device phone, String step) throws Exception {
        // Prints the step, the activity it led to and the visible texts.
        Activity a = phone.step(step);
        System.out.println("NOW " + step + " -> " + a.getClass().getSimpleName() + " " + phone.texts());
    }

    /** Taps the item of a list that shows the text, as a finger would, once the list's content has come from the backend. */
    static void tap(Device phone, String list, String text) throws Exception {
        tap(phone, list, R.id.item_tag, text);
    }

    /** The tap lands on the nearest view from the text up to its item that answers clicks. */
    static void tap(Device phone, String list, int item, String text) throws Exception {
        // Resolves the list's id name to a resource id at run time.
        RecyclerView rv = phone.current().findViewById(phone.current().getResources().getIdentifier(list, "id", phone.current().getPackageName()));
        // Up to 20 tries. Each try measures the list 720 px wide and up to 1280 px tall, then lays
        // it out, so rows fetched from the backend in the meantime get bound; settle runs between
        // tries.
        for (int tries = 0; tries < 20; tries++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 720, 1280);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i).findViewById(item);
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                    while (!v.hasOnClickListeners() && v != rv.getChildAt(i)) v = (View) v.getParent();
                    v.performClick();
                    phone.step("wait:200");
                    return;
                }
            }
            SignedIn.settle(phone);
        }
        // Reached only when all 20 tries found no row with that text.
        throw new AssertionError("no " + text + " in " + list);
    }

    /** A registered user signed in as the login screen leaves one: the id_token, the credentials and the API host kept where the app keeps them. */
    static Device signedIn(Class<?> screen, String extra, String value) throws Exception {
        // A user name built from nanoTime keeps each test's registration distinct.
        server.Servers.start();
        String email = "mood" + System.nanoTime() + "@example.org";
        // The JSON is built by concatenation; the values contain no quotes.
        post(API + "user/register", "{\"participant_email\":\"" + email + "\",\"participant_password\":\"Secret123!\",\"participant_id\":\"FEEL-1003\"}");
        JsonObject credentials = JsonParser.parseString(post("http://auth.app.example:18081/oauth/ro",
                "{\"client_id\":\"feelapp-android\",\"connection\":\"Username-Password-Authentication\",\"username\":\""
                        + email + "\",\"password\":\"Secret123!\"}")).getAsJsonObject();
        // The id_token is kept in the static field for get and lastMoment.
        token = credentials.get("id_token").getAsString();
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        // The keys are the ones the app reads for the stored login, the token, location
        // eligibility and the API host.
        app.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putString("username_pref", email).putString("password_pref", "Secret123!")
                .putString("bearer_token_pref", token)
                .putBoolean("feature_emotion_location_eligible", true).putString("api_url", API).commit();
        // Points the app's network module at the same API host.
        app.getNetModule().setHost(API);
        Device phone = new Device();
        // launch returns the first activity, which starts the requested screen with the extra.
        phone.launch().startActivity(new Intent(phone.current(), screen).putExtra(extra, value));
        return phone;
    }

    static String token;

    static String get(String path) throws Exception {
        // There is no status check; getInputStream throws an IOException for error replies.
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static final String API = "http://api.app.example:18080/production/";

    static String post(String url, String json) throws Exception {
        // Sends the JSON body without a token and returns the reply body as text.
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
