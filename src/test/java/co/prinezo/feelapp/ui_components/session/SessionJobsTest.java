package co.prinezo.feelapp.ui_components.session;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.session.fragments.NoScheduleDaysAvailableFragment;
import device.Device;

/** Scheduling therapy sessions: a signed-in user opens the sessions screen as the program quest opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SessionJobsTest {

    private Device phone;

    @Test
    public void aUserPicksATherapistGenderThenAnIntroDayAndTime() throws Exception {
        openSessionsAsNewUser();
        // no session yet: GET user/sessions has no next_session
        assertTrue(phone.texts().toString(), phone.texts().contains("Schedule now"));
        phone.step("click:activity_session_popup_btn");
        settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("Female"));
        phone.step("click:fragment_sessions_choose_gender_female");
        settle();
        phone.step("click:fragment_session_schedule_intro_txt_lets_start");
        settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("Step 1 of 5"));
        pick("fragment_sessionScheduleChooseDay_recycler");
        assertTrue(phone.texts().toString(), phone.texts().contains("Step 2 of 5"));
        pick("fragment_sessionScheduleChooseTime_recycler");
        // the overview of the intro slot, with the first session's length from the availability
        assertTrue(phone.texts().toString(), phone.texts().contains("50 minutes"));
    }

    @Test
    public void withNoTherapistOfTheGenderTheNoDaysScreenOffersSupport() throws Exception {
        openSessionsAsNewUser();
        phone.step("click:activity_session_popup_btn");
        settle();
        phone.step("click:fragment_sessions_choose_gender_male");
        settle();
        Activity a = phone.current();
        assertTrue(((SessionScheduleActivity) a).getSupportFragmentManager()
                .findFragmentByTag("noScheduleDays") instanceof NoScheduleDaysAvailableFragment);
        assertTrue(phone.texts().toString(), phone.texts().contains("Contact support"));
    }

    /** Registers over HTTP as the registration screens do, logs in on the login screen, then opens SessionActivity. */
    private void openSessionsAsNewUser() throws Exception {
        phone = new Device();
        phone.launch();
        phone.step("wait:1000");
        String email = "session" + System.nanoTime() + "@example.org";
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.app.example:18080/production/user/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"participant_email\":\"" + email + "\",\"participant_password\":\"Secret123!\","
                    + "\"participant_id\":\"FEEL-1001\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() == 200);
        phone.step("type:fragment_login_email_input=" + email);
        phone.step("type:fragment_login_pass_input=Secret123!");
        phone.step("click:fragment_login_login_btn");
        for (int i = 0; i < 100 && phone.current() instanceof LoginActivity; i++) {
            Thread.sleep(200);
            phone.step("wait:200");
        }
        Activity a = phone.current();
        a.startActivity(new Intent(a, SessionActivity.class).putExtra("SESSION_LAST_SESSION_TIMESTAMP", (String) null));
        settle();
        assertTrue(phone.current() instanceof SessionActivity);
    }

    /** Lets the stand-in answer (real time) and the main looper run. */
    private void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(250);
            phone.step("wait:300");
        }
    }

    /** Taps the first row of a list, as a finger would. */
    private void pick(String list) throws Exception {
        Activity a = phone.current();
        RecyclerView r = a.findViewById(a.getResources().getIdentifier(list, "id", a.getPackageName()));
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        r.getChildAt(0).performClick();
        settle();
    }
}
