/*
 * Drives a simulated phone through a cold start and checks each screen it lands on.
 */
package co.prinezo.feelapp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.ui_components.SplashActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import device.Device;

/** The app as a phone starts it: FeelApplication, then the launcher activity and where it leads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppStartTest {

    @Test
    public void aNewUserIsLedFromTheSplashScreenToTheLogin() throws Exception {
        Device phone = new Device();
        assertTrue(phone.launch() instanceof SplashActivity);
        // The result of step is checked as the activity shown after the wait, so the splash screen
        // must hand over to login within that time.
        assertTrue(phone.step("wait:1000") instanceof LoginActivity);
        // The list of visible texts is the failure message, so a failed check shows what the
        // screen did show.
        assertTrue(phone.texts().toString(), phone.texts().contains("Log in"));
    }
}
