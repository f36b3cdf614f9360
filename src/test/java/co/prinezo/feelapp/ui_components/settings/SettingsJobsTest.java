package co.prinezo.feelapp.ui_components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    private static View row(Activity a, int row, int child) {
        return a.findViewById(row).findViewById(child);
    }

    @Test
    public void notificationsTurnOffAfterConfirmingAndOnAgain() throws Exception {
        Device phone = SignedIn.phone("settings@example.org");
        Activity settings = SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        assertTrue(settings instanceof SettingsActivity);
        row(settings, R.id.activity_settings_enable_notifications, R.id.content_switch).performClick();
        phone.step("click:button1");
        SignedIn.settle(phone);
        assertTrue(SignedIn.call("GET", "user/metadata", null, settings).contains("\"notifications\":\"off\""));
        row(settings, R.id.activity_settings_enable_notifications, R.id.content_switch).performClick();
        SignedIn.settle(phone);
        assertTrue(SignedIn.call("GET", "user/metadata", null, settings).contains("\"notifications\":\"on\""));
    }

    @Test
    public void twelveTapsOnTheVersionExportTheLogWithLocalTimes() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Device phone = SignedIn.phone("debug@example.org");
        Activity settings = SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        String pid = settings.getSharedPreferences("feel-app_pref", 0).getString("participant_id_pref", "");
        long at = System.currentTimeMillis() - 60_000;
        DebugFeature.persistToDb(at, pid, new PacketValidationResult(), false);
        View version = row(settings, R.id.activity_settings_app_version, R.id.content_icon_description);
        for (int i = 0; i < 12; i++) version.performClick();
        phone.step("click:button1");
        SignedIn.settle(phone);
        File[] csvs = new File(settings.getCacheDir(), "csvs").listFiles();
        assertEquals(1, csvs.length);
        List<String> lines = Files.readAllLines(csvs[0].toPath());
        String local = Instant.ofEpochMilli(at).atZone(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss 'UTC'Z"));
        assertTrue(lines.toString(), lines.get(1).startsWith(local + ",1,0,"));
    }
}
