/*
 * Cuts the network under a signed-in home screen. Each step returns the resulting foreground
 * activity, which the checks read directly. Retry while offline keeps the no-connection screen and
 * shows the no-internet popup. After network:on, retry brings back the very same home instance, so
 * it was not recreated.
 */
package co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import device.Device;

/** Losing the network opens the no-connection screen; it closes on retry only once the network is back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoConnectionTest {

    @Test
    public void losingTheNetworkOpensTheScreenAndRetryClosesItOnceTheNetworkIsBack() throws Exception {
        Device phone = SignedIn.home("offline@example.org");
        Activity home = phone.current();
        assertTrue(phone.step("network:off") instanceof NoConnectionActivity);
        assertTrue(phone.step("click:fragment_connectionError_txt_confirm") instanceof NoConnectionActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains(home.getString(R.string.popup_no_internet_error_msg)));
        // The popup is dismissed before the network returns.
        phone.step("click:button1");
        phone.step("network:on");
        assertSame(home, phone.step("click:fragment_connectionError_txt_confirm"));
    }
}
