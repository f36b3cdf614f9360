package co.prinezo.feelapp.ui_components.profile.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.UserProfilePictureModel;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.utilities.MyDateUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.MyTextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.urbanairship.UAirship;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/*
 *
 * Handles user's profile
 *
 */
public class ProfileFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Preference key for the current avatar URL. Whether it is present decides if the photo dialog
     * offers its last option and if bindRowListeners loads an avatar; uploads set it and removals
     * delete it.
     */
    public static final String PROFILE_PICTURE_URL_PREF = "PROFILE_PICTURE_URL";
    /**
     * Prefix for the temporary camera file created in launchCamera; uploadProfilePicture declares
     * a local of the same name that shadows it there.
     */
    public static final String imageName = "profileImage";

    /**
     * Preference key of the boolean read by isWristbandHandEligible; when it is absent the hand
     * rows, dialogs and listeners are all skipped.
     */
    private static final String FEAT_WRISTBAND_HAND_ELIGIBLE = "feature_wristband_hand_eligible";

    /**
     * Value view of the name row, looked up in bindRowListeners; on save its text, not the name
     * field, decides whether the form counts as empty.
     */
    public EditText nameValueEditText;
    /**
     * Working values changed by the dialogs and sent on save; birthday is always kept as
     * dd/MM/yyyy whatever format the row displays.
     */
    public String name;
    public String birthday;
    public String sex;
    public String username;
    /**
     * Values as last loaded from preferences; every change check compares a working field against
     * one of these, so they must never be null.
     */
    public String savedName;
    public String savedBirthday;
    public String savedSex;
    /**
     * Built by createBirthdayPicker during refresh; onDateSet and onBirthdayEditClicked use it
     * without a null check, so refresh must have run first.
     */
    public DatePickerDialog birthdayPickerDialog;
    public AlertDialog.Builder sexDialog;
    /**
     * Rebuilt by showNameEditor on each refresh; its input is nameInput, not the row's
     * nameValueEditText.
     */
    public AlertDialog nameDialog;
    public AlertDialog.Builder photoDialog;

    /**
     * FileProvider URI for tempImageFile, given to the camera app as its output target and read
     * back in onCameraResult; it is cleared only when the file is actually deleted.
     */
    public Uri cameraImageUri;
    public File tempImageFile;
    /**
     * Analytics label ("Add photo", "Update photo" or "Remove photo") that
     * trackProfileImageUpdated sends with the next photo event.
     */
    public String photoAction;

    /**
     * Activity Result launchers, registered in the constructor and launched from the photo dialog
     * and after a permission grant.
     */
    public ActivityResultLauncher<String> requestCameraPermissionLauncher;
    public ActivityResultLauncher<Intent> galleryLauncher;
    public ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Stay null unless the feature flag is on when data loads; trackProfileUpdated skips a null
     * hand, and the save call receives null.
     */
    public String dominantHand;
    public String wristbandHand;
    public String savedDominantHand;
    public String savedWristbandHand;
    public AlertDialog.Builder dominantHandDialog;
    public AlertDialog.Builder wristbandHandDialog;

    @BindDrawable(R.drawable.ic_arrow_right)
    Drawable arrowsRightDrawable;
    @BindDrawable(R.drawable.ic_pencil)
    Drawable pencilDrawable;
    @BindDrawable(R.drawable.transparent_profile_row)
    Drawable transparentDrawable;

    @BindView(R.id.fragment_profile_sex_container)
    ConstraintLayout sexContainer;
    @BindView(R.id.fragment_profile_dominant_hand_container)
    ConstraintLayout dominantHandContainer;
    @BindView(R.id.fragment_profile_wristband_hand_container)
    ConstraintLayout wristbandHandContainer;

    @BindView(R.id.fragment_profile_birthday_container)
    ConstraintLayout birthdayContainer;
    @BindView(R.id.fragment_profile_name_container)
    ConstraintLayout nameContainer;
    @BindView(R.id.fragment_profile_pid_container)
    ConstraintLayout pidContainer;
    @BindView(R.id.fragment_profile_password_container)
    ConstraintLayout passwordContainer;
    @BindView(R.id.fragment_profile_save_changes_btn)
    AppCompatButton saveChangesBtn;
    @BindView(R.id.fragment_profile_username)
    TextView fullNameTv;
    @BindView(R.id.fragment_profile_user_email)
    TextView emailTxt;

    @BindView(R.id.fragment_profile_settings_avatar)
    ImageView avatarImageView;

    /**
     * ==============================================================================
     * OVERRIDE METHODS
     * ==============================================================================
     */

    public ProfileFragment() {
        // Registration happens in the constructor because the Activity Result API only accepts
        // launchers registered before the fragment is created; each callback is a method reference
        // into this fragment.
        requestCameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGalleryResult);
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);
    }

    /**
     * Edit field shown inside nameDialog; showNameEditor creates a new one each time it runs.
     */
    public EditText nameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets every working and saved string to an empty string so the equals checks in
        // updateSaveButtonVisibility and trackProfileUpdated never start from null; the hands stay
        // null until the flag-gated load.
        name = "";
        birthday = "";
        sex = "";
        dominantHand = null;
        wristbandHand = null;
        username = "";
        savedName = "";
        savedBirthday = "";
        savedSex = "";
        savedDominantHand = "";
        savedWristbandHand = "";
        birthdayPickerDialog = null;
        sexDialog = null;
        dominantHandDialog = null;
        wristbandHandDialog = null;
        photoDialog = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the ButterKnife binding must come before bindRowListeners touches the
        // containers. createSexAndHandDialogs must exist before any click, and
        // initPrePopulatedUserData then fills fields and schedules the view refresh.
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindRowListeners();
        createSexAndHandDialogs();
        // Passing true makes the load first call trackProfileUpdated with the current fields.
        // Right after onCreate all working and saved strings are equal empty strings and the hands
        // are null, so no event is sent on a fresh creation.
        initPrePopulatedUserData(true);
        return rootView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Builds the stored dd/MM/yyyy form; month arrives zero-based, hence the +1. For example,
        // year 1990, month 2, day 5 gives "05/03/1990". The year format only pads to two digits,
        // so four-digit years pass unchanged.
        birthday = String.format(Locale.getDefault(), "%02d", dayOfMonth) +
                "/" +
                String.format(Locale.getDefault(), "%02d", (month + 1)) +
                "/" +
                String.format(Locale.getDefault(), "%02d", year);

        // Outside German the row shows MM/dd/yyyy, so "05/03/1990" is displayed as "03/05/1990".
        // The birthday field keeps the dd/MM/yyyy form for saving and comparison, and a parse
        // failure falls back to showing the raw string.
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date birthdayDate = inputFormat.parse(birthday);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                String formattedBirthday = outputFormat.format(birthdayDate);
                ((TextView) birthdayContainer.findViewById(R.id.layout_profile_row_et)).setText(formattedBirthday);
            } catch (ParseException e) {
                ((TextView) birthdayContainer.findViewById(R.id.layout_profile_row_et)).setText(birthday);
            }
        } else {
            ((TextView) birthdayContainer.findViewById(R.id.layout_profile_row_et)).setText(birthday);
        }

        // Keeps the picker at the chosen date so that reopening it starts there, then rechecks
        // whether anything differs from the saved values.
        birthdayPickerDialog.getDatePicker().updateDate(year, month, dayOfMonth);
        updateSaveButtonVisibility();
    }

    public void onUserMetadataUpdated() {
        // Hides the save button and copies the name row's current text into the header name.
        saveChangesBtn.setVisibility(View.INVISIBLE);
        fullNameTv.setText(nameValueEditText.getText().toString());
    }

    /**
     * ==============================================================================
     * LAYOUT & EVENT HANDLING
     * ==============================================================================
     */

    @OnClick({R.id.fragment_profile_settings_avatar_fab, R.id.fragment_profile_settings_btn, R.id.fragment_profile_back_btn, R.id.fragment_profile_logout_btn, R.id.fragment_profile_save_changes_btn})
    public void onViewClicked(View view) {
        // One handler for the five buttons bound by @OnClick; the view id selects the branch.
        switch (view.getId()) {
            case R.id.fragment_profile_settings_avatar_fab:
                // photoDialog is the builder made by createPhotoDialog, so show() creates a new
                // dialog from its current item list each time.
                photoDialog.show();
                break;

            case R.id.fragment_profile_settings_btn:
                MyFunctionUtils.jump(getActivity(), SettingsActivity.class, false, null);
                break;

            case R.id.fragment_profile_back_btn:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.fragment_profile_logout_btn:
                if (getActivity() == null) {
                    return;
                }
                // The positive button leads to onLogoutConfirmed; no action is given for the
                // negative one.
                MyPopupUtils.showPopupPosNegAction(getActivity(), "APP_ICON", null, getString(R.string.logout_app), (dialog, which) -> onLogoutConfirmed(dialog, which), null, false);
                break;
            case R.id.fragment_profile_save_changes_btn:
                if (getActivity() == null) {
                    return;
                }
                // Only the name row's text is validated. A non-empty name sends the working
                // values, with sex lowercased because it was capitalized on load (for example
                // "Female" becomes "female"); an empty one shows the invalid-form notice instead.
                // The keyboard is closed in both cases.
                String fullName = nameValueEditText.getText().toString();
                if (!fullName.isEmpty()) {
                    ((BaseUserMetadataActivity) getActivity()).callPutUserMetadata(name, sex.toLowerCase(), birthday, null, dominantHand, wristbandHand, null, "Profile", null, null, null, null);
                } else {
                    FragmentActivity activity = getActivity();

                    if (activity == null) {
                        return;
                    }

                    MyPopupUtils.showPopupPosNegAction(activity, "NOTICE", null, getString(R.string.onboarding_error_msg_invalid_form), null, null, false);

                }
                MyFunctionUtils.closeKeyboard(getActivity());
                break;
        }
    }

    /**
     * ==============================================================================
     * RETROFIT API CALLS
     * ==============================================================================
     */

    /**
     * Unregisters the device from the backend
     *
     * @param pushToken: push channel id of the device
     * @param deviceType: platform of the device
     */
    public void unregisterDevice(String pushToken, String deviceType) {
        // Without a network connection it only shows the no-internet popup, and the user stays
        // signed in. With one, it shows a progress dialog, enqueues the call, and calls logout
        // only on a successful response; any failure or non-success response is just logged.
        if (MyFunctionUtils.isConnectedToNetwork(getContext())) {
            Call<ResponseBody> call = getRestApi().unregisterDevice(pushToken, deviceType);
            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(getContext()) {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyFunctionUtils.printLog("feel-app-retrofit", "UNREGISTER-DEVICE-TOKEN FAILURE");
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "UNREGISTER-DEVICE-TOKEN SUCCESSFUL");
                        logout();
                    } else {
                        MyFunctionUtils.printLog("feel-app-retrofit", "UNREGISTER-DEVICE-TOKEN FAILURE");
                    }
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);

        } else {
            MyPopupUtils.showNoInternetPopup(getContext(), null);
        }
    }

    private void onNameEmptyPopupConfirmed(DialogInterface dialog, int which) {
        // Closes the keyboard once the empty-name popup is acknowledged.
        MyFunctionUtils.closeKeyboard(getActivity());
    }

    private void onNameDialogConfirmed(DialogInterface dialog, int which) {
        // An empty entry resets the dialog field to savedName and shows a warning, leaving the
        // working name unchanged. Otherwise the text becomes the working name, is mirrored into
        // the row, and the save button is rechecked.
        if (nameInput.getText().toString().length() == 0) {
            nameInput.setText(savedName);
            MyPopupUtils.showPopupPosNegAction(getActivity(), "APP_ICON_SINGLE_BUTTON", null, getString(R.string.profile_empty_name), (dialog1, which1) -> onNameEmptyPopupConfirmed(dialog1, which1), null, false);
        } else {
            name = String.valueOf(nameInput.getText());
            nameInput.setText(name);
            nameValueEditText.setText(name);
            updateSaveButtonVisibility();
            MyFunctionUtils.closeKeyboard(getActivity());
        }
    }

    private void onNameDialogCancelled(DialogInterface dialog, int which) {
        // Cancel restores the dialog field to savedName and leaves the working name and the row
        // text as they were.
        nameInput.setText(savedName);
    }

    private void refreshProfileViews() {
        // Runs on the UI thread after data loads: it writes the row texts, rebuilds the picker at
        // the loaded birthday, and rebuilds the name dialog seeded with savedName.
        updateRowValues();
        createBirthdayPicker();
        showNameEditor();
    }

    private void onDominantHandSelected(final String[] pick_hand_values, DialogInterface dialog, int which) {
        // which indexes the same resource array the dialog was built from, so the stored value is
        // the displayed label; the same pattern is used for wristband hand and sex.
        dialog.dismiss();
        dominantHand = pick_hand_values[which];
        ((TextView) dominantHandContainer.findViewById(R.id.layout_profile_row_et)).setText(dominantHand);
        updateSaveButtonVisibility();
    }

    private void onWristbandHandSelected(final String[] pick_hand_values, DialogInterface dialog, int which) {
        dialog.dismiss();
        wristbandHand = pick_hand_values[which];
        ((TextView) wristbandHandContainer.findViewById(R.id.layout_profile_row_et)).setText(wristbandHand);
        updateSaveButtonVisibility();
    }

    private void onSexSelected(final String[] pick_values, DialogInterface dialog, int which) {
        dialog.dismiss();
        sex = pick_values[which];
        ((TextView) sexContainer.findViewById(R.id.layout_profile_row_et)).setText(sex);
        updateSaveButtonVisibility();
    }

    private void onCameraPermissionResult(Boolean result) {
        // A denied permission does nothing further; a grant goes straight to launchCamera.
        if (result) {
            launchCamera();
        }
    }

    private void onGalleryResult(ActivityResult result) {
        // Only RESULT_OK is handled. The picked image is decoded and passed through
        // MyFunctionUtils.rotateBitmapIfNeeded; an IOException is logged and leaves the bitmap
        // null, so nothing is uploaded.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            Uri selectedImage = result.getData().getData();
            if (selectedImage != null) {

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), selectedImage);
                    bitmap = MyFunctionUtils.rotateBitmapIfNeeded(requireContext(), bitmap, selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    MyFunctionUtils.printLog("feel-app-general", e.getLocalizedMessage(), true);
                }
            }
            if (bitmap != null) {
                uploadProfilePicture(bitmap);
            }
        }
    }

    private void onCameraResult(ActivityResult result) {
        // The camera app writes into the file behind cameraImageUri, so the result intent's data
        // is not read. Cancelling or failing to decode deletes the temporary file, while a
        // successful upload deletes it in its own callbacks.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            if (cameraImageUri != null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), cameraImageUri);
                    bitmap = MyFunctionUtils.rotateBitmapIfNeeded(requireContext(), bitmap, cameraImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    MyFunctionUtils.printLog("feel-app-general", e.getLocalizedMessage(), true);
                }
            }
            if (bitmap != null) {
                uploadProfilePicture(bitmap);
            } else {
                deleteTempImageFile();
            }
        } else {
            deleteTempImageFile();
        }
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Reads the Airship channel id. When there is none, it logs out locally at once; otherwise
        // logout happens only after the backend confirms the unregistration.
        String pushToken = UAirship.shared().getChannel().getId();
        if (pushToken != null) {
            unregisterDevice(pushToken, "android");
        } else {
            logout();
        }
    }

    /**
     * ==============================================================================
     * INTERNAL INITIALIZATION
     * ==============================================================================
     */

    public final void showNameEditor() {
        // Returns without building the dialog when the fragment is detached. Otherwise it builds a
        // new input capped at 50 characters and seeded with savedName, wraps it in an OK/Cancel
        // dialog, and asks for the soft keyboard to be visible when the dialog shows.
        Context context = getContext();

        if (context == null) {
            return;
        }
        nameInput = new EditText(context);
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        nameInput.setLines(2);
        nameInput.setBackground(null);
        nameInput.setText(savedName);
        nameInput.setEnabled(true);
        nameInput.setFocusable(true);
        nameInput.setClickable(true);
        nameInput.requestFocus();
        nameInput.setCursorVisible(true);
        nameInput.setSelection(nameInput.getText().length());
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameInput.setPadding(50, 20, 50, 0);

        nameDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.onboarding_name))
                .setMessage(null)
                .setView(nameInput)
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> onNameDialogConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> onNameDialogCancelled(dialog, which))
                .create();
        if (nameDialog.getWindow() != null) {
            nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void onNameEditClicked(View view) {
        // Re-enables focus and puts the cursor at the end before showing the dialog; nameDialog
        // must already have been built by refreshProfileViews.
        if (nameInput != null) {
            nameInput.setEnabled(true);
            nameInput.setFocusable(true);
            nameInput.setClickable(true);
            nameInput.requestFocus();
            nameInput.setCursorVisible(true);
            nameInput.setSelection(nameInput.getText().length());
            nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        nameDialog.show();
    }

    public final void createPhotoDialog() {
        // The handler below treats index 0 as camera, 1 as gallery and 2 as removal, so the
        // profile_pick_options array must keep that order. The builder is recreated after each
        // upload or removal so the items match the stored URL.
        photoDialog = new AlertDialog.Builder(requireContext());
        photoDialog.setTitle(R.string.add_photo);
        final String[] pick_values = getResources().getStringArray(R.array.profile_pick_options);

        final ArrayList<String> photoActions = new ArrayList<>(Arrays.asList(pick_values));

        photoAction = "Update photo";
        String oldPhotoUrl = MySharedPrefUtils.getValueString(sharedPreferences, PROFILE_PICTURE_URL_PREF, null);
        // With no stored URL the last item is dropped, so the removal entry is not offered, and
        // the action label becomes "Add photo".
        if (oldPhotoUrl == null) {
            photoActions.remove(photoActions.size() - 1);
            photoAction = "Add photo";
        }

        photoDialog.setItems(photoActions.toArray(new String[0]), (dialog, which) -> {
            if (which == 0) {
                // Camera. Check if permission is already granted
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    // If the camera permission is missing, the request goes through the launcher,
                    // and onCameraPermissionResult opens the camera once it is granted.
                    requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                }
            } else if (which == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                galleryLauncher.launch(intent);
            } else if (which == 2) {
                removeProfilePicture();
            }
        });
    }

    public final void createBirthdayPicker() {
        // Returns early when detached, which leaves birthdayPickerDialog at its previous value.
        Context context = getContext();

        if (context == null) {
            return;
        }
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());

        // The picker starts at the working birthday parsed as dd/MM/yyyy. An empty or unparseable
        // value is logged and the calendar stays at today.
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            calendar.setTime(format.parse(birthday));
        } catch (ParseException e) {
            MyFunctionUtils.printLog("feel-app-general", e.getLocalizedMessage(), true);
        }

        birthdayPickerDialog = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        ((View) birthdayPickerDialog.getDatePicker().getTouchables().get(0)).performClick();

        // 568025136000 ms divided by 86400000 is about 6574.4 days, or roughly 18 years of 365.25
        // days.
        long minMilliseconds = 568025136000L; //18 years ago

        // Caps the selectable date at now minus about 18 years, so the latest choosable birthday
        // is about 18 years back.
        birthdayPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - minMilliseconds);
    }

    public final void createSexAndHandDialogs() {
        // Returns before building anything when detached, which also skips createPhotoDialog.
        Context context = getContext();

        if (context == null) {
            return;
        }
        sexDialog = new AlertDialog.Builder(context);
        sexDialog.setTitle(R.string.onboarding_sex);
        final String[] gender_values = getResources().getStringArray(R.array.gender_spinner_values);
        sexDialog.setItems(gender_values, (dialog, which) -> onSexSelected(gender_values, dialog, which));

        // Create dialogs for dominant and wristband hand

        if (isWristbandHandEligible()){
            final String[] pick_hand_values = getResources().getStringArray(R.array.profile_hand_values);

            dominantHandDialog = new AlertDialog.Builder(context);
            dominantHandDialog.setTitle(R.string.dominant_hand);
            dominantHandDialog.setItems(pick_hand_values, (dialog, which) -> onDominantHandSelected(pick_hand_values, dialog, which));


            wristbandHandDialog = new AlertDialog.Builder(context);
            wristbandHandDialog.setTitle(R.string.wristband_hand);
            wristbandHandDialog.setItems(pick_hand_values, (dialog, which) -> onWristbandHandSelected(pick_hand_values, dialog, which));
        }

        // Create dialog for photo actions

        createPhotoDialog();
    }

    public final void deleteTempImageFile() {
        // Clears the URI only when deletion succeeds, and keeps the File reference in every case;
        // a null file makes this a no-op.
        if (tempImageFile != null) {
            boolean isDeleted = tempImageFile.delete();
            if (isDeleted) {
                cameraImageUri = null;
            }
        }
    }

    public final void updateSaveButtonVisibility() {
        // When comparing strings no null exception is raised with .equals version
        if (!savedName.equals(name) || !savedBirthday.equals(birthday) || !savedSex.equals(sex)) {
            // Always show save button
            saveChangesBtn.setVisibility(View.VISIBLE);
        } else {
            // Check if wristband related fields match honoring feature flag
            if (isWristbandHandEligible()) {
                // Wristband hand is enabled and some values changed
                if (!savedDominantHand.equals(dominantHand) || !savedWristbandHand.equals(wristbandHand)) {
                    // Show save button
                    saveChangesBtn.setVisibility(View.VISIBLE);
                } else {
                    // Wristband values are the same
                    saveChangesBtn.setVisibility(View.INVISIBLE);
                }
            } else {
                // Wristband hand is not enabled and all values are same
                saveChangesBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void updateRowValues() {
        // head
        if (fullNameTv != null) {
            fullNameTv.setText(savedName);
        }

        if (emailTxt != null) {
            emailTxt.setText(username);
        }

        setRowData(nameContainer, getString(R.string.onboarding_name), pencilDrawable, savedName);
        // German keeps dd/MM/yyyy, other languages show MM/dd/yyyy
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date birthdayDate = inputFormat.parse(savedBirthday);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                String formattedBirthday = outputFormat.format(birthdayDate);
                setRowData(birthdayContainer, getString(R.string.onboarding_birthday), pencilDrawable, formattedBirthday);
            } catch (ParseException e) {
                setRowData(birthdayContainer, getString(R.string.onboarding_birthday), pencilDrawable, savedBirthday);
            }
        } else {
            setRowData(birthdayContainer, getString(R.string.onboarding_birthday), pencilDrawable, savedBirthday);
        }
        setRowData(sexContainer, getString(R.string.onboarding_sex), pencilDrawable, sex);
        // The participant id row comes from its own preference key and defaults to "0". Its
        // transparent drawable keeps the icon slot visible, while the password row shows a fixed
        // mask and an arrow.
        setRowData(pidContainer, getString(R.string.participant_id), transparentDrawable, MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0"));
        setRowData(passwordContainer, getString(R.string.password), arrowsRightDrawable, "********");
        // The hand rows are only filled and made visible under the flag; otherwise they keep their
        // layout visibility.
        if (isWristbandHandEligible()) {
            setRowData(dominantHandContainer, getString(R.string.dominant_hand), pencilDrawable, dominantHand);
            setRowData(wristbandHandContainer, getString(R.string.wristband_hand), pencilDrawable, wristbandHand);
            if (dominantHandContainer != null) {
                dominantHandContainer.setVisibility(View.VISIBLE);
            }
            if (wristbandHandContainer != null) {
                wristbandHandContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void trackProfileUpdated(String profileAction) {
        // Builds the list of changed property labels from working versus saved values. For
        // example, changing only name and sex gives "Name, Sex".
        try {
            List<String> items = new ArrayList<>();
            if (!savedName.equals(name)) {
                items.add("Name");
            }
            if (!savedBirthday.equals(birthday)) {
                items.add("Birthday");
            }
            if (!savedSex.equals(sex)) {
                items.add("Sex");
            }
            if (dominantHand != null && !savedDominantHand.equals(dominantHand)) {
                items.add("Dominant hand");
            }
            if (wristbandHand != null && !savedWristbandHand.equals(wristbandHand)) {
                items.add("Preferred hand for Feel Emotion Sensor");
            }
            // "Log out" always sends an event carrying just the action. Any other action is sent
            // only when at least one property changed, with the labels joined by commas.
            if (profileAction.equals("Log out")) {
                JSONObject properties = new JSONObject();
                properties.put("Action", profileAction);
                getMixpanelAPI().track("Profile Settings action", properties);
            } else {
                if (items.size() != 0) {
                    JSONObject properties = new JSONObject();
                    properties.put("Property Changed", TextUtils.join(", ", items.toArray()));
                    properties.put("Action", profileAction);
                    getMixpanelAPI().track("Profile Settings action", properties);
                }
            }
            MyFunctionUtils.printLog("feel-app-mixpanel", "Profile updated action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Profile updated action to mixpanel.", true);
        }
    }

    public final void trackProfileImageUpdated() {
        // Always reports "Photo" as the changed property, together with whatever photoAction was
        // last set.
        try {
            List<String> items = new ArrayList<String>();
            items.add("Photo");
            JSONObject properties = new JSONObject();
            properties.put("Property Changed", TextUtils.join(", ", items.toArray()));
            properties.put("Action", photoAction);
            getMixpanelAPI().track("Profile Settings action", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Profile image updated action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Profile image updated action to mixpanel.", true);
        }
    }

    public void initPrePopulatedUserData(boolean trackUpdate) {
        // Tracking runs before the reload, so it reflects differences between the previous working
        // and saved values.
        if (trackUpdate) {
            trackProfileUpdated("Update Profile");
        }
        name = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_full_name", "");
        savedName = name;

        username = MySharedPrefUtils.getValueString(getSharedPreferences(), "username_pref", "");

        birthday = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_birthday", "");
        savedBirthday = birthday;

        // Sex is capitalized on load; the save path lowercases it again before sending.
        sex =  MyTextUtils.capitalizeWord(MySharedPrefUtils.getValueString(getSharedPreferences(), "user_sex", ""));
        savedSex = sex;

        // The hands are loaded only when the flag is on, with "" as the default, which makes them
        // non-null from then on.
        if (isWristbandHandEligible()) {
            // Handle the hand preferences
            dominantHand = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_dominant_hand", "");
            savedDominantHand = dominantHand;
            wristbandHand = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_wristband_hand", "");
            savedWristbandHand = wristbandHand;
        }

        // When detached, the fields are updated but no views are refreshed.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(this::refreshProfileViews);
    }

    public final void logout() {
        // The BLE and Realm services are disconnected only when the host is a
        // BaseBleConnectivityActivity whose isRelief() returns false.
        if (getActivity() instanceof BaseBleConnectivityActivity && !((BaseBleConnectivityActivity) getActivity()).isRelief()) {
            ((BaseBleConnectivityActivity) getActivity()).disconnectFromBLEService();
            ((BaseBleConnectivityActivity) getActivity()).disconnectFromRealmService();
        }
        // The logout event is tracked before preferences and the Mixpanel identity are cleared.
        trackProfileUpdated("Log out");
        Context context = getContext();
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.cancelAll();
        }
        // Clears every preference, including the avatar URL and the feature flag. The
        // disconnection flag has to be written after the clear, or the clear would wipe it.
        getSharedPreferences().edit().clear().apply();
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "disconnection_pref", true);
        // Mixpanel reset drops the current distinct id and super properties, so later events are
        // not tied to this user.
        mixpanelAPI.reset();
        // NEW_TASK with CLEAR_TASK starts the login screen as a fresh task and removes the current
        // back stack.
        MyFunctionUtils.jump(getActivity(), LoginActivity.class, true, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, false, -1);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public final void launchCamera() {
        try {
            // The temporary JPEG is created in app-internal storage, and the FileProvider
            // authority lets the camera app write into it; an IOException here means the camera
            // never launches.
            this.tempImageFile = File.createTempFile(imageName, ".jpg", requireContext().getFilesDir());
            // Continue only if the File was successfully created
            cameraImageUri =
                    FileProvider.getUriForFile(requireContext(),
                            "co.prinezo.feelapp.fileprovider",
                            tempImageFile);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // use front camera
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            } else {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            }

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

            cameraLauncher.launch(cameraIntent);
        } catch (IOException e) {
            // Error occurred while creating the File
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app-general", "Cannot open camera", true);
        }
    }

    public final void removeProfilePicture() {
        // Set first so the event sent on success is labelled as a removal.
        photoAction = "Remove photo";

        // A failure is only logged. A success removes the stored URL, shows the default avatar,
        // tracks the change and rebuilds the photo dialog, which drops the removal option.
        NoDialogCallback<UserProfilePictureModel> callback = new NoDialogCallback<UserProfilePictureModel>(getContext()) {
            @Override
            public void onFailure(@NonNull Call<UserProfilePictureModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                MyFunctionUtils.printLog("feel-app-retrofit", "COULD REMOVE PROFILE PICTURE", true);
            }

            @Override
            public void onResponse(@NonNull Call<UserProfilePictureModel> call, @NonNull Response<UserProfilePictureModel> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    MySharedPrefUtils.removeKey(sharedPreferences, PROFILE_PICTURE_URL_PREF);
                    avatarImageView.setImageResource(R.drawable.ic_profile_red_padded);
                    trackProfileImageUpdated();
                    createPhotoDialog();
                }
            }
        };

        // Removal posts an empty JSON object to the same endpoint the upload uses, and shows no
        // progress dialog.
        JsonObject body = new JsonObject();
        Call<UserProfilePictureModel> call = getRestApi().uploadProfilePicture(body);
        call.enqueue(callback);
    }

    public final void setRowData(ConstraintLayout container,
                            String title,
                            Drawable drawable,
                            String value) {
        // A missing container makes this a no-op. A null title or value leaves that view
        // untouched, and a null drawable hides the icon.
        if (container == null) {
            return;
        }

        View titleView = container.getViewById(R.id.layout_profile_row_title);
        if (title != null && titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        View iconView = container.getViewById(R.id.layout_profile_row_icon);
        if (drawable != null && iconView instanceof ImageView) {
            ((ImageView) iconView).setImageDrawable(drawable);
            iconView.setVisibility(View.VISIBLE);
        } else if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }

        View valueView = container.getViewById(R.id.layout_profile_row_et);
        // The value is written only when the view is an EditText, whereas onDateSet and the hand
        // and sex handlers write into the same id as a plain TextView.
        if (value != null && valueView instanceof EditText) {
            ((EditText) valueView).setText(value);
            valueView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindRowListeners() {
        // The click targets are the row icons, not the whole rows; the name row's value view is
        // kept for the save check.
        nameValueEditText = nameContainer.findViewById(R.id.layout_profile_row_et);

        nameContainer.findViewById(R.id.layout_profile_row_icon).setOnClickListener(this::onNameEditClicked);
        birthdayContainer.findViewById(R.id.layout_profile_row_icon).setOnClickListener(this::onBirthdayEditClicked);
        sexContainer.findViewById(R.id.layout_profile_row_icon).setOnClickListener(this::onSexEditClicked);
        passwordContainer.findViewById(R.id.layout_profile_row_icon).setOnClickListener(this::onPasswordClicked);

        if (isWristbandHandEligible()) {
            dominantHandContainer.findViewById(R.id.layout_profile_row_icon).setOnClickListener(this::onDominantHandEditClicked);
            wristbandHandContainer.findViewById(R.id.layout_profile_row_icon).setOnClickListener(this::onWristbandHandEditClicked);
        }
        String profilePictureUrl = MySharedPrefUtils.getValueString(sharedPreferences, PROFILE_PICTURE_URL_PREF, null);
        // The avatar is loaded only when a URL is stored, falling back to the default image if the
        // load fails; without a URL the layout's image stays.
        if (profilePictureUrl != null) {
            Glide.with(requireActivity())
                    .load(MySharedPrefUtils.getValueString(sharedPreferences, PROFILE_PICTURE_URL_PREF, null))
                    .fallback(R.drawable.ic_profile_red_padded)
                    .error(R.drawable.ic_profile_red_padded)
                    .into(avatarImageView);
        }
    }

    public final void uploadProfilePicture(Bitmap bitmap) {
        // Scales to MyFunctionUtils.scaledBitmap's 1024 by 1024 bound, compresses as JPEG at
        // quality 80, then recycles the scaled copy.
        Bitmap scaledBitmap = MyFunctionUtils.scaledBitmap(bitmap, 1024, 1024);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        scaledBitmap.recycle();

        int byteLength = byteArrayOutputStream.toByteArray().length;
        // The limit is 3 × 1024 × 1024 = 3,145,728 bytes of compressed JPEG; anything larger shows
        // a popup, deletes the temp file and stops.
        int maxUploadSize = 3 * 1024 * 1024;

        if (byteLength > maxUploadSize) {
            MyPopupUtils.showPopupPosAction(getContext(), "NO_APP_ICON_SINGLE_BUTTON", getString(R.string.max_upload_size), getString(R.string.max_upload_size_message), null);
            deleteTempImageFile();
            return;
        }

        // Base64.DEFAULT inserts line breaks into the encoded string. The name sent with the image
        // is the current time in milliseconds as a decimal string.
        String image64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        String imageName = String.valueOf(Calendar.getInstance().getTimeInMillis());

        ProgressDialogCallback<UserProfilePictureModel> callback = new ProgressDialogCallback<UserProfilePictureModel>(getContext(), "Uploading image...", false) {
            @Override
            public void onFailure(@NonNull Call<UserProfilePictureModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                MyPopupUtils.showPopupPosAction(ProfileFragment.this.getContext(), "NO_APP_ICON_SINGLE_BUTTON", null, ProfileFragment.this.getString(R.string.upload_error), null);
                MyFunctionUtils.printLog("feel-app-retrofit", "COULD NOT UPLOAD PROFILE PICTURE", true);
                deleteTempImageFile();
            }

            @Override
            public void onResponse(@NonNull Call<UserProfilePictureModel> call, @NonNull Response<UserProfilePictureModel> response) {
                // On success the returned URL is loaded into the avatar only if still attached,
                // and is stored as the current avatar URL. The event is then tracked, the photo
                // dialog rebuilt for the update option, and the temp file deleted. The base
                // callback runs in both branches.
                if (response.isSuccessful()) {
                    UserProfilePictureModel responseModel = response.body();

                    if (ProfileFragment.this.getActivity() != null) {
                        Glide.with(ProfileFragment.this.getActivity())
                                .load(responseModel.getProfilePictureUrl())
                                .fallback(R.drawable.ic_profile_red_padded)
                                .error(R.drawable.ic_profile_red_padded)
                                .into(new CustomTarget<Drawable>() {

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The view may be gone by the time Glide delivers, hence
                                        // the null checks on both callbacks.
                                        if (avatarImageView != null) {
                                            avatarImageView.setImageDrawable(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        if (avatarImageView != null) {
                                            avatarImageView.setImageResource(R.drawable.ic_profile_red_padded);
                                        }
                                    }
                                });
                    }

                    MySharedPrefUtils.setValueString(sharedPreferences, PROFILE_PICTURE_URL_PREF, responseModel.getProfilePictureUrl());
                    trackProfileImageUpdated();
                    createPhotoDialog();
                    super.onResponse(call, response);
                    deleteTempImageFile();
                } else {
                    super.onResponse(call, response);
                    // A non-success response gets the same error popup, log and cleanup as a
                    // network failure.
                    MyPopupUtils.showPopupPosAction(ProfileFragment.this.getContext(), "NO_APP_ICON_SINGLE_BUTTON", null, ProfileFragment.this.getString(R.string.upload_error), null);
                    MyFunctionUtils.printLog("feel-app-retrofit", "COULD NOT UPLOAD PROFILE PICTURE", true);
                    deleteTempImageFile();
                }
            }
        };

        // The body carries the image under "image" and the time-based name under "image_name"; the
        // progress dialog is shown before enqueueing.
        JsonObject body = new JsonObject();
        body.addProperty("image", image64);
        body.addProperty("image_name", imageName);
        callback.showProgressDialog();
        Call<UserProfilePictureModel> call = getRestApi().uploadProfilePicture(body);

        call.enqueue(callback);
    }

    private void onBirthdayEditClicked(View view) {
        // Closes the keyboard, then repeats the picker's child click and shows it; the picker must
        // have been built by refresh.
        if (getActivity() != null) {
            MyFunctionUtils.closeKeyboard(getActivity());
        }
        ((View) birthdayPickerDialog.getDatePicker().getTouchables().get(0)).performClick();
        birthdayPickerDialog.show();
    }

    private void onSexEditClicked(View view) {
        if (getActivity() != null) {
            MyFunctionUtils.closeKeyboard(getActivity());
        }
        sexDialog.show();
    }

    private void onPasswordClicked(View view) {
        // Opens the change-password fragment in the activity's profile root only when the general
        // handler is set; otherwise the tap does nothing.
        if (mGeneralHandler != null) {
            mGeneralHandler.openFragment(R.id.activity_profile_root, "PROFILE_CHANGE_PASS", true);
        }
    }

    private void onDominantHandEditClicked(View view) {
        if (getActivity() != null) {
            MyFunctionUtils.closeKeyboard(getActivity());
        }
        // dominantHandDialog is non-null here because this listener is only attached when the flag
        // was on at bind time.
        dominantHandDialog.show();
    }

    private void onWristbandHandEditClicked(View view) {
        if (getActivity() != null) {
            MyFunctionUtils.closeKeyboard(getActivity());
        }
        wristbandHandDialog.show();
    }

    public final boolean isWristbandHandEligible() {
        // Reads the feature flag, defaulting to false; the flag is read afresh on every call, so a
        // value changing mid-session can leave the listeners, dialogs and loaded fields out of
        // step.
        return MySharedPrefUtils.getValueBoolean(sharedPreferences, FEAT_WRISTBAND_HAND_ELIGIBLE, false);
    }
}
