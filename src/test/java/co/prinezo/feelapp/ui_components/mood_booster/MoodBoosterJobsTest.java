/*
 * Drives the mood booster screens on a simulated Device signed in as a seeded user, then reads
 * completion counts back through GET user/exercises. openBreathing signs in, checks the booster
 * list texts and taps row 0 to reach the breathing screen. open taps any row and waits half a
 * second for the next screen, and done looks up one exercise's completed count. One test records
 * the breathing exercise and a web page booster; the other drives the breathing animators and
 * timer directly.
 */
package co.prinezo.feelapp.ui_components.mood_booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.mood_booster.custom_view.BreathingView;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import device.Device;

/** Mood boosters from GET user/moodboosters and the breathing exercise, recorded with POST user/moodbooster. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoodBoosterJobsTest {

    /**
     * Row 0 must be the breathing exercise, or the instanceof check fails. The list assertion uses
     * the visible texts as its message, so a failure shows what the screen held.
     */
    static Device openBreathing(String email) throws Exception {
        Device phone = new Device();
        SignedIn.open(phone, email, "FEEL-1001", MoodBoosterActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(
                "Mood boosters", "Breathing exercise", "Take a short walk", "Listen to a favourite song")));
        open(phone, 0);
        assertTrue(phone.current() instanceof MoodBoosterBreathingActivity);
        return phone;
    }

    /** Taps the booster at POSITION of the list on top. */
    static void open(Device phone, int position) throws Exception {
        RecyclerView rv = phone.current().findViewById(R.id.activity_mood_booster_rv);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so POSITION
        // must be a row on screen; otherwise this line throws NullPointerException.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        phone.step("wait:500");
    }

    /**
     * Scans every module's exercises for ID and returns its completed count. It returns -1 when ID
     * is absent, so a missing exercise fails an equality check instead of throwing.
     */
    static int done(String id) throws Exception {
        for (JsonElement m : SignedIn.get("user/exercises").getAsJsonArray()) {
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("exercises")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("completed").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void aBoosterOpensAsAWebPageOrTheBreathingScreenAndIsRecorded() throws Exception {
        Device phone = openBreathing("boost@example.org");
        // 0 here and 1 after the finish tap show that finishing is what records the exercise.
        assertEquals(0, done("brex"));
        phone.step("click:fragment_mood_booster_breathing_timer_button");
        phone.step("click:fragment_mood_booster_breathing_finish_btn");
        phone.step("wait:1000");
        assertTrue(phone.current() instanceof MoodBoosterActivity);
        assertEquals(1, done("brex"));

        // a web page booster, left, asks whether it was finished; Yes records it
        open(phone, 1);
        assertTrue(phone.current() instanceof WebviewActivity);
        phone.step("click:back_btn");
        assertTrue(phone.texts().toString(), phone.texts().contains("Did you finish this mood booster?"));
        phone.step("click:button2");
        // Polled with SignedIn.until rather than asserted once, because the recording that follows
        // the dialog answer may arrive after the click returns.
        assertTrue(SignedIn.until(phone, () -> done("walk") == 1));
    }

    @Test
    public void theBreathingExerciseRunsInhaleHoldAndExhaleWithItsTimerAndStops() throws Exception {
        Device phone = openBreathing("breathe@example.org");
        BreathingView view = phone.current().findViewById(R.id.fragment_mood_booster_breathing_view);
        TextView breath = phone.current().findViewById(R.id.breath);
        TextView timer = phone.current().findViewById(R.id.fragment_mood_booster_breathing_timer_tv);
        // Inhale runs 4000 ms and exhale waits 2000 ms (the hold) before its own 4000 ms, so one
        // breath takes 10 s.
        assertEquals(4000, view.inhaleAnimator.getDuration());
        assertEquals(2000, view.exhaleAnimator.getStartDelay());
        assertEquals(4000, view.exhaleAnimator.getDuration());
        assertEquals("Breathe in", breath.getText().toString());
        assertEquals("00:00:00", timer.getText().toString());

        phone.step("click:fragment_mood_booster_breathing_timer_button");
        // A real 1.5 s sleep lets the running timer pass one second, which the check on the
        // stopped value relies on.
        Thread.sleep(1500);
        // end() jumps the inhale to its end, which switches the text to Hold. The exhale's delay
        // is zeroed so start() shows Breathe out at once instead of 2000 ms later.
        view.inhaleAnimator.end();
        assertEquals("Hold", breath.getText().toString());
        view.exhaleAnimator.setStartDelay(0);
        view.exhaleAnimator.start();
        assertEquals("Breathe out", breath.getText().toString());
        phone.step("click:fragment_mood_booster_breathing_timer_button");
        String stopped = timer.getText().toString();
        // The timer reads hh:mm:ss with zero padding, so string order matches time order; a value
        // of 00:00:01 or more proves it counted.
        assertTrue(stopped, stopped.compareTo("00:00:01") >= 0);
        // Waiting after the stop tap and comparing the text again shows that the timer no longer
        // counts.
        Thread.sleep(500);
        phone.step("wait:100");
        assertEquals(stopped, timer.getText().toString());
    }
}
