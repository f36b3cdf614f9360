/*
 * Collects email, participant ID, password and its confirmation for sign-up, checks them locally,
 * then asks the server for policy links tied to the entered ID before moving on. A tap on the
 * register button runs an emptiness check, then validateForm, then fetchLocalizedPolicies. Only a
 * successful response with a body leads to openRegisterStep2, which hands the entered values to
 * the next screen. Failed requests store default policy links in shared preferences and report
 * through showErrorPopup. The view fields are set by the binding created in onCreateView and are
 * null once it is unbound.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.LocalizedPoliciesModel;
import co.prinezo.feelapp.ui_components.BaseLoginFragment;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterFragment extends BaseLoginFragment {

    @BindView(R.id.fragment_register_email_input_container)
    CenteredErrorTextInputLayout emailInputLayout;
    @BindView(R.id.fragment_register_pass_input_container)
    CenteredErrorTextInputLayout pwdInputLayout;
    @BindView(R.id.fragment_register_pass_confirmInput_container)
    CenteredErrorTextInputLayout pwdConfirmInputLayout;
    @BindView(R.id.fragment_register_id_input_container)
    CenteredErrorTextInputLayout pidInputLayout;


    @BindView(R.id.fragment_register_email_input)
    TextInputEditText emailEditText;
    @BindView(R.id.fragment_register_id_input)
    TextInputEditText idEditText;
    @BindView(R.id.fragment_register_pass_input)
    TextInputEditText passwordEditText;
    @BindView(R.id.fragment_register_pass_confirmInput)
    TextInputEditText passwordConfirmEditText;

    /**
     * Overwritten in onCreateView with the language of the first system locale, so "en" holds only
     * until the view is created.
     */
    public String languageCode = "en";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Resources.getSystem() gives the device-wide configuration, so an app-level locale
        // override does not change the language read here.
        Configuration configuration = Resources.getSystem().getConfiguration();
        languageCode = ConfigurationCompat.getLocales(configuration).get(0).getLanguage();

        // Must run after bind, since idEditText is null until the binding assigns it.
        setupIdTouchListener();

        return view;
    }

    @OnClick({R.id.fragment_register_register_btn, R.id.fragment_register_prompt_text_sign_in})
    public void onViewClicked(View view) {
        // Guards against clicks that arrive after the fragment is detached, when getString would
        // throw for lack of a host.
        if (!isAdded()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_register_register_btn:
                // Any empty field gets one form-level message, so validateForm runs only when all
                // four are filled and its per-field errors cover format, length and match.
                if (emailEditText.getText().toString().isEmpty() || passwordEditText.getText().toString().isEmpty() || passwordConfirmEditText.getText().toString().isEmpty() || idEditText.getText().toString().isEmpty() ) {
                    showErrorPopup(getString(R.string.onboarding_error_msg_invalid_form));
                    break;
                } else if (!validateForm()) {
                    showErrorPopup(getString(R.string.register_error_fields_error));
                    break;
                } else {
                    // Moving on is left to the policy request's success callback, not done here.
                    fetchLocalizedPolicies();
                }
                break;
            case R.id.fragment_register_prompt_text_sign_in:
                if (getActivity() != null)
                    mGeneralHandler.openFragment(R.id.login_activity_root, "LOGIN", true);
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupIdTouchListener() {
        // A touch listener is used instead of a click listener so the tap position can be compared
        // with the trailing icon's area.
        idEditText.setOnTouchListener(this::handleIdTouch);
    }

    /**
     * Returning true consumes the event so the info screen opens without the field reacting; any
     * other action, or a tap left of the icon, returns false and the field handles it normally.
     */
    private boolean handleIdTouch(View v, MotionEvent event) {
        // Only the finger-up event counts, and index 2 of getCompoundDrawables is the right-hand
        // drawable, whose width is measured back from the field's right edge.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (idEditText.getCompoundDrawables()[2] != null) { // check if the drawable exists
                // Example: a field width of 1000 and a drawable 60 wide give 940, so only taps at x
                // ≥ 940 (relative to the field) open the info screen.
                int drawableStart = idEditText.getWidth() - idEditText.getCompoundDrawables()[2].getBounds().width();
                if (event.getX() >= drawableStart) {
                    mGeneralHandler.openFragment(R.id.login_activity_root, "PARTICIPAN_ID_INFO", true);
                    return true;
                }
            }
        }
        return false;
    }

    public final void fetchLocalizedPolicies() {
        // With no network the method returns with no popup and no progress dialog, so the register
        // tap shows no response.
        if (!MyFunctionUtils.isConnectedToNetwork(getContext()))
            return;

        // The participant ID is the only request parameter, so the links and program type stored
        // below depend on that ID.
        Call<LocalizedPoliciesModel> req = getRestApi().getLocalizedPolicies(idEditText.getText().toString()) ;

        ProgressDialogCallback<LocalizedPoliciesModel> dialogCallback = new ProgressDialogCallback<LocalizedPoliciesModel>(getContext()) {
            @Override
            public void onResponse(@NonNull Call<LocalizedPoliciesModel> call, @NonNull Response<LocalizedPoliciesModel> response) {
                // The base callback gets the response before any handling here.
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET LOCALIZED POLICIES SUCCESS");
                    // A successful response with an empty body stores nothing and does not
                    // advance.
                    if (response.body() != null) {
                        LocalizedPoliciesModel res = response.body();

                        MySharedPrefUtils.setValueString(sharedPreferences, "localized_terms_of_service_url", res.getTermsOfUse());
                        MySharedPrefUtils.setValueString(sharedPreferences, "localized_privacy_policy_url", res.getPrivacyPolicy());
                        MySharedPrefUtils.setValueString(sharedPreferences, "program_type", res.getProgramType());

                        // Runs only after all three preference values are written, so the next
                        // step can read them.
                        openRegisterStep2();

                    }
                } else {

                    // Fallback to default
                    MySharedPrefUtils.setValueString(sharedPreferences, "localized_terms_of_service_url", "https://policies.example/en/terms-of-service");
                    MySharedPrefUtils.setValueString(sharedPreferences, "localized_privacy_policy_url", "https://policies.example/en/privacy-notice");

                    // Only the two policy links get defaults here; program_type keeps whatever
                    // value was stored before.
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET LOCALIZED POLICIES FAILED - \n" + response.raw(), true);
                    if (response.errorBody() != null) {
                        try {
                            // An OkHttp response body can be read only once, so its text is kept
                            // in a local for both branches.
                            final String responseString = response.errorBody().string();
                            // A body that parses as a JSON object gets a fixed localized message;
                            // any other text is shown as-is with every double quote removed, so a
                            // quoted string body appears without its quotes.
                            if (isJsonValid(responseString)) {

                                showErrorPopup(getString(R.string.policies_retrieval_failed));
                            } else {
                                showErrorPopup(responseString.replaceAll("\"", ""));
                            }
                        } catch (IOException e) {
                            // An unreadable error body falls back to the general error message.
                            showErrorPopup(getString(R.string.popup_error_general));
                        }
                    } else {
                        showErrorPopup(getString(R.string.popup_error_general));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LocalizedPoliciesModel> call, @NonNull Throwable t) {
                // Retrofit calls this instead of onResponse for network errors or a response that
                // could not be processed, so no server message is available.
                super.onFailure(call, t);

                // Fallback to default
                MySharedPrefUtils.setValueString(sharedPreferences, "localized_terms_of_service_url", "https://policies.example/en/terms-of-service");
                MySharedPrefUtils.setValueString(sharedPreferences, "localized_privacy_policy_url", "https://policies.example/en/privacy-notice");

                MyFunctionUtils.printLog("feel-app-retrofit", "GET LOCALIZED POLICIES FAILED - " + t.getMessage(), true);

                showErrorPopup(getString(R.string.popup_error_general));
            }
        };

        // Shown before enqueue so the dialog is visible for the whole request.
        dialogCallback.showProgressDialog();
        req.enqueue(dialogCallback);
    }

    public final void openRegisterStep2() {
        // Without a handler nothing opens and the email error is left as it is.
        if (mGeneralHandler != null) {
            // The next step receives the entered values under the keys email, password and pid.
            Bundle bundle = new Bundle();
            bundle.putString("email", emailEditText.getText().toString());
            bundle.putString("password", passwordEditText.getText().toString());
            bundle.putString("pid", idEditText.getText().toString());

            mGeneralHandler.openFragment(R.id.login_activity_root, "REGISTER_STEP_2", true, bundle);
            emailInputLayout.setError(null);
        }
    }

    /**
     * Checks every field even after one fails so all problems show at once; each layout's error is
     * set or cleared, and true comes back only when all four checks pass.
     */
    public final boolean validateForm() {
        boolean isValid = true;
        boolean isEmailValid = MyFunctionUtils.isValidEmail(emailEditText.getText());
        if (!isEmailValid) {
            isValid = false;
            emailInputLayout.setError(getString(R.string.enter_valid_mail).toUpperCase());
        } else {
            emailInputLayout.setError(null);
        }

        // Length is tested before the helper, so a 7-character password fails whatever
        // isValidPassword would accept.
        boolean isPwdValid = passwordEditText.getText().toString().length() >= 8 && MyFunctionUtils.isValidPassword(passwordEditText.getText().toString());
        if (!isPwdValid) {
            isValid = false;
            pwdInputLayout.setError(getString(R.string.pwd_valid_mail).toUpperCase());
        } else {
            pwdInputLayout.setError(null);
        }

        // Compared as exact strings, so case and trailing spaces count.
        boolean isConfirmPwdValid = passwordEditText.getText().toString().equals(passwordConfirmEditText.getText().toString());
                if (!isConfirmPwdValid) {
                    isValid = false;
                    pwdConfirmInputLayout.setError(getString(R.string.pwd_match).toUpperCase());
                } else {
                    pwdConfirmInputLayout.setError(null);
                }

        // In the register flow empty fields are rejected before this runs, so this check matters
        // only for other callers.
        boolean isPidValid = idEditText.getText().toString().length() > 0;
        if (!isPidValid) {
            isValid = false;
            pidInputLayout.setError(getString(R.string.enter_valid_pid).toUpperCase());
        } else {
            pidInputLayout.setError(null);
        }

        return isValid;
    }

    public final void showErrorPopup(String message) {
        MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", getString(R.string.popup_error_sign_up), message, null, null, false);
    }


    /**
     * Returns false for any text org.json cannot parse as an object, including a JSON array or a
     * bare quoted string.
     */
    public final boolean isJsonValid(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

}
