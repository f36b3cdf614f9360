/*
 * Walks a signed-in participant through wristband set-up on a simulated phone. A refused
 * permission shows the explanation pop-up, and an allowed scan with the band out of range shows
 * the empty view. Once the band is in range it is picked and connected, and its battery is shown
 * before the flow reaches HomeScreenActivity. The phone is kept in a field so stop() can cancel
 * RealmService's send timer afterwards.
 */
package co.prinezo.feelapp.ui_components.ble_connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.ble_connection.scan.ScanFragment;
import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;

import device.Device;
import device.Wristband;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pairing: the permissions the scan asks for, the scan, the pick, the connection with battery and status, and on to home. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WristbandPairingTest {

    private Device phone;

    @After
    public void stop() {
        if (phone != null && phone.service(RealmService.class) != null) phone.service(RealmService.class).cancelSendDataTimer();
    }

    @Test
    public void aRefusedPermissionSaysWhyThenAllowedAScanFindingNothingSaysSoThenTheWristbandIsPickedConnectedAndTheFlowGoesHome() throws Exception {
        // an enrolled participant who went through onboarding is led from the login to the wristband set-up
        server.Servers.start();
        Accounts.seed("pair@example.org", "secret", "FEEL-1001", true);
        phone = new Device();
        SignedIn.signIn(phone, "pair@example.org", "FEEL-1001");
        BleActivity screen = (BleActivity) phone.current();
        Wristband band = phone.wristband;
        // Out of range so that the first allowed scan finds nothing.
        band.setInRange(false);

        // the scan asks for location and Bluetooth: refused, the app says it needs them; back closes the scan
        phone.step("click:fragment_ble_step_1_btn");
        phone.step("deny");
        assertTrue(phone.texts().toString(), phone.texts().contains(screen.getString(R.string.permission_temporary_denied_popup_title)));
        // button1 is the dialog's positive button; after it, back must leave no fragment tagged
        // SCAN.
        phone.step("click:button1");
        phone.step("back");
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("SCAN"));

        phone.step("click:fragment_ble_step_1_btn");
        phone.step("allow");
        // Gives the scan time to end, after which its empty-scan view must be visible.
        phone.step("wait:6000");
        ScanFragment scan = (ScanFragment) screen.getSupportFragmentManager().findFragmentByTag("SCAN");
        assertEquals(View.VISIBLE, scan.getView().findViewById(R.id.fragment_device_selection_empty_scan).getVisibility());

        band.setInRange(true);
        // The button view is looked up before the rescan so it can be clicked directly once the
        // band's row has been tapped.
        View button = scan.getView().findViewById(R.id.fragment_device_selection_btn);
        phone.step("click:fragment_device_selection_btn");
        phone.step("wait:1500");
        phone.step("tap:FEEL " + band.id);
        button.performClick();
        phone.step("wait:3000");

        assertTrue(band.isConnected());
        // Step two's title reports the connection and its subtitle the band's battery as a
        // percentage, so a battery of 80 reads "80%".
        assertEquals(screen.getString(R.string.ble_device_connected), ((TextView) screen.findViewById(R.id.fragment_ble_step_2_title)).getText().toString());
        assertEquals(screen.getString(R.string.ble_device_connected_battery, band.battery + "%"),
                ((TextView) screen.findViewById(R.id.fragment_ble_step_2_subtitle)).getText().toString());
        phone.step("click:fragment_ble_step_2_btn");
        phone.step("wait:1000");
        phone.step("click:fragment_ble_heart_rate_btn");
        assertTrue(phone.current() instanceof HomeScreenActivity);
    }
}
