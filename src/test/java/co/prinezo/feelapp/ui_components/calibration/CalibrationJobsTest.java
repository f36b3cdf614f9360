/*
 * Runs the emotion calibration quest end to end. pairedHome signs a participant in and pairs the
 * wristband, and tapQuest finds the quest row by its text and clicks it. Each test then records a
 * happy story. With no audio file written between the two record clicks, playback stays hidden,
 * the app shows the upload failure and the backend holds "fail". When take() writes a file, it
 * plays, the backend holds "success", the story is marked and no recording is left in the cache.
 */
package co.prinezo.feelapp.ui_components.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;

import device.Device;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Calibration opened from the home screen's quest with the wristband connected: a recorded story is played back, uploaded and shown as done; a take that reaches no upload is reported as a failed story. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalibrationJobsTest {

    private Device phone;

    @After
    public void stop() {
        if (phone != null && phone.service(RealmService.class) != null) phone.service(RealmService.class).cancelSendDataTimer();
    }

    /** Signs EMAIL in, pairs the wristband through the set-up screens and lands on the home screen. */
    private HomeScreenActivity pairedHome(String email) throws Exception {
        server.Servers.start();
        Accounts.seed(email, "secret", "FEEL-1001", true);
        phone = new Device();
        SignedIn.signIn(phone, email, "FEEL-1001");
        // The same set-up path as the pairing test, with permissions allowed and the band in range
        // from the start.
        phone.step("click:fragment_ble_step_1_btn");
        phone.step("allow");
        phone.step("wait:6000");
        phone.step("tap:FEEL " + phone.wristband.id);
        phone.step("click:fragment_device_selection_btn");
        phone.step("wait:3000");
        phone.step("click:fragment_ble_step_2_btn");
        phone.step("wait:1000");
        phone.step("click:fragment_ble_heart_rate_btn");
        SignedIn.settle(phone);
        // The cast fails if the flow did not end on the home screen.
        return (HomeScreenActivity) phone.current();
    }

    /** Taps the quest row showing TITLE on the home screen's program list, as a finger would. */
    private Activity tapQuest(String title) throws Exception {
        // Rows exist only after layout, so the list is measured 720 wide and at most 4000 high;
        // rows fitting in that height are created and can be searched.
        RecyclerView rv = phone.current().findViewById(R.id.fragment_myProgram_layout_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i).findViewById(R.id.item_myProgram_quest);
            // Only rows whose quest view is a ViewGroup are searched, and the first holding a
            // TextView with exactly TITLE is clicked.
            if (row instanceof ViewGroup && shows((ViewGroup) row, title)) {
                row.performClick();
                return SignedIn.settle(phone);
            }
        }
        throw new AssertionError("no quest " + title);
    }

    /**
     * Depth-first over nested groups; returns true on the first TextView whose text equals TEXT
     * exactly.
     */
    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
            if (v instanceof ViewGroup && shows((ViewGroup) v, text)) return true;
        }
        return false;
    }

    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void aTakeTheRecorderLeftNoFileOfIsReportedAsAFailedStory() throws Exception {
        pairedHome("calibration-fail@example.org");
        tapQuest("Emotion calibration");
        phone.step("click:activity_calibrationTour_txt_start");
        CalibrationActivity calibration = (CalibrationActivity) SignedIn.settle(phone);
        phone.step("click:fragment_calibration_select_story_type_happy_btn");
        phone.step("allow");
        phone.step("click:fragment_record_record_btn");
        phone.step("wait:2000");
        phone.step("click:fragment_record_record_btn");
        // No take() between the two record clicks, so no file is written and the playback player
        // stays hidden.
        assertEquals(View.GONE, shown(calibration, R.id.fragment_record_playback_player));
        phone.step("click:fragment_record_playback_done_btn");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("The recording could not be uploaded.")));
        // The backend's calibration record for the happy story holds "fail".
        assertEquals("fail", SignedIn.get("user/calibration").getAsJsonObject().get("happy").getAsString());
    }

    @Test
    public void aRecordedStoryIsPlayedBackUploadedAndShownAsDone() throws Exception {
        pairedHome("calibration-done@example.org");
        tapQuest("Emotion calibration");
        phone.step("click:activity_calibrationTour_txt_start");
        CalibrationActivity calibration = (CalibrationActivity) SignedIn.settle(phone);
        phone.step("click:fragment_calibration_select_story_type_happy_btn");
        phone.step("allow");
        phone.step("click:fragment_record_record_btn");
        phone.step("wait:2000");
        // Writes the file while recording is on, at the path the activity reports, before the
        // second click stops it.
        take(calibration.getAudioFileName());
        phone.step("click:fragment_record_record_btn");
        CustomAudioPlayer player = calibration.findViewById(R.id.fragment_record_playback_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        phone.step("click:exo_play");
        assertTrue(SignedIn.until(phone, () -> player.getPlayer().isPlaying()));
        phone.step("click:fragment_record_playback_done_btn");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("Thank you for sharing a happy moment.")));
        assertEquals("success", SignedIn.get("user/calibration").getAsJsonObject().get("happy").getAsString());
        assertEquals(View.VISIBLE, shown(calibration, R.id.fragment_calibration_select_story_type_happy_sign));
        // No JoyousRecording.mp3 is left in the external cache after the upload.
        assertFalse(new File(calibration.getExternalCacheDir(), "JoyousRecording.mp3").exists());
    }

    /** Writes what the microphone would have recorded to PATH: a few seconds of AAC frames in ADTS headers. */
    static void take(String path) throws Exception {
        // Thirteen bytes written 100 times, so the file holds 1300 bytes; any existing file at
        // PATH is overwritten.
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC, 0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
        try (FileOutputStream out = new FileOutputStream(path)) {
            for (int i = 0; i < 100; i++) out.write(frame);
        }
    }
}
