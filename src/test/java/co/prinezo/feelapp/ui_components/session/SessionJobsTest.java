package co.prinezo.feelapp.ui_components.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.session.fragments.NoScheduleDaysAvailableFragment;
import co.prinezo.feelapp.utilities.MyZoomUtils;
import device.Device;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** Scheduling therapy sessions: a signed-in user opens the sessions screen as the program quest opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the meeting stand-in stays in a joined meeting for the process: the failed join goes first
public class SessionJobsTest {

    private Device phone;

    @Test
    public void aFailedJoinShowsItsMessage() throws Exception {
        // FEEL-1090's next session starts 5 minutes after registering; this user has no name to show in the meeting
        openSessions("FEEL-1090", false);
        phone.step("click:activity_session_footer_btn");
        settle();
        assertEquals("Joining the meeting failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    @Test
    public void aUserJoinsTheSessionAboutToStart() throws Exception {
        openSessions("FEEL-1090", true);
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith("Your session starts in")));
        assertTrue(phone.current().findViewById(co.prinezo.feelapp.R.id.activity_session_footer_btn).isEnabled());
        phone.step("click:activity_session_footer_btn");
        settle();
        // the number and password of the session link, and the user's name (a join without one fails)
        assertEquals("1234567890", MyZoomUtils.getMeetingID());
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    @Test
    public void completedSessionsAndTheTherapistShowWithNoNextSession() throws Exception {
        // FEEL-1091 held all 8 sessions of the program: GET user/sessions has no next_session
        openSessions("FEEL-1091", false);
        assertTrue(phone.texts().toString(), phone.texts().contains("Anna Berg"));
        assertTrue(phone.texts().toString(), phone.texts().contains("8 sessions completed"));
        phone.step("click:therapist_info");
        settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("MSc Clinical Psychology"));
    }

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
        // the overview shows the intro's part alone until the weekly series is set
        assertFalse(phone.texts().toString(), phone.texts().contains("Confirm"));
    }

    @Test
    public void aUserSchedulesTheWeeklySeriesAfterTheIntroAndSeesTheNextSession() throws Exception {
        openSessionsAsNewUser();
        phone.step("click:activity_session_popup_btn");
        settle();
        phone.step("click:fragment_sessions_choose_gender_female");
        settle();
        phone.step("click:fragment_session_schedule_intro_txt_lets_start");
        settle();
        pick("fragment_sessionScheduleChooseDay_recycler");
        pick("fragment_sessionScheduleChooseTime_recycler");
        // POST user/session/prereserve holds the intro slot, then the weekly availability
        phone.step("click:fragment_sessions_schedule_continue");
        settle();
        pick("fragment_sessionScheduleChooseDay_recycler");
        pick("fragment_sessionScheduleChooseTime_recycler");
        // the third week falls while the therapists are away
        phone.step("click:fragment_sessionScheduleIntern_week_info");
        settle();
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("One week is skipped:")));
        phone.step("click:button1");
        assertFalse(phone.texts().toString(), phone.texts().contains("Change first session"));
        phone.step("click:fragment_sessions_schedule_intermediate_confirm");
        settle();
        // POST user/session/schedule stored them: the confirmation names the therapist from GET user/sessions
        assertTrue(phone.texts().toString(), phone.texts().contains("Anna Berg"));
        phone.step("click:confirm_button");
        settle();
        Activity a = phone.current();
        a.startActivity(new Intent(a, SessionActivity.class));
        settle();
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith("Your next session is on")));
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

    private void openSessionsAsNewUser() throws Exception {
        openSessions("FEEL-1001", false);
    }

    /** Registers PID's user over HTTP as the registration screens do (a complete one has a name), logs in on the login screen, then opens SessionActivity. */
    private void openSessions(String pid, boolean complete) throws Exception {
        phone = new Device();
        phone.launch();
        phone.step("wait:1000");
        String email = "session" + System.nanoTime() + "@example.org";
        Accounts.seed(email, "Secret123!", pid, complete);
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
