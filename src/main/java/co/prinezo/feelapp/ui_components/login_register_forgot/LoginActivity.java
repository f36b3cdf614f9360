/*
 * Sign-in screen that stops location tracking, resets tutorial and beacon state, points the
 * network module at the production host and opens a login fragment. Fragments call back through
 * the two loginUser overloads. The direct path authenticates with Auth0, stores the returned
 * tokens and a hash of the token subject in shared preferences, then loads user info. The referred
 * path first fetches localized policy links for a participant id, stores them in the same
 * preferences and opens a policies fragment that carries the credentials. Errors from both paths
 * appear as popups posted to the UI thread.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.location.LBSLocationOutServiceTimeframe;
import co.prinezo.feelapp.location.LBSManager;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.LocalizedPoliciesModel;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.interfaces.LoginInterface;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.jwt.JWT;
import com.auth0.android.result.Credentials;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class LoginActivity extends BaseUserMetadataActivity implements LoginInterface {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        // A running location service is stopped, and its enabled flag cleared, before any new
        // login.
        stopLocationService();
        // Resetting the showcase views makes their show-once tutorial hints appear again.
        MaterialShowcaseView.resetAll(this);
        getBeaconUtil().reset(true);

        // The flag defaults to false and is cleared only after a successful login in this class.
        // The failure notice therefore shows each time this screen is created until then.
        boolean expired = MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "TOKEN_EXPIRED", false);
        if(expired){
            showLoginFailed();
        }

        setFullScreenActivity(this);

        FeelApplication application = (FeelApplication) getApplication();
        // Each creation of this screen resets the API host, overwriting any host set earlier.
        application.getNetModule().setHost("https://api.app.example/production/");

        Bundle bundle = getIntent().getExtras();

        // A referral id in the extras opens the referred login with those extras, even when the
        // activity is recreated. Otherwise the plain login is added only on first creation,
        // because the fragment manager restores the existing fragment after recreation and adding
        // it again would stack a duplicate.
        if (bundle != null && bundle.containsKey("referred_pid")) {
            openFragment(R.id.login_activity_root, "LOGIN_REFERRED", false, bundle);
        } else {
            if (savedInstanceState == null) {
                openFragment(R.id.login_activity_root, "LOGIN", false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // Logs the back stack size before deciding, to help trace navigation.
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + manager.getBackStackEntryCount(), false);

        Fragment fragmentRegister = manager.findFragmentById(R.id.login_activity_root);
        int stackCount = manager.getBackStackEntryCount();

        // An empty container, an untagged fragment or a back stack of exactly one entry counts as
        // the root screen. In those cases the close-app popup is shown. Only deeper stacks get the
        // default back handling.
        if (fragmentRegister == null || fragmentRegister.getTag() == null) {
            showCloseAppPopup();
        } else {
            if (stackCount == 1) {
                showCloseAppPopup();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Does nothing when the service is not running. The enabled flag is written before the intent
     * is sent, so it reads false even before the service handles the stop action.
     */
    public void stopLocationService() {
        if(isLocationServiceRunning()) {
            MySharedPrefUtils.setValueBoolean(sharedPreferences, "location_tracking_enabled", false);
            Intent stopIntent = new Intent(getApplicationContext(), LBSManager.class);
            stopIntent.setAction("stop_location_service");
            // The stop request carries a fresh LBSLocationOutServiceTimeframe under the "location"
            // extra alongside the stop action.
            LBSLocationOutServiceTimeframe lbsLocationOutServiceTimeframe = new LBSLocationOutServiceTimeframe();
            stopIntent.putExtra("location", lbsLocationOutServiceTimeframe);
            startService(stopIntent);
        }
    }

    /**
     * fetch the localized policies for the referred participant before showing them
     */
    @Override
    public void loginUser(final String username, final String password, final String invalidUsernameFormat, String pid){

        // Only the keyboard and network checks run here. Sign-in itself happens later, using the
        // credentials passed in the bundle opened after the policies arrive.
        MyFunctionUtils.closeKeyboard(this);

        // Offline users get a popup here, whereas fetchLocalizedPolicies repeats the check but
        // returns silently.
        if(!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        fetchLocalizedPolicies(username, password, pid);
    }

    /**
     * login the user through the Auth0 authentication API using the username and password
     */
    @Override
    public void loginUser(final String username, final String password, final String invalidUsernameFormat, final boolean isStudy, final String pid, final boolean callFromCalendar){

        MyFunctionUtils.closeKeyboard(this);

        if(!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        // On failure, showLoginError hides this loader. The success path does not hide it before
        // calling getUserInfo.
        setLoadingMessage(getString(R.string.loader_login));
        showLoader();

        // A new Auth0 client is built on each attempt from the client id and domain string
        // resources, with SDK logging turned off.
        final Auth0 auth = new Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain));
        auth.setLoggingEnabled(false);
        final AuthenticationAPIClient client = new AuthenticationAPIClient(auth);

        // The connection name selects Auth0's username-and-password database. Error display below
        // is posted to the UI thread with runOnUiThread.
        client.login(username, password, "Username-Password-Authentication")
                .start(new BaseCallback<Credentials, AuthenticationException>() {
                    @Override
                    public void onSuccess(final Credentials payload) {
                        // A payload without an ID token changes no preference and calls nothing
                        // further.
                        if (payload != null && payload.getIdToken() != null) {
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "TOKEN_EXPIRED", false);

                            MyFunctionUtils.printLog("feel-app-general", "User logged-in successfully.", false);

                            // The ID token's subject claim is hashed with SHA-256 and hex-encoded,
                            // which gives a 64-character lowercase string stored under
                            // 256sha_pref.
                            String identifier = new JWT(payload.getIdToken()).getSubject();
                            String hash = new String(Hex.encodeHex(DigestUtils.sha256(identifier)));
                            MySharedPrefUtils.setValueString(getSharedPreferences(), "username_pref", username);
                            MySharedPrefUtils.setValueString(getSharedPreferences(), "password_pref", password);
                            MySharedPrefUtils.setValueString(getSharedPreferences(), "bearer_token_pref", payload.getIdToken());
                            MySharedPrefUtils.setValueString(getSharedPreferences(), "access_token", payload.getAccessToken());
                            MySharedPrefUtils.setValueString(getSharedPreferences(), "256sha_pref", hash);

                            // For study logins the participant id becomes the analytics identity.
                            // A registration event is sent, the id is aliased and identified, and
                            // it is stored as both a people property and a super property.
                            if (isStudy){
                                MyFunctionUtils.printLog("feel-app-retrofit", "BIND PARTICIPANT ID SUCCESSFUL");
                                sendRegistrationToMixpanel();
                                getMixpanelAPI().alias(pid, null);
                                getMixpanelAPI().identify(pid);
                                getMixpanelAPI().identify(pid, true);
                                logMixpanelPeopleProperty("Participant ID", pid);
                                logMixpanelSuperProperty("Participant ID", pid);
                            }

                            // The stored flags are the inverse of isStudy. A non-study login
                            // records both pop-ups as already shown, while a study login stores
                            // false for both.
                            boolean showDialog = !isStudy;
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_shown_enable_notif_pop_up", showDialog);
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_shown_sleep_mode_pop_up", showDialog);

                            // Login continues in getUserInfo with the "Login" origin label and the
                            // calendar flag.
                            getUserInfo(isStudy, "Login", callFromCalendar);
                        }
                    }

                    @Override
                    public void onFailure(AuthenticationException error) {
                        // Each of the three error codes maps to its own message text, with a
                        // general message for any other code. In every case the
                        // invalidUsernameFormat text is passed on and becomes the popup title.
                        String err = error.getCode();
                        switch (err) {
                            case "invalid_user_password":
                                showLoginErrorFromActivity(LoginActivity.this,
                                        invalidUsernameFormat,
                                        getString(R.string.popup_error_login_invalid_form));
                                break;
                            case "too_many_attempts":
                                showLoginErrorFromActivity(LoginActivity.this,
                                        invalidUsernameFormat,
                                        getString(R.string.com_auth0_lock_db_too_many_attempts_error_message));
                                break;
                            default:
                                showLoginErrorFromActivity(LoginActivity.this,
                                        invalidUsernameFormat,
                                        getString(R.string.popup_error_general));
                                break;
                        }
                    }
                });
    }

    /**
     * Static forwarder that calls showLoginError on the given activity.
     */
    public static void showLoginErrorFromActivity(final LoginActivity activity, final String invalidUsernameFormat, final String str) {
        activity.showLoginError(invalidUsernameFormat, str);
    }

    /**
     * The loader is hidden on the calling thread, while the popup is posted to the UI thread.
     */
    public final void showLoginError(final String invalidUsernameFormat, final String str) {
        hideLoader();

        runOnUiThread(() -> {
            showLoginErrorPopup(str, invalidUsernameFormat);
        });
    }

    /**
     * Argument order matters here: errorMessage becomes the popup body and dialogTitle the title.
     */
    private void showLoginErrorPopup(final String errorMessage, final String dialogTitle) {
        MyFunctionUtils.printLog("feel-app-general", "User could not login. (" + errorMessage + ")", false);
        MyPopupUtils.showPopupPosNegAction(LoginActivity.this, "NOTICE", dialogTitle,
                errorMessage, null, null, false);
    }

    @Override
    public void connectivityStatus(String status) {}

    public final void sendRegistrationToMixpanel() {
        // The timestamp follows the device locale and ends with a numeric zone offset such as
        // +0100.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                getResources().getConfiguration().locale);
        String currentDateAndTime = sdf.format(new Date());

        try {
            JSONObject props = new JSONObject();
            props.put("Date of registration", currentDateAndTime);
            getMixpanelAPI().track("Registration", props);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Registration action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " +
                    "Registration action to mixpanel.", true);
        }
    }

    /**
     * Static forwarder to sendRegistrationToMixpanel.
     */
    public static void trackRegistration(LoginActivity loginActivity) {
        loginActivity.sendRegistrationToMixpanel();
    }

    /**
     * The participant id and credentials reach the policies fragment in its argument bundle under
     * referred_pid, email and password.
     */
    public final void openReferredPolicies(String username, String password, String pid){
        Bundle bundle = new Bundle();
        bundle.putString("referred_pid", pid);
        bundle.putString("email", username);
        bundle.putString("password", password);
        openFragment(R.id.login_activity_root, "REFERRED_POLICIES", true, bundle);
    }

    private void showSignUpError(final String error, final String title){
        MyPopupUtils.showPopupPosNegAction(this, "NOTICE", title, error, null, null, false);
    }

    public final void showSignUpErrorOnUiThread(String error) {
        // Posted to the UI thread so network callbacks can call it, with the sign-up error string
        // as the popup title.
        runOnUiThread(() -> showSignUpError(error, getString(R.string.popup_error_sign_up)));
    }

    /**
     * Returns true only when the text parses as a JSON object. Arrays, plain text and malformed
     * input all return false.
     */
    public final boolean isJsonString(String jsonString){
        try{
            new JSONObject(jsonString);
            return true;
        } catch (JSONException e){
            return false;
        }
    }

    /**
     * Returns without any popup when offline. Otherwise it shows the progress dialog before
     * enqueueing the call, so the dialog is visible while the request runs.
     */
    public final void fetchLocalizedPolicies(String email, String password, String pid){

        if(!MyFunctionUtils.isConnectedToNetwork(this)) return;
        Call<LocalizedPoliciesModel> request = getRestApi().getLocalizedPolicies(pid);
        ProgressDialogCallback<LocalizedPoliciesModel> progressDialog = new ProgressDialogCallback<LocalizedPoliciesModel>(this){
            @Override
            public void onFailure(@NonNull Call<LocalizedPoliciesModel> call, @NonNull Throwable t) {
                // The base callback's handling runs first, before the logging and fallback values
                // below.
                super.onFailure(call, t);
                MyFunctionUtils.printLog("feel-app-retrofit", "GET REFERRED LOCALIZED POLICIES FAILED - " + t.getMessage(), true);

                // After a transport failure, the terms and privacy keys are set to fixed default
                // links and a general error is shown.
                MySharedPrefUtils.setValueString(prefsForFailedTermsUrl(LoginActivity.this),
                        "localized_terms_of_service_url",
                        "https://policies.app.example/en/terms-of-service");
                MySharedPrefUtils.setValueString(prefsForFailedPrivacyUrl(LoginActivity.this),
                        "localized_privacy_policy_url",
                        "https://policies.app.example/en/privacy-notice");

                displaySignUpError(LoginActivity.this, getString(R.string.popup_error_general));
            }

            @Override
            public void onResponse(@NonNull Call<LocalizedPoliciesModel> call, @NonNull Response<LocalizedPoliciesModel> response) {
                super.onResponse(call, response);

                if(response.isSuccessful()){
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET REFERRED LOCALIZED POLICIES SUCCESS");

                    // A successful response with no body stores nothing and opens no fragment.
                    if(response.body() != null){
                        LocalizedPoliciesModel localizedPoliciesModel = response.body();
                        // Terms, privacy and program type all go into one preferences store,
                        // because every prefsFor helper returns the activity's sharedPreferences.
                        MySharedPrefUtils.setValueString(prefsForTermsUrl(LoginActivity.this),
                                "localized_terms_of_service_url",
                                localizedPoliciesModel.getTermsOfUse());
                        MySharedPrefUtils.setValueString(prefsForPrivacyUrl(LoginActivity.this),
                                "localized_privacy_policy_url",
                                localizedPoliciesModel.getPrivacyPolicy());
                        MySharedPrefUtils.setValueString(prefsForProgramType(LoginActivity.this),
                                "program_type",
                                localizedPoliciesModel.getProgramType());

                        openReferredPolicies(LoginActivity.this, email, password, pid);
                    }
                }else{
                    // An HTTP error stores the same default links as a transport failure before
                    // the error is reported.
                    MySharedPrefUtils.setValueString(prefsForDefaultTermsUrl(LoginActivity.this),
                            "localized_terms_of_service_url",
                            "https://policies.app.example/en/terms-of-service");
                    MySharedPrefUtils.setValueString(prefsForDefaultPrivacyUrl(LoginActivity.this),
                            "localized_privacy_policy_url",
                            "https://policies.app.example/en/privacy-notice");

                    MyFunctionUtils.printLog("feel-app-retrofit", "GET REFERRED LOCALIZED POLICIES FAILED - \n" + response.raw(), true);
                    if(response.errorBody() != null){
                        try {
                            // A response body can be read only once, so it is read into one string
                            // that both branches use.
                            String errorBody = response.errorBody().string();
                            // A JSON error body is replaced by a generic policies message. Any
                            // other body is shown as text with its double quotes stripped, so a
                            // body of "Unknown id" with quotes displays as Unknown id.
                            if (isJsonResponse(LoginActivity.this, errorBody)) {
                                displaySignUpError(LoginActivity.this, getString(R.string.policies_retrieval_failed));
                            } else {
                                displaySignUpError(LoginActivity.this, errorBody.replaceAll("\"", ""));
                            }
                        }catch (IOException e){
                            displaySignUpError(LoginActivity.this, getString(R.string.popup_error_general));
                        }
                    }else{
                        displaySignUpError(LoginActivity.this, getString(R.string.popup_error_general));
                    }
                }
            }
        };

        progressDialog.showProgressDialog();
        request.enqueue(progressDialog);
    }

    /**
     * Static forwarder that shows the text as a sign-up error popup on the UI thread.
     */
    public static void displaySignUpError(LoginActivity loginActivity, String errorBody) {
        loginActivity.showSignUpErrorOnUiThread(errorBody);
    }

    /**
     * Static forwarder to isJsonString.
     */
    public static boolean isJsonResponse(LoginActivity loginActivity, String errorBody) {
        return loginActivity.isJsonString(errorBody);
    }

    /**
     * Each prefsFor helper returns the same sharedPreferences field. They differ only in name.
     */
    public static SharedPreferences prefsForDefaultPrivacyUrl(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }

    public static SharedPreferences prefsForDefaultTermsUrl(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }

    /**
     * Static forwarder to the instance openReferredPolicies.
     */
    public static void openReferredPolicies(LoginActivity loginActivity, String email, String password, String pid) {
        loginActivity.openReferredPolicies(email, password, pid);
    }

    public static SharedPreferences prefsForFailedPrivacyUrl(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }

    public static SharedPreferences prefsForFailedTermsUrl(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }

    public static SharedPreferences prefsForProgramType(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }

    public static SharedPreferences prefsForPrivacyUrl(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }

    public static SharedPreferences prefsForTermsUrl(LoginActivity loginActivity) {
        return loginActivity.sharedPreferences;
    }
}
