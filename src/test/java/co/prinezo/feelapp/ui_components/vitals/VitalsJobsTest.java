package co.prinezo.feelapp.ui_components.vitals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import co.prinezo.feelapp.ui_components.SignedIn;
import device.Device;

/** Vitals from GET user/vitals: the boxes with their metrics, and the emotion-log prompt the backend sends. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1000dp")
public class VitalsJobsTest {

    @Test
    public void theBoxesShowTheirMetricsAndTheEmotionLogPrompt() throws Exception {
        Device phone = new Device();
        SignedIn.open(phone, "vitals@example.org", "FEEL-1001", VitalsActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(
                "Heart rate", "Resting", "62", "bpm", "Mood", "Log your emotion", "How do you feel right now?",
                "Sleep", "Time in bed", "8", "10", "Wake-ups", "2")));
        assertFalse(phone.texts().contains("Vital event"));
    }
}
