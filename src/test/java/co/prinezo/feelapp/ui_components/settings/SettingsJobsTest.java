/*
 * Drives SettingsActivity for a signed-in user by clicking a child view inside each row. Outcomes
 * are read back from the server metadata via SignedIn.call, from the feel-app_pref preferences, or
 * from the exported file. Tests cover notifications and the privacy page, sleep mode with its bed
 * time and fall-asleep delay, location tracking with its duration and auto tracking, and a debug
 * export started by tapping the version row.
 */
package co.prinezo.feelapp.ui_components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.utilities.PacketValidationResult;
import co.prinezo.feelapp.utilities.debugfeature.DebugFeature;
import device.Device;

/** Settings as a signed-in user opens them: notifications, sleep mode, location tracking, the hidden debug export. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobsTest {

    /**
     * Rows reuse child ids such as content_switch, so the child is looked up inside the given row.
     * A lookup over the whole activity would find the first such child instead.
     */
    private static View row(Activity a, int row, int child) {
        return a.findViewById(row).findViewById(child);
    }

    @Test
    public void notificationsTurnOffAfterConfirmingAndOnAgain() throws Exception {
        Device phone = SignedIn.phone("settings@example.org");
        Activity settings = SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        assertTrue(settings instanceof SettingsActivity);
        // Turning notifications off needs the confirmation's positive button, but turning them on
        // again has no such step.
        row(settings, R.id.activity_settings_enable_notifications, R.id.content_switch).performClick();
        phone.step("click:button1");
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, settings).contains("\"notifications\":\"off\"")));
        row(settings, R.id.activity_settings_enable_notifications, R.id.content_switch).performClick();
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, settings).contains("\"notifications\":\"on\"")));

        phone.step("click:activity_settings_privacy_policy");
        WebView page = settings.findViewById(R.id.activity_settings_webview);
        // The loaded URL doubles as the failure message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("privacy"));
        // the policy's host refuses the connection: the page closes and the settings show again
        assertTrue(SignedIn.until(phone, () -> page.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.activity_settings_scroll_container).getVisibility());
    }

    /**
     * Clicks row number item in the latest dialog's list, passing the position as the id too.
     */
    private static void pick(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
    }

    @Test
    public void sleepModeWithItsTimesAndLocationTrackingWithItsDurationAndAutoTracking() throws Exception {
        Device phone = SignedIn.phone("sleepmode@example.org");
        Activity settings = SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        row(settings, R.id.activity_settings_enable_sleep_mode, R.id.content_switch).performClick();
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, settings).contains("\"sleep_mode\":\"ELIGIBLE_ACTIVATED\"")));
        row(settings, R.id.activity_settings_sleep_mode_bed_time, R.id.content_icon).performClick();
        // The time picker is the latest dialog; updateTime sets 22:30 and the positive button
        // saves it. The check stops after 22:30 with no closing quote, so trailing seconds still
        // match.
        TimePickerDialog bedTime = (TimePickerDialog) ShadowDialog.getLatestDialog();
        bedTime.updateTime(22, 30);
        bedTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, settings).contains("\"sleep_start_time\":\"22:30")));
        row(settings, R.id.activity_settings_sleep_mode_fall_asleep_time, R.id.content_icon).performClick();
        pick(1);
        // The stored value is entry 1 of settings_fall_asleep_time_values, the same index picked
        // in the dialog.
        String after = "\"sleep_start_after\":\"" + settings.getResources().getStringArray(R.array.settings_fall_asleep_time_values)[1];
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, settings).contains(after)));

        row(settings, R.id.activity_settings_enable_location_tracking, R.id.content_switch).performClick();
        phone.step("allow");
        row(settings, R.id.activity_settings_location_tracking_duration, R.id.content_icon).performClick();
        pick(0);
        SignedIn.settle(phone);
        row(settings, R.id.auto_tracking_enable, R.id.content_switch).performClick();
        SignedIn.settle(phone);
        // Duration and auto tracking are checked in local preferences: entry 0 of
        // settings_tracking_duration, matching pick(0), and auto_track_enabled true.
        String chosen = settings.getResources().getStringArray(R.array.settings_tracking_duration)[0];
        assertEquals(chosen, settings.getSharedPreferences("feel-app_pref", 0).getString("location_tracking_duration", null));
        assertTrue(settings.getSharedPreferences("feel-app_pref", 0).getBoolean("auto_track_enabled", false));
        // No general error popup may appear while these settings change.
        assertTrue(phone.texts().toString(), !phone.texts().contains(settings.getString(R.string.popup_error_general)));
    }

    @Test
    public void twelveTapsOnTheVersionExportTheLogWithLocalTimes() throws Exception {
        // Kolkata's offset of plus five thirty differs from UTC, so an export written in UTC would
        // not match the expected local time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Device phone = SignedIn.phone("debug@example.org");
        Activity settings = SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        String pid = settings.getSharedPreferences("feel-app_pref", 0).getString("participant_id_pref", "");
        // A record one minute old is persisted directly, giving the export a known row.
        long at = System.currentTimeMillis() - 60_000;
        DebugFeature.persistToDb(at, pid, new PacketValidationResult(), false);
        View version = row(settings, R.id.activity_settings_app_version, R.id.content_icon_description);
        assertEquals("1.21.0", ((TextView) version).getText().toString());
        // Twelve taps on the version text start the export, which the positive button confirms.
        for (int i = 0; i < 12; i++) version.performClick();
        phone.step("click:button1");
        File dir = new File(settings.getCacheDir(), "csvs");
        // Exactly one file must appear in the cache's csvs directory; listFiles is null until the
        // directory exists.
        assertTrue(SignedIn.until(phone, () -> dir.listFiles() != null && dir.listFiles().length == 1));
        File[] csvs = dir.listFiles();
        List<String> lines = Files.readAllLines(csvs[0].toPath());
        // The pattern prints the offset as +0530, so 10:15:00 local reads as T10:15:00 UTC+0530.
        // The row compared is line index 1, not the first line.
        String local = Instant.ofEpochMilli(at).atZone(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss 'UTC'Z"));
        assertTrue(lines.toString(), lines.get(1).startsWith(local + ",1,0,"));
    }
}
