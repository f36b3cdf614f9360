/*
 * Drives the vitals screen end to end on a simulated phone. A signed-in participant first sees
 * their metric boxes, with the emotion-log prompt in the mood box. A moment posted through the
 * backend then replaces that prompt with its feeling, intensity and time once the screen is
 * reopened. Finally the user logs out through the profile screen, and a second participant is
 * registered and logs in on the same Device. The vitals screen must then show only that
 * participant's values, so nothing of the first account may carry over.
 */
package co.prinezo.feelapp.ui_components.vitals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.profile.ProfileActivity;
import device.Device;

/**
 * Vitals from GET user/vitals: the boxes with the participant's own metrics, and the mood box with the last logged
 * moment or, before one, the emotion-log prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1000dp")
public class VitalsJobsTest {

    @Test
    public void theBoxesShowTheParticipantsMetricsAndTheMoodBoxTheLastLoggedMoment() throws Exception {
        Device phone = new Device();
        SignedIn.open(phone, "vitals@example.org", "FEEL-1001", VitalsActivity.class);
        // Waits for the value to arrive from the backend before reading all texts; asserting
        // earlier could catch the screen before its data loads.
        SignedIn.until(phone, () -> phone.texts().contains("62"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(
                "Heart rate", "Resting", "62", "bpm", "Mood", "Log your emotion", "How do you feel right now?",
                "Sleep", "Time in bed", "8", "10", "Wake-ups", "2")));
        // Nothing in this participant's data yields a vital event, so no such row may appear.
        assertFalse(phone.texts().contains("Vital event"));

        // the mood ball's POST user/moment
        String logged = SignedIn.call("POST", "user/moment?Feeling=Joyous&Intensity=7", "{}", phone.current());
        // The response text is parsed from index 4, so its first four characters are skipped
        // before the JSON object. Its created field holds the moment's epoch milliseconds.
        long created = JsonParser.parseString(logged.substring(4)).getAsJsonObject().get("created").getAsLong();
        // The screen is opened anew so it fetches the vitals again and picks up the logged moment.
        SignedIn.open(phone, SignedIn.intent(phone, VitalsActivity.class));
        SignedIn.until(phone, () -> phone.texts().contains("Joyous"));
        // The expected label is built from created in the JVM's default zone, with the short
        // weekday and a 24-hour clock. For example, a Tuesday at 14:05 gives "Tue, 14:05" under an
        // English default locale, so the check follows whatever zone the runner uses.
        String at = Instant.ofEpochMilli(created).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("EEE, HH:mm"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Joyous", "7", at)));
        assertFalse(phone.texts().contains("Log your emotion"));

        // the user logs out and a participant of their own logs in on the same phone
        SignedIn.open(phone, SignedIn.intent(phone, ProfileActivity.class));
        phone.step("click:fragment_profile_logout_btn");
        // button1 is the platform's positive button of the logout confirmation dialog.
        phone.step("click:button1");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof LoginActivity));
        // Registration goes straight to the backend with no activity behind it, hence the null;
        // the new account gets a participant ID of its own.
        SignedIn.call("POST", "user/register", "{\"participant_email\":\"vitals-other@example.org\",\"participant_password\":\"secret\","
                + "\"participant_id\":\"FEEL-1002\"}", null);
        phone.step("type:fragment_login_email_input=vitals-other@example.org");
        phone.step("type:fragment_login_pass_input=secret");
        phone.step("click:fragment_login_login_btn");
        assertTrue(SignedIn.until(phone, () -> !(phone.current() instanceof LoginActivity)));
        SignedIn.open(phone, SignedIn.intent(phone, VitalsActivity.class));
        // Waits for a value only the second participant's data shows, which confirms the screen
        // reloaded under the new account.
        SignedIn.until(phone, () -> phone.texts().contains("71"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("71", "35", "Log your emotion")));
        // Neither the first participant's 62 nor their logged Joyous may survive the account
        // switch.
        assertFalse(phone.texts().toString(), phone.texts().contains("62") || phone.texts().contains("Joyous"));
    }
}
