/*
 * Runs onboarding end to end: it registers a user over HTTP, logs in through the login screen,
 * fills and submits the demographics form, then pages through the welcome tours and informational
 * material screens and rebuilds one from saved state. The public static helpers share one pattern:
 * HTTP calls go straight to the API, while await interleaves real-time sleeps with simulated
 * main-looper time so the app's background network calls can finish. The screen-level helpers open
 * activities with Robolectric, move their pagers page by page, and collect the texts that are
 * visible.
 */
package co.prinezo.feelapp.ui_components.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnBoardingDemographicsFragment;
import device.Device;

/** Onboarding through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnboardingJobsTest {
    /**
     * Prefix of every HTTP call made in this file; it must match the API the app itself talks to.
     */
    public static final String API = "http://api.app.example:18080/production/";

    /** One call to a stand-in server; returns the body, fails on an error status. */
    public static String http(String method, String url, String bearer, String json) throws Exception {
        // A body is written only when json is given, so GET requests carry none, and the
        // Content-Type header goes only with a body.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A non-200 status fails the test here with the URL as its message, before the body is
        // read.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Lets the app's background calls come back, settling the main looper in between. */
    public static void await(Device phone, int rounds) throws Exception {
        // Each round sleeps 300 ms of real time, so background threads can answer, then advances
        // the phone 500 ms. For example, 8 rounds give about 2.4 s of real time and 4 s of
        // simulated time.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(300);
            phone.step("wait:500");
        }
    }

    /** The phone started and settled on the login screen. */
    public static Device start() throws Exception {
        Device phone = new Device();
        phone.launch();
        // Gives the launch screen time to hand over to the login screen.
        phone.step("wait:2500");
        return phone;
    }

    /** Registers (POST user/register, as the app's registration does), then logs in on the login screen. */
    public static Device signIn(String email, String pid) throws Exception {
        Device phone = start();
        // Registration has to happen before the login attempt. The password here must match the
        // one typed below.
        http("POST", API + "user/register", null,
                "{\"participant_email\":\"" + email + "\",\"participant_password\":\"Secret123!\",\"participant_id\":\"" + pid + "\"}");
        phone.step("type:fragment_login_email_input=" + email);
        phone.step("type:fragment_login_pass_input=Secret123!");
        phone.step("click:fragment_login_login_btn");
        // Login runs background calls, so it is given several await rounds.
        await(phone, 8);
        return phone;
    }

    /**
     * Clicks a field that opens a list dialog, then clicks one of its items. The item view is
     * built by the adapter for that position, and the position also serves as the row id. If the
     * click does not open an AlertDialog, the cast fails.
     */
    private static void pick(Device phone, String field, int item) throws Exception {
        phone.step("click:" + field);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        phone.step("wait:500");
    }

    @Test
    public void aNewUserFillsTheDemographicsFormAndGoesOnToTheWristband() throws Exception {
        Device phone = signIn("hedy@example.org", "FEEL-1001");
        // Extra rounds let the app move from login to onboarding.
        await(phone, 3);
        FragmentActivity onboarding = (FragmentActivity) phone.current();
        assertTrue(onboarding instanceof OnBoardingActivity);
        OnBoardingDemographicsFragment form = (OnBoardingDemographicsFragment)
                onboarding.getSupportFragmentManager().findFragmentByTag("ONBOARDING_DEMOGRAPHICS");

        // Item 1 of the sex list is stored as "female", as the metadata check below confirms.
        pick(phone, "fragment_onboarding_demographics_sex_input", 1);
        // The month argument is zero-based, so 2 means March. The stored birthday puts the day
        // before the month, giving 05/03.
        form.onDateSet(new DatePicker(onboarding), 1990, 2, 5);
        pick(phone, "fragment_onboarding_demographics_dominant_hand_input", 0);
        pick(phone, "fragment_onboarding_demographics_wristband_hand_input", 1);
        // Each time picker is accepted with its dialog's positive button.
        phone.step("click:fragment_onboarding_demographics_sleep_mode_bedtime_input");
        phone.step("click:button1");
        phone.step("click:fragment_onboarding_demographics_sleep_mode_wake_up_input");
        phone.step("click:button1");
        pick(phone, "fragment_onboarding_demographics_sleep_mode_start_after_input", 0);

        // The name is still empty: the form is refused and nothing is stored.
        phone.step("click:fragment_onboarding_demographics_continue_btn");
        System.out.println("REFUSED " + phone.texts());
        // Every field but the name is set, so submitting shows the invalid-form message in a
        // dialog, and the activity stays on onboarding after it is dismissed.
        assertTrue(phone.texts().toString(), phone.texts().contains(onboarding.getString(co.prinezo.feelapp.R.string.login_error_msg_invalid_form)));
        phone.step("click:button1");
        assertTrue(phone.current() instanceof OnBoardingActivity);

        phone.step("type:fragment_onboarding_demographics_name_input=Grace Hopper");
        phone.step("click:fragment_onboarding_demographics_continue_btn");
        await(phone, 6);
        // The bearer token saved at login lets the test read the stored metadata directly from the
        // API.
        String bearer = phone.current().getSharedPreferences("feel-app_pref", 0).getString("bearer_token_pref", null);
        String metadata = http("GET", API + "user/metadata", bearer, null);
        System.out.println("METADATA " + metadata);
        assertTrue(metadata, metadata.contains("\"name\":\"Grace Hopper\"") && metadata.contains("\"sex\":\"female\"")
                && metadata.contains("\"birthday\":\"05/03/1990\"") && metadata.contains("\"dominant_hand\"")
                && metadata.contains("\"sleep_start_time\""));
        System.out.println("AFTER " + phone.current() + " " + phone.texts());
        // A valid form moves the app on to the wristband connection screen.
        assertTrue(phone.current() instanceof BleActivity);

    }

    /** Opens a screen the way the app's intent does and settles it; follows what it starts until it stops starting screens. */
    private static Activity open(Intent intent) throws Exception {
        // Builds the activity class named by the intent's component and runs it through create,
        // start and resume, then idles the main looper 500 ms so posted work runs.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    /** Pages a tour or a material screen through to its last page; returns the texts seen on each page. */
    private static List<String> pageThrough(Activity screen) {
        List<String> seen = new ArrayList<>();
        // Tours use one pager id and material screens the other. If neither is found, pager is
        // null and the cast below fails.
        View pager = screen.findViewById(co.prinezo.feelapp.R.id.view_pager);
        if (pager == null) pager = screen.findViewById(co.prinezo.feelapp.R.id.content_view_pager);
        // Handles both the old ViewPager and ViewPager2, whose adapters count items differently.
        int count = pager instanceof ViewPager ? ((ViewPager) pager).getAdapter().getCount() : ((ViewPager2) pager).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            if (pager instanceof ViewPager) ((ViewPager) pager).setCurrentItem(i);
            else ((ViewPager2) pager).setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // One entry per page, holding all visible texts in the window, so the list's size
            // equals the adapter's count.
            seen.add(texts(screen.getWindow().getDecorView(), new ArrayList<>()).toString());
        }
        return seen;
    }

    private static List<String> texts(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all of its children. Non-empty texts
        // are added in tree order.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void theWelcomeVariantsOpenTheirToursAndTheMaterialPagesThrough() throws Exception {
        signIn("joan@example.org", "FEEL-1003");
        Application app = RuntimeEnvironment.getApplication();
        // the extras MyProgramAdapter puts on the welcome quests of each program
        for (String[] variant : new String[][] {{"ONBOARDING_WELCOME", "OnBoardingTourActivity", "5"},
                {"ONBOARDING_WELCOME_EU", "OnBoardingEUTourActivity", "2"}, {"ONBOARDING_WELCOME_HEART", "OnBoardingEUTourActivity", "2"}}) {
            Activity welcome = open(new Intent(app, OnBoardingActivity.class).putExtra("FRAGMENT_TO_GO", variant[0]));
            welcome.findViewById(co.prinezo.feelapp.R.id.next_button).performClick();
            Intent next = shadowOf(welcome).getNextStartedActivity();
            // The regex strips everything up to the last dot, leaving the bare class name.
            assertEquals(variant[1], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            Activity tour = open(next);
            List<String> pages = pageThrough(tour);
            System.out.println("TOUR " + variant[0] + " " + pages);
            assertEquals(Integer.parseInt(variant[2]), pages.size());
            // The done button must be visible once the last page is reached.
            assertEquals(View.VISIBLE, tour.findViewById(co.prinezo.feelapp.R.id.done_button).getVisibility());
        }
        // the extras MyProgramAdapter puts on the informational material quests
        for (String[] material : new String[][] {{"about_the_study_jnj", "about_the_study_titles"}, {"orientation_content_jnj", "orientation_titles"}}) {
            Activity screen = open(new Intent(app, InformationalMaterialActivity.class).putExtra("QUEST_ID", material[0]).putExtra("Entry point", "My program"));
            // The titles array is looked up by name, so each page i must contain title i, and
            // there must be as many pages as titles.
            String[] titles = app.getResources().getStringArray(app.getResources().getIdentifier(material[1], "array", app.getPackageName()));
            List<String> pages = pageThrough(screen);
            System.out.println("MATERIAL " + material[0] + " " + pages);
            assertEquals(titles.length, pages.size());
            for (int i = 0; i < titles.length; i++) assertTrue(pages.get(i), pages.get(i).contains(titles[i]));
        }
    }

    @Test
    public void aMaterialPageKeepsItsTextAndIconWhenTheScreenIsRecreated() throws Exception {
        signIn("recreated@example.org", "FEEL-1003");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, InformationalMaterialActivity.class).putExtra("QUEST_ID", "about_the_study_jnj").putExtra("Entry point", "My program");
        ActivityController<InformationalMaterialActivity> first = Robolectric.buildActivity(InformationalMaterialActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the system ends the app in the background; back to it, the screen and its pages are built from their saved state
        Bundle saved = new Bundle();
        // Pausing, saving, stopping and destroying the screen, then building it again from the
        // saved bundle, mirrors the system ending and restoring it.
        first.pause().saveInstanceState(saved).stop().destroy();
        ActivityController<InformationalMaterialActivity> screen = Robolectric.buildActivity(InformationalMaterialActivity.class, intent).setup(saved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String[] titles = app.getResources().getStringArray(co.prinezo.feelapp.R.array.about_the_study_titles);
        List<String> shown = texts(screen.get().getWindow().getDecorView(), new ArrayList<>());
        // The restored first page still shows its title and its icon drawable.
        assertTrue(shown.toString(), shown.contains(titles[0]));
        assertNotNull(((ImageView) screen.get().findViewById(co.prinezo.feelapp.R.id.icon_view)).getDrawable());
    }
}
