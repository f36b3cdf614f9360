package co.prinezo.feelapp.ui_components.notifications;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.sleep_quality.SleepQualityActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import device.Device;

/** The notification centre: the list, marking read, a button's action (the wellbeing check-in), a row's action
 * (the sleep-quality questions) and its dismissal once answered. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationsJobsTest {

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tapRow(Activity a, int list, int index) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        ((ViewGroup) rv.getChildAt(index)).getChildAt(0).performClick();
    }

    @Test
    public void aButtonOpensTheCheckInWhichIsAnsweredAndTheRowIsRead() throws Exception {
        Device phone = SignedIn.phone("notes@example.org");
        Activity list = SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        assertTrue(phone.texts().toString(), phone.texts().contains("How have you been this week?"));
        withText(list.getWindow().getDecorView(), "Check in").performClick();
        for (int i = 0; i < 4; i++) SignedIn.settle(phone);
        Activity checkIn = phone.current();
        assertTrue(String.valueOf(checkIn), checkIn instanceof CheckInActivity);
        assertTrue(SignedIn.call("GET", "user/checknotifications", null, checkIn).contains("\"unread_notifications\":0"));
        ((SeekBar) checkIn.findViewById(R.id.fragment_wellbeing_questions_was_feeling_interested)).setProgress(4);
        phone.step("click:fragment_wellbeing_questions_submit");
        SignedIn.settle(phone);
        assertTrue(phone.texts().toString(), phone.current().findViewById(R.id.fragment_wellbeing_questions_submit) == null);
    }

    @Test
    public void aRowOpensTheSleepQuestionsAndTheAnsweredNotificationIsDismissed() throws Exception {
        Device phone = SignedIn.phone("sleep@example.org");
        Activity list = SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        withText(list.getWindow().getDecorView(), "How did you sleep last night?").performClick();
        for (int i = 0; i < 4; i++) SignedIn.settle(phone);
        Activity sleep = phone.current();
        assertTrue(String.valueOf(sleep), sleep instanceof SleepQualityActivity);
        tapRow(sleep, R.id.sleep_quality_question_list, 0);
        tapRow(sleep, R.id.rest_quality_question_list, 1);
        phone.step("click:fragment_sleep_quality_questions_submit");
        SignedIn.settle(phone);
        assertTrue(phone.texts().toString(), sleep.findViewById(R.id.fragment_sleep_quality_questions_submit) == null);
        assertTrue(!SignedIn.call("GET", "user/notifications?limit=10", null, sleep).contains("How did you sleep"));
    }
}
