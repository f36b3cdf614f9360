/*
 * Sets every field on one view model, then builds a second one on the same application and checks
 * which values it reads back. The firmware version and the three timestamps come back. The
 * connection state falls back to 0 and the address to null.
 */
package co.prinezo.feelapp.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.prinezo.feelapp.FeelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the wristband screens show after the app restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = FeelApplication.class)
public class BleServiceViewModelTest {

    @Test
    public void notificationTimesAndFirmwareSurviveARestartButTheConnectionDoesNot() {
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        BleServiceViewModel before = new BleServiceViewModel(app);
        before.setConnectionState(2);
        before.setDeviceAddress("AA:BB:CC:DD:EE:FF");
        before.setFirmwareVersion("1.4");
        before.setLowBatteryInAppTimestamp("1700000000000");
        before.setFirmwareUpdateAvailableTimestamp("1700000000001");
        // Setting null is checked to read back as null, not as an earlier value or a default.
        before.setWristbandNotWornCorrectlyTimestamp(null);

        // Constructing a second view model is the restart here; only what the first one persisted
        // can show up in it.
        BleServiceViewModel after = new BleServiceViewModel(app);
        assertEquals(Integer.valueOf(0), after.getConnectionState().getValue());
        assertNull(after.getDeviceAddress().getValue());
        assertEquals("1.4", after.getFirmwareVersion().getValue());
        assertEquals("1700000000000", after.getLowBatteryInAppTimestamp().getValue());
        assertEquals("1700000000001", after.getFirmwareUpdateAvailableTimestamp().getValue());
        assertNull(after.getWristbandNotWornCorrectlyTimestamp().getValue());
    }
}
