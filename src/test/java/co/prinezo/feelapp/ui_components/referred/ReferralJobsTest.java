/*
 * Follows a referred user on a freshly launched Device, seeded with pid FEEL-1005. The first login
 * lands on NewProgramInfoActivity. Continuing asks for a second login, whose empty-field check is
 * exercised, then a policies page that refuses to continue until both switches are on. The
 * server's metadata then holds the new pid and program.
 */
package co.prinezo.feelapp.ui_components.referred;

import static co.prinezo.feelapp.ui_components.login_register_forgot.Accounts.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import device.Device;

/** A referred user logs in, sees the new program, logs in for it, accepts its policies and is transferred. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReferralJobsTest {

    @Test
    public void aReferredUserAcceptsThePoliciesAndIsTransferred() throws Exception {
        Device phone = new Device();
        phone.launch();
        Accounts.seed("referred@example.org", "Secret123", "FEEL-1005", true);
        // until returns the activity it ends on, which the assertions below test again so a wrong
        // screen fails the test.
        until(phone, a -> a instanceof LoginActivity);
        phone.step("type:fragment_login_email_input=referred@example.org");
        phone.step("type:fragment_login_pass_input=Secret123");
        phone.step("click:fragment_login_login_btn");
        assertTrue(until(phone, a -> a instanceof NewProgramInfoActivity) instanceof NewProgramInfoActivity);
        // The texts list is only the failure message.
        assertTrue(phone.texts().toString(), phone.texts().contains("A new program is waiting for you"));

        phone.step("click:activity_new_program_continue_btn");
        until(phone, a -> a instanceof LoginActivity);
        // The referred login checks its fields.
        phone.step("click:fragment_login_login_btn");
        assertTrue(phone.texts().toString(), phone.texts().contains("Please fill in all required fields."));
        phone.step("click:button1");
        phone.step("type:fragment_login_email_input=referred@example.org");
        phone.step("type:fragment_login_pass_input=Secret123");
        phone.step("click:fragment_login_login_btn");
        // The policies page is recognised by its continue button being present, not by its
        // activity class.
        until(phone, a -> a.findViewById(R.id.fragment_referred_policies_continue) != null);

        // The policies must be accepted.
        phone.step("click:fragment_referred_policies_continue");
        assertTrue(phone.texts().toString(), phone.texts().contains("Please accept the terms and the privacy policy."));
        phone.step("click:button1");
        phone.step("click:fragment_referred_policies_terms_switch");
        phone.step("click:fragment_referred_policies_gdpr_switch");
        phone.step("click:fragment_referred_policies_continue");
        assertTrue(phone.texts().toString(), until(phone, a -> a instanceof HomeScreenActivity) instanceof HomeScreenActivity);

        // The transfer replaces FEEL-1005 with RELIEF-2005, sets the relief program and drops
        // referred_pid.
        JsonObject meta = Accounts.userMetadata("referred@example.org", "Secret123");
        assertEquals("RELIEF-2005", meta.get("pid").getAsString());
        assertEquals("relief", meta.get("user_program").getAsString());
        assertFalse(meta.has("referred_pid"));
    }
}
