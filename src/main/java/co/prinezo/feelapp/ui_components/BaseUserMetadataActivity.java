/*
 * Drives the sequence that runs after sign-in: it loads the user's Auth0 profile, feature flags
 * and metadata, copies them into shared preferences and analytics, and picks the next screen. The
 * network calls run as a chain, each started from the previous call's callback: getUserInfo, then
 * handleUserProfile, then getUserFeatures, then putReferredUserMetadata on sign-up, then
 * getUserMetadata, and finally applyUserMetadata or callPutUserMetadata. A failed profile request
 * falls back to a login with stored credentials, which restarts getUserInfo. State moves between
 * steps through shared preferences keys that later steps read back. The currentActivity field
 * decides which popup or navigation each callback performs, and static forwarders let nested
 * callbacks reach the instance methods.
 */
package co.prinezo.feelapp.ui_components;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.location.LocationProviderChangedReceiver;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.CalibrationStoryModel;
import co.prinezo.feelapp.retrofit.responses.UserFeaturesResponseModel;
import co.prinezo.feelapp.retrofit.responses.UserMetadataResponseModel;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingActivity;
import co.prinezo.feelapp.ui_components.profile.ProfileActivity;
import co.prinezo.feelapp.ui_components.profile.fragments.ProfileFragment;
import co.prinezo.feelapp.ui_components.referred.NewProgramInfoActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.jwt.JWT;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.google.gson.JsonObject;
import com.urbanairship.UAirship;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base activity that fetches, updates and stores the user's metadata and features.
 */

public abstract class BaseUserMetadataActivity extends BaseBleConnectivityActivity {

    public AuthenticationAPIClient authClient; // The Auth0 client, used for certain operations
    public String accessToken = null; // The access token used for network requests
    /**
     * Set to this activity in onCreate. Callbacks test its type (LoginActivity,
     * HomeScreenActivity, OnBoardingActivity or ProfileActivity) to decide which popup to show or
     * where to navigate.
     */
    public Activity currentActivity;
    /**
     * Created in onCreate. It is registered for provider-change broadcasts only when a features
     * response allows location preferences. onDestroy unregisters it and tolerates the case where
     * it was never registered.
     */
    public BroadcastReceiver locationProviderReceiver;

    /**
     * Retrieves the user metadata, consisting of the name, birthday, sex and language.
     * In the end calls the method to add the metadata.
     *
     * @param fromLogin Whether this method is being called from the login page.
     * @param participantId The participant ID, if previously fetched.
     */
    public void getUserMetadata(final boolean fromLogin, final String participantId, final String source, final String invitationId) {
        // A successful body drives push registration, analytics identity, popups, and then either
        // a local apply or a server update of the language. An unsuccessful status applies with
        // retrieved false. A transport failure goes to onUserMetadataError, which shows the
        // authentication error popup.
        Callback<UserMetadataResponseModel> userMetadataResponseModelCallback = new NoDialogCallback<UserMetadataResponseModel>(this) {
            @Override
            public void onResponse(@NonNull Call<UserMetadataResponseModel> call, @NonNull Response<UserMetadataResponseModel> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    // Retrieves the user metadata
                    UserMetadataResponseModel metadata = response.body();

                    // Register the device for push notifications
                    String iden = UAirship.shared().getChannel().getId();
                    // Push registration runs only when the channel id is non-null; otherwise it is
                    // skipped for this fetch.
                    if (iden != null)
                        registerDevice(iden, "android");

                    // Guard against null body
                    if (metadata != null) {
                        // pid is used both for analytics identity and as the participant ID passed
                        // to the update or apply call below. It is null when the backend has not
                        // assigned one.
                        String pid = metadata.getPid();

                        // If the activity is not LoginActivity
                        if (!fromLogin) {

                            // If the PID is not null, means that the backend added the Participant ID
                            // already, therefore post it. Otherwise use the SHA256 hash as username for
                            // the mixpanel API.
                            if (pid != null) {
                                logMixpanelPeopleProperty("Participant ID", pid);
                                logMixpanelSuperProperty("Participant ID", pid);
                                getMixpanelAPI().identify(pid);
                                getMixpanelAPI().identify(pid, true);
                                // Storing the pid lets callPutUserMetadata and
                                // putReferredUserMetadata fall back to it when they are called
                                // without a participant ID.
                                MySharedPrefUtils.setValueString(getSharedPreferences(), "participant_id_pref", pid);
                            } else {
                                // reloginWithStoredCredentials writes 256sha_pref as the SHA-256
                                // hex of the account subject. Identity uses it until the metadata
                                // carries a pid.
                                String shaHash = MySharedPrefUtils.getValueString(getSharedPreferences(), "256sha_pref", "");
                                getMixpanelAPI().identify(shaHash);
                                getMixpanelAPI().identify(shaHash, true);
                            }
                        }

                        // Eligibility is read from feature_sleep_mode_eligible, which
                        // getUserFeatures writes before this fetch starts, so the decision
                        // reflects the features just fetched. The popup is posted through
                        // runOnUiThread, and only when currentActivity is HomeScreenActivity.
                        if (isSleepModeEligibleOf(BaseUserMetadataActivity.this)) {
                            if (getCurrentActivity(BaseUserMetadataActivity.this) instanceof HomeScreenActivity)
                                getCurrentActivity(BaseUserMetadataActivity.this).runOnUiThread(this::showSleepModePopUpOnHome);
                        } else {

                            // Users without the sleep-mode feature get has_shown_sleep_mode_pop_up
                            // set to true.
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_shown_sleep_mode_pop_up", true);
                        }
                        // When the notifications field is present, isNotificationsOn is mirrored
                        // to analytics and to push_notifications_enabled. When it is null, nothing
                        // is stored, and the home screen shows the notifications popup.
                        if (metadata.getNotifications() != null) {

                            MyFunctionUtils.printLog("feel-app-mixpanel", "Setup mixpanel identification.", false);
                            logMixpanelPeopleProperty("Push notifications enabled", metadata.isNotificationsOn());
                            logMixpanelSuperProperty("Push notifications enabled", metadata.isNotificationsOn());
                            MySharedPrefUtils.setValueBoolean(sharedPreferences, "push_notifications_enabled", metadata.isNotificationsOn());
                        } else {
                            if (getCurrentActivity(BaseUserMetadataActivity.this) instanceof HomeScreenActivity)
                                getCurrentActivity(BaseUserMetadataActivity.this).runOnUiThread(this::showNotificationsPopUpOnHome);
                        }

                        // If there is no metadata, open OnBoardingActivity with demographics fragment
                        // OR IF THE HAND HAS NOT BEEN SET UP
                        if ((metadata.getName() == null && metadata.getSex() == null && metadata.getBirthday() == null) ||
                                (isWristbandHandEligibleOf(BaseUserMetadataActivity.this) && (metadata.getDominantHand() == null && metadata.getWristbandHand() == null))) {

                            // Demographics count as missing when name, sex and birthday are all
                            // null, or when the wristband-hand feature is on and both hands are
                            // null. Example: a hand-eligible user with a name but no hands lands
                            // here. retrieved false stores metadata_pref false, and on
                            // LoginActivity the null name routes to the onboarding demographics
                            // fragment. The invitation id is not passed on this path.
                            applyUserMetadataOf(BaseUserMetadataActivity.this, false, null, null, null, null, null, null, null, null, null, null, null, fromLogin, null);
                            if (getCurrentActivity(BaseUserMetadataActivity.this) instanceof HomeScreenActivity)
                                getCurrentActivity(BaseUserMetadataActivity.this).runOnUiThread(this::showDemographicsPopUpOnHome);
                        } else {

                            // Get the phone language, metadata language might not be up to date anymore
                            String language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();

                            // If the language from the metadata is different from the device language,
                            // change the metadata on the backend
                            if (!language.equals(metadata.getLanguage())) {

                                // Example: the device reports de and the stored language is en, so
                                // the full metadata is re-sent with de. source becomes the error
                                // message if the update fails. On success, callPutUserMetadata
                                // applies the values with fromLogin false and no invitation id.
                                BaseUserMetadataActivity.this.runOnUiThread(() -> {
                                    callPutUserMetadata(metadata.getName(), metadata.getSex(), metadata.getBirthday(), language, metadata.getDominantHand(), metadata.getWristbandHand(), pid, source, metadata.getSleepStartTime(), metadata.getSleepEndTime(), metadata.getSleepStartAfter(), metadata.getSleepMode());
                                });

                            } else {

                                // When the languages match, the fetched values are applied as
                                // retrieved. That stores them, sets analytics properties and may
                                // navigate, including to the program info screen when invitationId
                                // is non-null.
                                applyUserMetadataOf(BaseUserMetadataActivity.this, true, metadata.getName(), metadata.getBirthday(), metadata.getSex(), language, metadata.getDominantHand(), metadata.getWristbandHand(), pid, metadata.getSleepStartTime(), metadata.getSleepEndTime(), metadata.getSleepStartAfter(), metadata.getSleepMode(), fromLogin, invitationId);
                            }
                        }
                    }

                } else {

                    MyFunctionUtils.printLog("feel-app-general", "User metadata could not be fetched. (" + response.errorBody() + ")", false);
                    // A non-success status still completes the flow. metadata_pref is set false
                    // and applyUserMetadata routes as for a user without data, unlike a transport
                    // failure, which shows the authentication error popup.
                    applyUserMetadataOf(BaseUserMetadataActivity.this, false, null, null, null, null, null, null, null, null, null, null, null, fromLogin, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserMetadataResponseModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                // Only a failure with no response at all reaches here. It ends in
                // onUserMetadataError, which logs the message and shows the authentication error
                // popup.
                onUserMetadataFailure(BaseUserMetadataActivity.this, t.getLocalizedMessage());
            }

            // These helpers read currentActivity again when they run and cast it. The callers
            // check instanceof HomeScreenActivity just before posting them.
            private void showSleepModePopUpOnHome() {

                ((HomeScreenActivity) getCurrentActivity(BaseUserMetadataActivity.this)).showSleepModePopUp();
            }
            private void showNotificationsPopUpOnHome() {

                ((HomeScreenActivity) getCurrentActivity(BaseUserMetadataActivity.this)).showNotificationsPopUp();
            }
            private void showDemographicsPopUpOnHome() {

                ((HomeScreenActivity) getCurrentActivity(BaseUserMetadataActivity.this)).showDemographicsPopUp();
            }
        };

        // The request is asynchronous. This method returns at once, and all further work happens
        // in the callback above.
        getRestApi().getUserMetadata().enqueue(userMetadataResponseModelCallback);
    }

    /**
     * Fetches feature flags and stores each under its own preferences key. With signUp true it
     * then posts the metadata saved locally during sign-up; otherwise it continues directly to
     * getUserMetadata. isSleepModeEligible and isWristbandHandEligible read these flags, so the
     * metadata step depends on this call finishing first.
     */
    public void getUserFeatures(final boolean fromLogin, final String participantId, final String source, final String invitationId, final boolean signUp) {

        Callback<UserFeaturesResponseModel> userFeaturesResponseModelCallback = new NoDialogCallback<UserFeaturesResponseModel>(this) {
            @Override
            public void onResponse(@NonNull Call<UserFeaturesResponseModel> call, @NonNull Response<UserFeaturesResponseModel> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    // Retrieves the user features
                    UserFeaturesResponseModel features = response.body();

                    // The old flags are read before they are overwritten below. The default false
                    // makes a first run count as previously ineligible.
                    boolean wasPreviouslySleepModeEligible = MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_sleep_mode_eligible", false);
                    boolean wasPreviouslyHandEligible = MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_wristband_hand_eligible", false);

                    if (signUp) {
                        // During sign-up, a feature that switches on has no saved values yet.
                        // Example: the stored sleep eligibility is false and the response allows
                        // sleep mode, so SHOULD_GO_TO_DEMOGRAPHICS_AFTER_TRANSFER is set.
                        // applyUserMetadata on LoginActivity then opens the demographics fragment.
                        if ((!wasPreviouslySleepModeEligible && features.isSleepModeAllowed())|| (!wasPreviouslyHandEligible && features.isWristbandHandAllowed()))
                            MySharedPrefUtils.setValueBoolean(sharedPreferences, "SHOULD_GO_TO_DEMOGRAPHICS_AFTER_TRANSFER", true);
                    }

                    // Store the enabled features
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_sleep_mode_eligible", features.isSleepModeAllowed());
                    // sleep_mode_enabled is written here and read back below to build the sleep
                    // mode string for the sign-up request.
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "sleep_mode_enabled", features.isSleepModeEnabled());
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_wristband_hand_eligible", features.isWristbandHandAllowed());
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_sleep_quality_eligible", features.isSleepQualityAllowed());
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_location_preferences_eligible", features.isLocationPreferencesAllowed());
                    // Registration is tied to this feature, which is why the unregister call in
                    // onDestroy catches the never-registered case.
                    if (features.isLocationPreferencesAllowed())
                        registerReceiver(getLocationReceiver(BaseUserMetadataActivity.this), new IntentFilter("android.location.PROVIDERS_CHANGED"));
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_emotion_location_eligible", features.isEmotionLocationAllowed());

                    // The live-measurement flags use upper-case keys, unlike the other feature
                    // keys, so readers must use these exact spellings.
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "FEATURE_LIVE_MEASUREMENTS_ENABLED", features.isLiveMeasurementsEnabled());
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "FEATURE_LIVE_MEASUREMENTS_ELIGIBLE", features.isLiveMeasurementsAllowed());

                    // If needs to post referred metadata
                    if (signUp) {
                        // Sends the values saved locally during sign-up. Hand fields are sent only
                        // when the wristband-hand feature is allowed, and sleep fields only when
                        // sleep mode is allowed; otherwise they are null. Example: sleep allowed
                        // with sleep_mode_enabled true gives ELIGIBLE_ACTIVATED. The literal Login
                        // is passed as fromProgramId, which becomes the source and error message.
                        putReferredUserMetadata(
                                MySharedPrefUtils.getValueString(getSharedPreferences(), "user_full_name", null),
                                MySharedPrefUtils.getValueString(getSharedPreferences(), "user_sex", null),
                                MySharedPrefUtils.getValueString(getSharedPreferences(), "user_birthday", null),
                                MySharedPrefUtils.getValueString(getSharedPreferences(), "user_language", null),
                                features.isWristbandHandAllowed() ? MySharedPrefUtils.getValueString(getSharedPreferences(), "user_dominant_hand", null) : null,
                                features.isWristbandHandAllowed() ? MySharedPrefUtils.getValueString(getSharedPreferences(), "user_wristband_hand", null) : null,
                                participantId,
                                "Login",
                                features.isSleepModeAllowed() ? MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_time", null) : null,
                                features.isSleepModeAllowed() ? MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_end_time", null) : null,
                                features.isSleepModeAllowed() ? MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_after", null) : null,
                                features.isSleepModeAllowed() ? (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "sleep_mode_enabled", false) ? "ELIGIBLE_ACTIVATED" : "ELIGIBLE_DEACTIVATED") : null
                        );
                        // Returning here skips the direct getUserMetadata call below.
                        // putReferredUserMetadata calls it after a successful update.
                        return;
                    }

                } else {

                    // Turn off new features
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_sleep_mode_eligible", false);
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "sleep_mode_enabled", false);
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_wristband_hand_eligible", false);
                    MySharedPrefUtils.setValueBoolean(sharedPreferences, "feature_sleep_quality_eligible", false);
                }

                // Reached after a successful non-sign-up response and after an unsuccessful
                // status. In the latter case only the sleep, hand and sleep-quality flags were
                // cleared; the location, emotion-location and live-measurement flags keep their
                // earlier values.
                getUserMetadata(fromLogin, participantId, source, invitationId);
            }

            @Override
            public void onFailure(@NonNull Call<UserFeaturesResponseModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                // A transport failure stops the chain. onUserFeaturesError shows the
                // authentication error, and the metadata is never fetched.
                onUserFeaturesFailure(BaseUserMetadataActivity.this, t.getLocalizedMessage());
            }
        };

        getRestApi().getUserFeatures().enqueue(userFeaturesResponseModelCallback);
    }

    /**
     * Logs the message and then shows the authentication error popup through showLoginFailed,
     * which also calls logoutLocal.
     */
    public final void onUserFeaturesError(String t) {
        // Retrieving the user features failed
        MyFunctionUtils.printLog("feel-app-retrofit", "User features could not be fetched. (" + t + ")");

        // Show the login failed prompt
        showLoginFailed();
    }

    /**
     * Reads the flag stored by getUserFeatures. Returns false when the key has never been written
     * or the last features request returned an error status.
     */
    public final boolean isSleepModeEligible() {
        return MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_sleep_mode_eligible", false);
    }

    /**
     * Works like isSleepModeEligible, for the wristband-hand flag. getUserMetadata uses it to
     * decide whether missing hands count as missing demographics.
     */
    public final boolean isWristbandHandEligible() {
        return MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_wristband_hand_eligible", false);
    }

    /**
     * The metadata counterpart of onUserFeaturesError, reached only on transport failures of the
     * metadata request.
     */
    public final void onUserMetadataError(String t) {
        // Retrieving the user metadata failed
        MyFunctionUtils.printLog("feel-app-general", "User metadata could not be fetched. (" + t + ")", false);

        // Show the login failed prompt
        showLoginFailed();
    }

    /**
     * Stores the given metadata (if retrieved) and moves on to the next screen depending on the
     * current activity and the user's state.
     *
     */
    public final void applyUserMetadata(boolean retrieved, String name, String birthday, String sex, String language, String dominantHand, String wristbandHand, String participantId, String sleepStartTime, String sleepEndTime, String sleepStartAfter, String sleepMode, boolean fromLogin, @Nullable String invitationId) {

        // Only retrieved values are sent to analytics and saved. With retrieved false, just
        // metadata_pref false is recorded, although name, birthday and sex still feed the
        // LoginActivity routing check below.
        if (retrieved) {

            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "metadata_pref", true);
            // The people-profile $name is set to the stored account hash, not to the name
            // argument, and only when a hash exists.
            if (MySharedPrefUtils.getValueString(getSharedPreferences(), "256sha_pref", null) != null)
                getMixpanelAPI().getPeople().set("$name", MySharedPrefUtils.getValueString(getSharedPreferences(), "256sha_pref", ""));
            // Birthday, sex and language are set unconditionally. The hand and sleep values below
            // are set only when non-null.
            getMixpanelAPI().getPeople().set("birthday", birthday);
            getMixpanelAPI().getPeople().set("sex", sex);
            getMixpanelAPI().getPeople().set("language", language);

            if (dominantHand != null)
                getMixpanelAPI().getPeople().set("dominant_hand", dominantHand);
            if (wristbandHand != null)
                getMixpanelAPI().getPeople().set("wristband_hand", wristbandHand);
            if (sleepStartTime != null)
                getMixpanelAPI().getPeople().set("sleep_start_time", sleepStartTime);
            if (sleepEndTime != null)
                getMixpanelAPI().getPeople().set("sleep_end_time", sleepEndTime);
            if (sleepStartAfter != null)
                getMixpanelAPI().getPeople().set("sleep_start_after", sleepStartAfter);
            if (sleepMode != null)
                getMixpanelAPI().getPeople().set("sleep_mode", sleepMode);

            // Register the sign up date as well
            if (fromLogin) {

                // The sign-up date comes from the device's current local time. It uses the full
                // weekday, full month, two-digit day and four-digit year pattern, and is set only
                // when fromLogin is true.
                Calendar cal = Calendar.getInstance();
                logMixpanelPeopleProperty("Sign up date", DateFormat.format("EEEE, MMMM dd, yyyy", cal).toString());
                logMixpanelSuperProperty("Sign up date", DateFormat.format("EEEE, MMMM dd, yyyy", cal).toString());
            }

            MyFunctionUtils.printLog("feel-app-mixpanel", "Set mixpanel people info.", false);

            // Store the metadata in shared preferences
            saveUserMetadataLocally(name, birthday, sex, language, dominantHand, wristbandHand, participantId, sleepStartTime, sleepEndTime, sleepStartAfter, sleepMode);

        } else {

            // Recording stored metadata as false
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "metadata_pref", false);
        }

        // An invitation id takes priority over all other routing. The program info screen opens
        // with the id under referred_pid, this activity finishes, and the method returns.
        if (invitationId != null) {

            Intent intent = new Intent(this, NewProgramInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("referred_pid", invitationId);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }

        // getUserInfo never shows the loader on HomeScreenActivity, so it is hidden only on other
        // screens.
        if (!(this instanceof HomeScreenActivity))
            hideLoader();

        // Navigation happens only when currentActivity is LoginActivity. On other screens this
        // method only stores values.
        if (currentActivity instanceof LoginActivity) {

            boolean shouldGoToDemographicsPage = MySharedPrefUtils.getValueBoolean(sharedPreferences, "SHOULD_GO_TO_DEMOGRAPHICS_AFTER_TRANSFER", false);
            // Example: fromLogin false, the transfer flag false, and name, birthday and sex all
            // set, so the user moves on. A missing field, a pending feature setup or fromLogin
            // true opens the onboarding demographics fragment instead.
            if (!fromLogin && !shouldGoToDemographicsPage && name != null && birthday != null && sex != null) {

                String status = MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_status", "none");
                // Relief users, and participants whose participant_status is completed or
                // disenrolled, go to the home screen. The status defaults to none, which leads to
                // BleActivity.
                if (isRelief() || status.equals("completed") || status.equals("disenrolled"))
                    MyFunctionUtils.jump(this, HomeScreenActivity.class, false, null);
                else MyFunctionUtils.jump(this, BleActivity.class, false, null);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("FRAGMENT_TO_GO", "ONBOARDING_DEMOGRAPHICS");
                MyFunctionUtils.jump(this, OnBoardingActivity.class, false, bundle);
            }
            // LoginActivity finishes after either jump, so back navigation does not return to it.
            finish();
        }
    }

    /**
     * Each static helper from here on takes the activity explicitly, so anonymous callbacks and
     * lambdas can call the instance methods. They only delegate.
     */
    public static void applyUserMetadataOf(BaseUserMetadataActivity baseActivity, boolean retrieved, String name, String birthday, String sex, String language, String dominantHand, String wristbandHand, String participantId, String sleepStartTime, String sleepEndTime, String sleepStartAfter, String sleepMode, boolean fromLogin, @Nullable String invitationId) {
        baseActivity.applyUserMetadata(retrieved, name, birthday, sex, language, dominantHand, wristbandHand, participantId, sleepStartTime, sleepEndTime, sleepStartAfter, sleepMode, fromLogin, invitationId);
    }

    public static boolean isSleepModeEligibleOf(BaseUserMetadataActivity baseActivity) {
        return baseActivity.isSleepModeEligible();
    }

    public static boolean isWristbandHandEligibleOf(BaseUserMetadataActivity baseActivity) {
        return baseActivity.isWristbandHandEligible();
    }

    /**
     * Returns the currentActivity field, which onCreate sets to the activity itself.
     */
    public static Activity getCurrentActivity(BaseUserMetadataActivity baseActivity) {
        return baseActivity.currentActivity;
    }

    public static void onUserMetadataFailure(BaseUserMetadataActivity baseActivity, String t) {
        baseActivity.onUserMetadataError(t);
    }

    public static void onUserFeaturesFailure(BaseUserMetadataActivity baseActivity, String t) {
        baseActivity.onUserFeaturesError(t);
    }

    /**
     * Returns the receiver instance that getUserFeatures registers and onDestroy unregisters.
     */
    public static BroadcastReceiver getLocationReceiver(BaseUserMetadataActivity baseActivity) {
        return baseActivity.locationProviderReceiver;
    }

    /**
     * Starts the whole chain. Without a stored access token it makes no network call and applies
     * empty metadata, which on LoginActivity routes to onboarding demographics. Otherwise it
     * requests the Auth0 profile with the token; success continues in handleUserProfile and
     * failure in onUserInfoError.
     */
    public void getUserInfo(boolean fromLogin, String source, boolean signUp) {

        // Prompt loading screen only if not on home page
        if (!(this instanceof HomeScreenActivity)) {
            showLoader();
        }

        // Get the access token
        accessToken = MySharedPrefUtils.getValueString(getSharedPreferences(), "access_token", null);

        // The token is read from preferences again on each call, so a token saved by
        // reloginWithStoredCredentials is used when that method calls getUserInfo again.
        if (accessToken == null) {
            applyUserMetadata(false, null, null, null, null, null, null, null, null, null, null, null, fromLogin, null);
            return;
        }

        // Request the user profile
        authClient.userInfo(accessToken).start(new BaseCallback<UserProfile, AuthenticationException>() {

            @Override
            public void onSuccess(UserProfile payload) {
                onUserProfileFetched(BaseUserMetadataActivity.this, fromLogin, source, payload, signUp);
            }

            @Override
            public void onFailure(AuthenticationException error) {
                onUserInfoFailure(BaseUserMetadataActivity.this, fromLogin, source, signUp, error);
            }

        });
    }

    /**
     * Attempts to update the user's metadata, consisting of the name, birthday, sex, language,
     * hands and sleep mode settings, and stores it locally on success.
     *
     */
    public void callPutUserMetadata(String name, String sex, String birthDate, String language, String dominantHand, String wristbandHand, String participantId, final String errorMessage, String sleepStartTime, String sleepEndTime, String sleepStartAfter, String sleepMode) {

        // If the participant ID is not set, get it from the shared preferences (saved when logged in)
        if (participantId == null)
            participantId = MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0");

        // If there is internet connection, add the user metadata, else show a Popup
        if (MyFunctionUtils.isConnectedToNetwork(this)) {

            // The participant ID is not part of this request. It defaults to participant_id_pref,
            // or 0 when that key is absent, and is stored locally only on success.
            Call<ResponseBody> addUserMetadataCall = getRestApi().addUserMetadata(name, sex, birthDate, language, dominantHand, wristbandHand, sleepStartTime, sleepEndTime, sleepStartAfter, sleepMode);
            // An effectively-final copy is needed because participantId may be reassigned above
            // and the anonymous class captures it.
            String finalParticipantId = participantId;
            ProgressDialogCallback<ResponseBody> addUserMetadataCallback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {

                        // On success the values are applied with fromLogin false and no
                        // invitation. That saves them locally and, when currentActivity is
                        // LoginActivity, also routes onward.
                        applyUserMetadataOf(BaseUserMetadataActivity.this, true, name, birthDate, sex, language, dominantHand, wristbandHand, finalParticipantId, sleepStartTime, sleepEndTime, sleepStartAfter, sleepMode, false, null);

                        if (getCurrentActivity(BaseUserMetadataActivity.this) instanceof OnBoardingActivity) {
                            MyFunctionUtils.printLog("feel-app-retrofit", "USER-METADATA ADDED");
                            // From onboarding, relief users and users with ble_pref set go to the
                            // home screen, and all others go to BleActivity. notifySleepModeChange
                            // runs after the jump and before finish.
                            if (isRelief() || MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "ble_pref", false))
                                MyFunctionUtils.jump(BaseUserMetadataActivity.this, HomeScreenActivity.class, false, null);
                            else {
                                MyFunctionUtils.jump(BaseUserMetadataActivity.this, BleActivity.class, false, null);
                            }
                            notifySleepModeChange();
                            finish();
                        } else if (getCurrentActivity(BaseUserMetadataActivity.this) instanceof ProfileActivity) {
                            MyFunctionUtils.printLog("feel-app-retrofit", "USER-METADATA UPDATED");
                            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_profile_root);
                            // The profile fragment is refreshed only when the fragment in
                            // activity_profile_root has the PROFILE_SETTINGS tag. The tag check
                            // guards the cast to ProfileFragment.
                            if (currentFragment != null && currentFragment.getTag() != null && currentFragment.getTag().equals("PROFILE_SETTINGS")) {
                                ((ProfileFragment) currentFragment).onUserMetadataUpdated();
                            }
                        }

                    } else {

                        // Called when failing to update the user metadata
                        notifyMetadataSaveError(BaseUserMetadataActivity.this, errorMessage);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);

                    // Called when failing to update the user metadata
                    notifyMetadataSaveError(BaseUserMetadataActivity.this, errorMessage);
                }
            };

            // The progress dialog is shown before the request is enqueued, so it is up for the
            // whole request.
            addUserMetadataCallback.showProgressDialog();
            addUserMetadataCall.enqueue(addUserMetadataCallback);
        } else {
            // Offline, nothing is sent and no error path runs; only the no-internet popup appears.
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    public static void notifyMetadataSaveError(BaseUserMetadataActivity baseActivity, String errorMessage) {
        baseActivity.onMetadataSaveError(errorMessage);
    }

    /**
     * Entry point from the Auth0 profile callback into handleUserProfile.
     */
    public static void onUserProfileFetched(BaseUserMetadataActivity baseActivity, boolean fromLogin, String source, UserProfile user, boolean signUp) {
        baseActivity.handleUserProfile(fromLogin, source, user, signUp);
    }

    public static void onUserInfoFailure(BaseUserMetadataActivity baseActivity, boolean fromLogin, String source, boolean signUp, AuthenticationException error) {
        baseActivity.onUserInfoError(fromLogin, source, signUp, error);
    }

    /**
     * Posts the error handling to the UI thread, since it is reached from network and
     * authentication callbacks.
     */
    public void showLoginFailed() {
        runOnUiThread(this::showAuthenticationError);
    }

    // Logs the user out locally and shows the authentication error popup
    private void showAuthenticationError() {

        // logoutLocal receives false on LoginActivity and true on every other screen. The loader
        // is hidden before the popup is shown.
        logoutLocal(!(this instanceof LoginActivity));
        hideLoader();
        MyPopupUtils.showPopupPosNegAction(this, "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_authentication), null, null, false);
    }

    /**
     * currentActivity is set first so callbacks started later can route by type. The Auth0 client
     * and the token are set up before a subclass can call getUserInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        currentActivity = this;

        // Instantiate an Auth0 client for certain requests
        Auth0 auth0 = new Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain));
        auth0.setLoggingEnabled(false);

        // Get Auth0 authentication API
        authClient = new AuthenticationAPIClient(auth0);

        // Get access token from shared preferences
        accessToken = MySharedPrefUtils.getValueString(getSharedPreferences(), "access_token", null);
        // Built from the mixpanelAPI, restApi and sharedPreferences fields as they stand after
        // super.onCreate. It is registered later, in getUserFeatures.
        locationProviderReceiver = new LocationProviderChangedReceiver(mixpanelAPI, restApi, sharedPreferences);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, which happens whenever location preferences were not allowed. The exception
        // is logged and ignored.
        try {
            unregisterReceiver(locationProviderReceiver);
        } catch (IllegalArgumentException e) {
            MyFunctionUtils.printLog("feel-app-general", "Could not unregister receiver " + e.getLocalizedMessage(), true);
        }
    }

    /**
     * Called when the user information fetching operation failed, and tries to log in again
     * with the stored credentials.
     *
     */
    public final void onUserInfoError(boolean fromLogin, String source, boolean signUp, final AuthenticationException error) {

        MyFunctionUtils.printLog("feel-app-general", "User metadata could not be fetched. (" + error.getDescription() + ")", true);

        // reloginWithStoredCredentials returns false only when it cannot start a login, because
        // the username or password is not stored or there is no network. Only then is the failure
        // shown here; when it returns true, its own callback handles the outcome.
        if (!reloginWithStoredCredentials(fromLogin, source, signUp)) {

            // metadata_pref is recorded as false before the loader is hidden and the failure is
            // shown.
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "metadata_pref", false);
            if (!(this instanceof HomeScreenActivity))
                hideLoader();
            showLoginFailed();
        }
    }

    /**
     * Puts the user's metadata, consisting of the name, birthday, sex, language, hands and
     * sleep mode settings, and fetches the metadata again afterwards.
     *
     */
    public void putReferredUserMetadata(String name, String sex, String birthDate, String language, String dominantHand, String wristbandHand, String participantId, String fromProgramId, String sleepStartTime, String sleepEndTime, String sleepStartAfter, String sleepMode) {

        // If the participant ID is not set, get it from the shared preferences (saved when logged in)
        if (participantId == null)
            participantId = MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0");

        // If there is internet connection, add the user metadata, else show a Popup
        if (MyFunctionUtils.isConnectedToNetwork(this)) {

            // Sends the same update request as callPutUserMetadata. On success it runs
            // getUserMetadata again instead of applying locally, so routing is based on what the
            // server returns. fromProgramId becomes the source there and the error message on
            // failure.
            Call<ResponseBody> addUserMetadataCall = getRestApi().addUserMetadata(name, sex, birthDate, language, dominantHand, wristbandHand, sleepStartTime, sleepEndTime, sleepStartAfter, sleepMode);
            String finalParticipantId = participantId;
            ProgressDialogCallback<ResponseBody> addUserMetadataCallback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {

                        // fromLogin false makes a pid in the fetched metadata the analytics
                        // identity. The invitation id is passed as null, so this path does not
                        // open the program info screen.
                        getUserMetadata(false, finalParticipantId, fromProgramId, null);

                    } else {

                        // Called when failing to update the user metadata
                        notifyMetadataSaveError(BaseUserMetadataActivity.this, fromProgramId);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);

                    // Called when failing to update the user metadata
                    notifyMetadataSaveError(BaseUserMetadataActivity.this, fromProgramId);
                }
            };

            addUserMetadataCallback.showProgressDialog();
            addUserMetadataCall.enqueue(addUserMetadataCallback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Called when the metadata could not be saved. Shows an error prompt.
     *
     */
    public final void onMetadataSaveError(String fromProgramId) {

        // The string logged to analytics is whatever the caller passed. In this class that is the
        // source from getUserMetadata, or Login on the sign-up path.
        logMixpanelErrorMessageDisplayed(fromProgramId);

        MyFunctionUtils.printLog("feel-app-retrofit", "USER-METADATA NOT ADDED", true);

        // Show error popup
        MyPopupUtils.showPopupPosNegAction(getApplicationContext(), "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_general), null, null, false);
    }

    /**
     * Copies server settings from the Auth0 user metadata map into preferences and the network
     * module, then starts the features request and posts the device time zone. Each key is
     * optional and written only when present. Values are converted with toString, except
     * is_relief, which is cast to Boolean.
     */
    public final void handleUserProfile(boolean fromLogin, String source, final UserProfile user, boolean signUp) {

        MyFunctionUtils.printLog("feel-app-general", "User metadata fetched successfully.", false);

        // Get the user metadata
        final Map<String, Object> userMetadata = user.getUserMetadata();

        // Enable notifications
        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);

        if (userMetadata.containsKey("invoke_url")) {

            // Example: an invoke_url naming no stage, such as api-host, is stored under api_url as
            // api-host/production/ and passed to the network module as the host.
            String url = normalizeHostUrl(userMetadata.get("invoke_url").toString());
            MySharedPrefUtils.setValueString(getSharedPreferences(), "api_url", url);
            ((FeelApplication) getApplication()).getNetModule().setHost(url);
        }
        if (userMetadata.containsKey("is_relief"))
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "is_relief", (Boolean) userMetadata.get("is_relief"));
        if (userMetadata.containsKey("terms_of_use"))
            MySharedPrefUtils.setValueString(sharedPreferences, "localized_terms_of_service_url", userMetadata.get("terms_of_use").toString());
        if (userMetadata.containsKey("privacy_policy"))
            MySharedPrefUtils.setValueString(sharedPreferences, "localized_privacy_policy_url", userMetadata.get("privacy_policy").toString());
        if (userMetadata.containsKey("user_program"))
            MySharedPrefUtils.setValueString(sharedPreferences, "user_program", userMetadata.get("user_program").toString());
        // Calibration status is fetched only while calibration_tour_pref is false.
        // fetchCalibrationStatus sets it to true once the server reports the tour as started.
        if (!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "calibration_tour_pref", false))
            fetchCalibrationStatus();
        if (userMetadata.containsKey("participant_status"))
            MySharedPrefUtils.setValueString(getSharedPreferences(), "participant_status", userMetadata.get("participant_status").toString());
        // pid and referred_pid become the participant ID and invitation id for the rest of the
        // chain. Either one is null when its key is absent.
        final String participantIdSignUp = userMetadata.containsKey("pid") ? userMetadata.get("pid").toString() : null;
        final String invitationId = userMetadata.containsKey("referred_pid") ? userMetadata.get("referred_pid").toString() : null;

        // runOnUiThread runs the features request at once when already on the UI thread and
        // otherwise posts it. postTimezone may therefore be enqueued before or after it.
        runOnUiThread(() -> requestUserFeatures(fromLogin, participantIdSignUp, source, invitationId, signUp));

        postTimezone();
    }

    /**
     * The lambda above uses this method as its target; it only forwards to getUserFeatures.
     */
    private void requestUserFeatures(boolean fromLogin, String participantIdSignUp, String source, String invitationId, boolean signUp) {

        getUserFeatures(fromLogin, participantIdSignUp, source, invitationId, signUp);
    }

    /**
     * Starts a username-password login with the credentials saved in preferences, and returns true
     * as soon as the request has started, before its result is known. False means no login was
     * attempted. On success the new tokens are stored and getUserInfo runs again, restarting the
     * whole chain; on failure the authentication error is shown.
     */
    public final boolean reloginWithStoredCredentials(boolean fromLogin, String source, boolean signUp) {

        // Get stored username and password
        final String username = MySharedPrefUtils.getValueString(getSharedPreferences(), "username_pref", null);
        final String password = MySharedPrefUtils.getValueString(getSharedPreferences(), "password_pref", null);

        // If any is null, fail
        if (username == null || password == null) {
            return false;
        }

        // Check if there is internet connection
        if (!MyFunctionUtils.isConnectedToNetwork(BaseUserMetadataActivity.this)) {
            return false;
        }

        // Instantiate an Auth0 client
        Auth0 auth0 = new Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain));
        auth0.setLoggingEnabled(false);
        AuthenticationAPIClient authClient = new AuthenticationAPIClient(auth0);

        // Log in
        authClient.login(username, password, "Username-Password-Authentication").start(new BaseCallback<Credentials, AuthenticationException>() {

            @Override
            public void onSuccess(final Credentials credentials) {

                // On successful login, store the new tokens and fetch the user info again
                if (credentials != null && credentials.getIdToken() != null) {

                    // TOKEN_EXPIRED is cleared before the new tokens are stored.
                    MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "TOKEN_EXPIRED", false);

                    MyFunctionUtils.printLog("feel-app-general", "User re logged-in successfully.", false);

                    // Create JWT from the credentials
                    JWT jwt = new JWT(credentials.getIdToken());

                    // The ID token's subject claim is hashed with SHA-256 and hex-encoded into a
                    // 64-character lowercase string. getUserMetadata uses it as the analytics
                    // identity until a pid is known.
                    String acctId = jwt.getSubject();
                    String sha256Hex = new String(Hex.encodeHex(DigestUtils.sha256(acctId)));

                    // Save token and the SHA256 used for Mixpanel
                    MySharedPrefUtils.setValueString(getSharedPreferences(), "bearer_token_pref", credentials.getIdToken());
                    // getUserInfo reads access_token, so it must be saved before the call below.
                    MySharedPrefUtils.setValueString(getSharedPreferences(), "access_token", credentials.getAccessToken());
                    MySharedPrefUtils.setValueString(getSharedPreferences(), "256sha_pref", sha256Hex);

                    getUserInfo(fromLogin, source, signUp);
                }

            }

            @Override
            public void onFailure(@NonNull AuthenticationException error) {

                MyFunctionUtils.printLog("feel-app-general", "Couldn't re-login user. (" + error.getDescription() + ")", true);
                showLoginFailed();

            }
        });

        return true;
    }

    /**
     * Registers the device with the given id.
     *
     * @param deviceTokenPushNotif The unique device id (FCM or APNS)
     * @param platform             The device OS to register for push notifications
     */
    public void registerDevice(String deviceTokenPushNotif, String platform) {

        // If there is internet connection, associate the device token with the user
        if (MyFunctionUtils.isConnectedToNetwork(getApplicationContext())) {

            // The callback and the popup below use the application context rather than the
            // activity. The outcome is only logged.
            getRestApi().registerDevice(deviceTokenPushNotif, platform).enqueue(new NoDialogCallback<ResponseBody>(getApplicationContext()) {

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "REGISTER-DEVICE-TOKEN SUCCESS");
                    } else
                        MyFunctionUtils.printLog("feel-app-retrofit", "REGISTER-DEVICE-TOKEN FAILURE");
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);

                    MyFunctionUtils.printLog("feel-app-retrofit", "REGISTER-DEVICE-TOKEN FAILURE: " + t.getLocalizedMessage());
                }
            });

        } else {

            MyPopupUtils.showNoInternetPopup(getApplicationContext(), null);
        }
    }

    /**
     * Name, birthday, sex, language and participant ID are written on every call, even when null.
     * Hand and sleep fields are written only when non-null, so earlier stored values stay when an
     * argument is null.
     */
    public final void saveUserMetadataLocally(String name, String birthday, String sex, String language, String dominantHand, String wristbandHand, String participantId, String sleepStartTime, String sleepEndTime, String sleepStartAfter, String sleepMode) {

        // Save the user's full name locally
        MySharedPrefUtils.setValueString(getSharedPreferences(), "user_full_name", name);

        // Save the user's birthday locally
        MySharedPrefUtils.setValueString(getSharedPreferences(), "user_birthday", birthday);

        // Save the user's sex locally
        MySharedPrefUtils.setValueString(getSharedPreferences(), "user_sex", sex);

        // Save the user's language locally
        MySharedPrefUtils.setValueString(getSharedPreferences(), "user_language", language);

        // Save the participant ID
        MySharedPrefUtils.setValueString(getSharedPreferences(), "participant_id_pref", participantId);

        // Save dominant hand
        if (dominantHand != null)
            MySharedPrefUtils.setValueString(getSharedPreferences(), "user_dominant_hand", dominantHand);

        // Save wristband hand
        if (wristbandHand != null)
            MySharedPrefUtils.setValueString(getSharedPreferences(), "user_wristband_hand", wristbandHand);

        // Save Sleep Mode Fields
        if (sleepStartTime != null)
            MySharedPrefUtils.setValueString(getSharedPreferences(), "sleep_start_time", sleepStartTime);
        if (sleepEndTime != null)
            MySharedPrefUtils.setValueString(getSharedPreferences(), "sleep_end_time", sleepEndTime);
        if (sleepStartAfter != null)
            MySharedPrefUtils.setValueString(getSharedPreferences(), "sleep_start_after", sleepStartAfter);
        // Any non-null sleep mode other than ELIGIBLE_ACTIVATED, such as ELIGIBLE_DEACTIVATED,
        // stores sleep_mode_enabled false. A null sleep mode leaves the flag unchanged.
        if (sleepMode != null) {
            if (sleepMode.equals("ELIGIBLE_ACTIVATED")) {
                MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "sleep_mode_enabled", true);
            } else MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "sleep_mode_enabled", false);
        }
    }

    /**
     * Requests the calibration story status. calibration_tour_pref is only ever set to true here,
     * which stops further calls from handleUserProfile. A null body, an error status or a failure
     * leaves it unchanged.
     */
    public final void fetchCalibrationStatus() {

        getRestApi().getCalibrationStoriesStatus().enqueue(new NoDialogCallback<CalibrationStoryModel>(this) {

            @Override
            public void onResponse(@NonNull Call<CalibrationStoryModel> call, @NonNull Response<CalibrationStoryModel> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    MyFunctionUtils.printLog("feel-app-retrofit", "GET CALIBRATION STATUS SUCCESSFUL");
                    CalibrationStoryModel calibrationStatusResponse = response.body();
                    if (calibrationStatusResponse == null) return;
                    if (calibrationStatusResponse.hasStarted())
                        // tour has been visualized once
                        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "calibration_tour_pref", true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CalibrationStoryModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);

                MyFunctionUtils.printLog("feel-app-retrofit", "GET CALIBRATION STATUS FAILURE");
            }
        });
    }

    // Appends the "production/" stage to the host URL when it names no stage
    public final String normalizeHostUrl(String rawUrl) {

        // Any substring match counts, so a URL containing staging, development or production
        // anywhere is returned unchanged. Example: api-host and api-host/ both become
        // api-host/production/, while api-host/staging stays as it is.
        if (!rawUrl.contains("staging") && !rawUrl.contains("development") && !rawUrl.contains("production")) {
            if (!rawUrl.endsWith("/"))
                rawUrl += "/";
            rawUrl += "production/";
        }
        return rawUrl;
    }

    /**
     * Sends the device's default time zone ID, for example Europe/Berlin, as a JSON object under
     * timezone. Both callbacks are empty, so success and failure are ignored.
     */
    public final void postTimezone() {

        String timezone = TimeZone.getDefault().getID();
        JsonObject json = new JsonObject();
        json.addProperty("timezone", timezone);
        getRestApi().postUserTimezone(json).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
