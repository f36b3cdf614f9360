/*
 * Drives the profile screen on a signed-in simulated phone made by SignedIn. Each change is
 * checked by reading the user's metadata back with SignedIn.call, not by trusting the screen. One
 * test renames the user, uploads a gallery picture and removes it. Another walks the password page
 * and logging out, and a third answers a camera capture. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so each helper acts on whichever dialog opened last.
 */
package co.prinezo.feelapp.ui_components.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import device.Device;

/** The profile: edit and save, the picture from the gallery and its removal, the picture from the camera, the password, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileJobsTest {

    /**
     * Depth-first, pre-order search. It returns v when v is an EditText, otherwise the first
     * EditText among its children in order, or null when the tree holds none. A view that is not a
     * ViewGroup ends the loop at once.
     */
    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Clicks row number item in the latest dialog's list. The view passed is null and item also
     * serves as the row id, so the list's listener can only rely on the position.
     */
    private static void pick(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
    }

    @Test
    public void editedNameIsSavedAndThePictureUploadedAndRemoved() throws Exception {
        Device phone = SignedIn.phone("profile@example.org");
        Activity profile = SignedIn.open(phone, SignedIn.intent(phone, ProfileActivity.class));
        // The row icon opens an edit dialog. Its first EditText gets the name, button1 (the
        // positive button) confirms it, and the save button then sends it.
        profile.findViewById(R.id.fragment_profile_name_container).findViewById(R.id.layout_profile_row_icon).performClick();
        firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Ada Lovelace");
        phone.step("click:button1");
        phone.step("click:fragment_profile_save_changes_btn");
        // Saving is asynchronous, so the metadata is read again until the quoted JSON field holds
        // the new name.
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, profile).contains("\"name\":\"Ada Lovelace\"")));

        // Writes a real 1600 by 1200 JPEG so the gallery result can point at a readable file URI.
        File photo = new File(profile.getCacheDir(), "photo.jpg");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        phone.step("click:fragment_profile_settings_avatar_fab");
        pick(1); // gallery
        // Peeking leaves the intent in place, and receiveResult answers that same intent with the
        // photo's URI as its data.
        Intent pick = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, profile).contains("/storage/")));

        phone.step("click:fragment_profile_settings_avatar_fab");
        pick(2); // remove
        // After removal, profile_picture is present as an empty string.
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, profile).contains("\"profile_picture\":\"\"")));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordOrAMismatchThenLogsOut() throws Exception {
        Device phone = SignedIn.phone("password@example.org");
        Activity profile = SignedIn.open(phone, SignedIn.intent(phone, ProfileActivity.class));
        // The old password is wrong and the new ones differ, yet the mismatch message is asserted
        // with no wait. The mismatch is reported first, and no refusal of the old password shows.
        profile.findViewById(R.id.fragment_profile_password_container).findViewById(R.id.layout_profile_row_icon).performClick();
        phone.step("wait:500");
        phone.step("type:fragment_profilePassword_oldPassword=wrong-one");
        phone.step("type:fragment_profilePassword_newPassword=Better-pass1");
        phone.step("type:fragment_profilePassword_retype_newPassword=Better-pass2");
        phone.step("click:fragment_profilePassword_save");
        assertTrue(phone.texts().contains(profile.getString(R.string.pwd_match)));
        phone.step("click:button1");
        // With matching new passwords, the wrong old one is refused, and that answer arrives
        // later, hence the wait.
        phone.step("type:fragment_profilePassword_retype_newPassword=Better-pass1");
        phone.step("click:fragment_profilePassword_save");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains(profile.getString(R.string.popup_error_old_password))));
        phone.step("click:button1");
        // With secret accepted, the password page closes, which the null lookup of its save button
        // detects.
        phone.step("type:fragment_profilePassword_oldPassword=secret");
        phone.step("click:fragment_profilePassword_save");
        assertTrue(SignedIn.until(phone, () -> profile.findViewById(R.id.fragment_profilePassword_save) == null));
        // back on the profile, each row shows its own value again
        assertEquals("FEEL-1001", firstEditText(profile.findViewById(R.id.fragment_profile_pid_container)).getText().toString());
        // The password row shows a fixed mask.
        assertEquals("********", firstEditText(profile.findViewById(R.id.fragment_profile_password_container)).getText().toString());

        // the user goes back while a change is refused: the answer comes to a closed page and shows nothing
        profile.findViewById(R.id.fragment_profile_password_container).findViewById(R.id.layout_profile_row_icon).performClick();
        phone.step("wait:500");
        phone.step("type:fragment_profilePassword_oldPassword=wrong-again");
        phone.step("type:fragment_profilePassword_newPassword=Other-pass1");
        phone.step("type:fragment_profilePassword_retype_newPassword=Other-pass1");
        // The click and back press run with no step between them, so the refusal arrives only
        // after the page is gone.
        profile.findViewById(R.id.fragment_profilePassword_save).performClick();
        profile.onBackPressed();
        SignedIn.settle(phone);
        assertFalse(phone.texts().contains(profile.getString(R.string.popup_error_old_password)));
        assertTrue(profile.findViewById(R.id.fragment_profilePassword_save) == null);

        phone.step("click:fragment_profile_logout_btn");
        phone.step("click:button1");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof LoginActivity));
        // Logging out removes bearer_token_pref from the feel-app_pref preferences.
        assertFalse(profile.getSharedPreferences("feel-app_pref", 0).contains("bearer_token_pref"));
    }

    @Test
    public void aPictureTakenWithTheCameraIsUploaded() throws Exception {
        Device phone = SignedIn.phone("camera@example.org");
        Activity profile = SignedIn.open(phone, SignedIn.intent(phone, ProfileActivity.class));
        phone.step("click:fragment_profile_settings_avatar_fab");
        pick(0); // camera
        // The capture intent is peeked only after this step.
        phone.step("allow");
        Intent capture = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes the photo where the app asked it to, and answers with no data
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Data is null in the result, so the photo must be written through the content resolver to
        // the URI the app put in EXTRA_OUTPUT.
        try (OutputStream os = profile.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/metadata", null, profile).contains("/storage/")));
    }
}
