/*
 * Drives the login, register and forgot-password screens on a phone launched from its start, after
 * seeding accounts with Accounts. openLogin launches the phone and waits for LoginActivity, logIn
 * types credentials and presses login, and shows matches part of any visible text. Network replies
 * take real time, so the waits use until rather than a fixed step. The tests check screen texts,
 * dialogs, toasts and the activity reached; one also reads what the sign-in service recorded for a
 * password reset.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot;

import static co.prinezo.feelapp.ui_components.login_register_forgot.Accounts.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingActivity;
import co.prinezo.feelapp.ui_components.referred.NewProgramInfoActivity;
import device.Device;

/** Register, log in and be routed, wrong password, forgot password and a logged-in start, through the login screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginJobsTest {

    private static Device openLogin() throws Exception {
        Device phone = new Device();
        phone.launch();
        // until returns the top activity even when it times out, so the instanceof check is what
        // fails the test if the login screen never appears.
        assertTrue(until(phone, a -> a instanceof LoginActivity) instanceof LoginActivity);
        return phone;
    }

    private static void logIn(Device phone, String email, String password) throws Exception {
        phone.step("type:fragment_login_email_input=" + email);
        phone.step("type:fragment_login_pass_input=" + password);
        phone.step("click:fragment_login_login_btn");
    }

    private static boolean shows(Device phone, String text) {
        // Substring match on any text, unlike texts().contains, which needs a whole text to be
        // equal.
        return phone.texts().stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void aNewUserRegistersInTwoStepsAndIsLedToOnboarding() throws Exception {
        Device phone = openLogin();
        phone.step("click:fragment_login_prompt_text_sign_up");
        phone.step("type:fragment_register_email_input=grace@example.org");
        phone.step("type:fragment_register_pass_input=Secret123");
        phone.step("type:fragment_register_pass_confirmInput=Secret123");
        phone.step("type:fragment_register_id_input=FEEL-1002");

        // The info icon at the end of the participant ID field opens the explanation; the field's middle does not.
        phone.step("touch:fragment_register_id_input=50");
        assertFalse(phone.texts().toString(), shows(phone, "Please enter the participant ID you received"));
        phone.step("touch:fragment_register_id_input=100");
        assertTrue(phone.texts().toString(), shows(phone, "Please enter the participant ID you received"));
        // Closes the explanation before registering.
        phone.step("click:fragment_participant_id_confirm");

        // The first press handles step one; the wait is for step two's terms switch, which appears
        // only after the server accepts the participant ID.
        phone.step("click:fragment_register_register_btn");
        until(phone, a -> a.findViewById(R.id.fragment_register_terms_switch) != null);
        phone.step("click:fragment_register_terms_switch");
        phone.step("click:fragment_register_gdpr_switch");
        // With both switches on, the second press completes registration.
        phone.step("click:fragment_register_register_btn");
        assertTrue(phone.texts().toString(), until(phone, a -> a instanceof OnBoardingActivity) instanceof OnBoardingActivity);
    }

    @Test
    public void theRegisterScreensCheckTheirFields() throws Exception {
        Device phone = openLogin();
        phone.step("click:fragment_login_prompt_text_sign_up");
        phone.step("click:fragment_register_register_btn");
        assertTrue(phone.texts().toString(), shows(phone, "Please fill in all fields."));
        // button1 is the id of the dialog's positive button, which closes the message.
        phone.step("click:button1");

        phone.step("type:fragment_register_email_input=not-an-email");
        // "short" and "other" differ, which produces the mismatch error shown below, alongside the
        // invalid email error and the summary dialog.
        phone.step("type:fragment_register_pass_input=short");
        phone.step("type:fragment_register_pass_confirmInput=other");
        phone.step("type:fragment_register_id_input=FEEL-1002");
        phone.step("click:fragment_register_register_btn");
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("PLEASE ENTER A VALID EMAIL") && texts.contains("THE PASSWORDS DO NOT MATCH.")
                && texts.contains("Some fields are not valid. Please correct the marked fields."));
        phone.step("click:button1");

        // An unknown participant ID: the server's answer is shown.
        phone.step("type:fragment_register_email_input=ida@example.org");
        phone.step("type:fragment_register_pass_input=Secret123");
        phone.step("type:fragment_register_pass_confirmInput=Secret123");
        phone.step("type:fragment_register_id_input=NOPE-1");
        phone.step("click:fragment_register_register_btn");
        // until is only a wait; the assert after it is what fails the test if the server's message
        // never shows.
        until(phone, a -> shows(phone, "The participant ID is not valid."));
        assertTrue(phone.texts().toString(), shows(phone, "The participant ID is not valid."));
        phone.step("click:button1");

        // Step 2 without the switches.
        phone.step("type:fragment_register_id_input=FEEL-1002");
        phone.step("click:fragment_register_register_btn");
        until(phone, a -> a.findViewById(R.id.fragment_register_terms_switch) != null);
        phone.step("click:fragment_register_register_btn");
        assertTrue(phone.texts().toString(), shows(phone, "Please accept the terms and the privacy policy."));
    }

    @Test
    public void aLoggedInUserIsRoutedByItsMetadata() throws Exception {
        // Each row holds the participant ID, whether seed completes the profile, and the screen
        // the login should lead to; only the first row is incomplete.
        Object[][] cases = {
                {"FEEL-1002", false, OnBoardingActivity.class},     // no name, sex or birthday yet
                {"FEEL-1001", true, BleActivity.class},             // enrolled
                {"FEEL-1003", true, HomeScreenActivity.class},      // completed
                {"FEEL-1004", true, HomeScreenActivity.class},      // disenrolled
                {"RELIEF-2001", true, HomeScreenActivity.class},    // is_relief
                {"FEEL-1005", true, NewProgramInfoActivity.class},  // referred_pid
        };
        // Started before the first seed, which reaches the API over HTTP.
        server.Servers.start();
        for (Object[] c : cases) {
            // The lower-cased participant ID gives each case its own account.
            String email = "routed-" + c[0].toString().toLowerCase() + "@example.org";
            Accounts.seed(email, "Secret123", (String) c[0], (Boolean) c[1]);
            // Clearing the app's preferences before each case makes the new phone start logged
            // out, on the login screen, instead of routing the previous user.
            RuntimeEnvironment.getApplication().getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit().clear().commit();
            Device phone = openLogin();
            logIn(phone, email, "Secret123");
            Class<?> expected = (Class<?>) c[2];
            Activity a = until(phone, expected::isInstance);
            // The participant ID is the failure message, so a failing row names itself.
            assertEquals(c[0].toString(), expected, a.getClass());
        }
    }

    @Test
    public void aWrongPasswordAndFormMistakesShowTheirErrors() throws Exception {
        Device phone = openLogin();
        // Seeding after opening the screen works because the screen contacts the server only when
        // login is pressed.
        Accounts.seed("wrong@example.org", "Secret123", "FEEL-1001", true);
        logIn(phone, "wrong@example.org", "Secret999");
        until(phone, a -> shows(phone, "Please check your email and password."));
        assertTrue(phone.texts().toString(), shows(phone, "Please check your email and password."));
        assertTrue(phone.current() instanceof LoginActivity);
        phone.step("click:button1");

        // Empty fields are refused by the screen itself, before any call.
        logIn(phone, "", "");
        assertTrue(phone.texts().toString(), shows(phone, "Please fill in all required fields."));
        phone.step("click:button1");
        // An address without "@" fails the screen's email check.
        logIn(phone, "wrong-at-example.org", "Secret123");
        assertTrue(phone.texts().toString(), phone.texts().contains("PLEASE ENTER A VALID EMAIL"));
    }

    @Test
    public void aSignInErrorTheScreenDoesNotKnowShowsTheGeneralError() throws Exception {
        Device phone = openLogin();
        Accounts.seed("blank@example.org", "Secret123", "FEEL-1001", true);
        // a password of blanks passes the screen's check; the sign-in service answers 400 invalid_request
        logIn(phone, "blank@example.org", "   ");
        until(phone, a -> shows(phone, "Something went wrong. Please try again."));
        assertTrue(phone.texts().toString(), shows(phone, "Something went wrong. Please try again."));
        // No ProgressDialog may still be showing once the error appears.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertTrue(phone.current() instanceof LoginActivity);
    }

    @Test
    public void forgotPasswordSendsTheReset() throws Exception {
        Device phone = openLogin();
        // An account without a profile is enough for a reset.
        Accounts.seed("forgot@example.org", "Secret123", "FEEL-1001", false);
        phone.step("click:fragment_login_get_help_txt_forgot");
        phone.step("type:fragment_forgot_email_input=not-an-email");
        phone.step("click:fragment_forgot_forgot_btn");
        // The invalid address is refused on the screen; the final check confirms it never reached
        // the service.
        assertTrue(phone.texts().toString(), phone.texts().contains("PLEASE ENTER A VALID EMAIL"));

        phone.step("type:fragment_forgot_email_input=forgot@example.org");
        phone.step("click:fragment_forgot_forgot_btn");
        // Waits until the forgot screen is gone, which is when its email field disappears.
        until(phone, a -> a.findViewById(R.id.fragment_forgot_email_input) == null);
        assertEquals("We sent you an email with a link to reset your password.", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("Log in"));
        // A GET on the change_password path returns what the sign-in service received: the valid
        // address and not the invalid one.
        String sent = Accounts.call("GET", Accounts.AUTH + "dbconnections/change_password", null, null).toString();
        assertTrue(sent, sent.contains("forgot@example.org"));
        assertFalse(sent, sent.contains("not-an-email"));
    }

    @Test
    public void aLoggedInStartSkipsTheLogin() throws Exception {
        Device phone = openLogin();
        Accounts.seed("again@example.org", "Secret123", "FEEL-1001", true);
        logIn(phone, "again@example.org", "Secret123");
        // This login stores the session in the app's preferences, which the next launches reuse.
        assertTrue(until(phone, a -> a instanceof BleActivity) instanceof BleActivity);

        // Started again: the splash screen leads past the login, to the wristband set-up, or home once it is set up.
        Device again = new Device();
        // A second launch on the same application finds the stored login and skips the login
        // screen.
        again.launch();
        assertTrue(until(again, a -> a instanceof BleActivity) instanceof BleActivity);
        // Setting ble_pref marks the wristband as set up, so the third launch goes home.
        RuntimeEnvironment.getApplication().getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit().putBoolean("ble_pref", true).commit();
        Device third = new Device();
        third.launch();
        assertTrue(until(third, a -> a instanceof HomeScreenActivity) instanceof HomeScreenActivity);
    }
}
