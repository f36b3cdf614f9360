/*
 * Second registration screen: it shows the terms and privacy agreement text with tappable links,
 * requires two switches to be on, and posts the new account to the server. Email, password and
 * participant ID arrive as fragment arguments in onCreate, and onCreateView binds the views and
 * builds the linked text. The register button leads through onViewClicked to submitRegistration.
 * Its asynchronous callback either shows an error popup, or clears stored preferences and passes
 * the same credentials to the login handler so the new user is signed in at once.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.os.ConfigurationCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.ui_components.BaseLoginFragment;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterStep2Fragment extends BaseLoginFragment {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.fragment_register_terms_tv)
    TextView terms;
    @BindView(R.id.fragment_register_terms_txt)
    TextView gdprText;
    @BindView(R.id.fragment_register_gdpr_switch)
    SwitchCompat gdprToggle;
    @BindView(R.id.fragment_register_terms_switch)
    SwitchCompat termsToggle;

    @BindString(R.string.sign_up_toggle_txt2_concat)
    String gdprTxt1;
    @BindString(R.string.sign_up_toggle_txt2_part2)
    String gdprTxt2;

    /**
     * These stay empty until onCreate copies the fragment arguments in; submitRegistration and the
     * login after sign-up both read them.
     */
    public String participantId = "", email = "", password = "";
    public String languageCode = "en";

    @SuppressLint("ClickableViewAccessibility")
    public final void setupLinkedText() {
        String termsAgreementText = terms.getText().toString();
        // The "feel_no_provider" program type swaps the layout's terms text for a different
        // resource string; any other or missing value keeps the layout text.
        String programType = MySharedPrefUtils.getValueString(sharedPreferences, "program_type", "");
        if (programType.equals("feel_no_provider")) {
            termsAgreementText = getString(R.string.terms_feel_no_provider);
        }

        String hereFullStr = getString(R.string.click_here);
        String optOutFullStr = getString(R.string.opt_out);

        String finalTermsText = termsAgreementText + hereFullStr + optOutFullStr;

        SpannableString s = new SpannableString(finalTermsText);
        int start = termsAgreementText.length();
        int end = start + hereFullStr.length();

        ClickableSpan clickableHere = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL is read from shared preferences at click time, so a localized link
                // stored later is still used; a fixed default applies when none is stored.
                String link = MySharedPrefUtils.getValueString(sharedPreferences,
                        "localized_privacy_policy_url", "https://policies.wellness.example/en/privacy-notice");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);

            }
        };

        try {
            s.setSpan(clickableHere, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        terms.setText(s);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the text is drawn but
        // does not react to taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setHighlightColor(this.getResources().getColor(R.color.colorAccent));

        /*** GDPR Link ***/
        SpannableString s2 = new SpannableString(gdprTxt1);

        // The span starts where the substring is found, so a 5-character gdprTxt2 found at index
        // 15 gives the range 15 to 20.
        int start2 = gdprTxt1.indexOf(gdprTxt2);
        int end2 = start2 + gdprTxt2.length();

        ClickableSpan clickableHere2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same pattern as the first link, but read from the terms-of-service URL
                // preference key.
                String link = MySharedPrefUtils.getValueString(sharedPreferences,
                        "localized_terms_of_service_url", "https://policies.wellness.example/en/terms-of-service");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);

            }
        };

        s2.setSpan(clickableHere2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        gdprText.setText(s2);
        gdprText.setMovementMethod(LinkMovementMethod.getInstance());
        gdprText.setHighlightColor(this.getResources().getColor(R.color.colorAccent));
    }

    /**
     * Returns early when the fragment is detached or the device is offline, so the loader is shown
     * only once a request will actually be sent.
     */
    public final void submitRegistration() {
        if (!isAdded()) return;
        if (getActivity() == null) return;

        MyFunctionUtils.closeKeyboard(getActivity());

        if (!MyFunctionUtils.isConnectedToNetwork(getActivity())) {
            MyPopupUtils.showNoInternetPopup(getContext(), null);
            return;
        }

        if (mLoadingHandler != null) {
            mLoadingHandler.showLoader();
        }

        // The JSON body carries the credentials from the arguments, the application's stage value
        // and the device time zone ID, such as "Europe/Paris".
        JsonObject payload = new JsonObject();
        payload.addProperty("participant_email", email);
        payload.addProperty("participant_password", password);
        payload.addProperty("participant_id", participantId);
        payload.addProperty("stage", ((FeelApplication) getActivity()
                .getApplication()).getStage());
        payload.addProperty("participant_timezone", TimeZone.getDefault().getID());

        // enqueue runs the call asynchronously, so the callbacks re-check isAdded and getActivity,
        // because the fragment may be detached before the reply arrives.
        getRestApi().registerUser(payload).enqueue(new ProgressDialogCallback<ResponseBody>(getContext()) {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                if (!isAdded()) return;
                Activity mActivity = getActivity();
                if (mActivity == null) return;
                // Runs the failure handling on the activity's UI thread, since it touches the
                // loader and shows a popup.
                mActivity.runOnUiThread(this::onSignUpFailed);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);
                if (!isAdded()) return;
                mLoadingHandler.hideLoader();

                if (response.isSuccessful()) {
                    if (!isAdded()) return;
                    Activity mActivity = getActivity();
                    if (mActivity == null) return;
                    // All stored preferences are wiped before the success handler runs, so the
                    // program tips flag that handler writes survives the clear.
                    MySharedPrefUtils.clearAllPrefs(getSharedPreferences());
                    mActivity.runOnUiThread(this::onSignUpSucceeded);
                } else {
                    MyFunctionUtils.printLog("feel-app-retrofit", "VALIDATE PARTICIPANT ID UNSUCCESSFUL");
                    String errorBody = null;
                    try {
                        // If reading the error body fails, errorBody stays null and the popup is
                        // still shown.
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showSignUpError(errorBody);
                }
            }

            private void onSignUpFailed() {
                mLoadingHandler.hideLoader();
                showSignUpError(getString(R.string.signup_failure_popup_message));

                if (isAdded()) {
                    if (mLoadingHandler != null) {
                        mLoadingHandler.hideLoader();
                    }
                }
            }

            private void onSignUpSucceeded() {
                mLoadingHandler.hideLoader();
                if (isAdded()) {
                    if (mLoadingHandler != null) {
                        mLoadingHandler.hideLoader();
                    }

                    MyFunctionUtils.printLog("feel-app-general", "User " +
                            "created successfully.", false);

                    MySharedPrefUtils.setValueBoolean(getSharedPreferences(),
                            "show_my_program_tips", true);

                    if (mLoginHandler != null) {
                        // Signs in with the email, password and participant ID just registered, so
                        // the user does not have to enter them again.
                        mLoginHandler.loginUser(email, password,
                                getString(R.string.sign_up_error_title), true,
                                participantId, false);
                    }

                }
            }
        });
    }


    /**
     * Shows a popup with a fixed title and the sign-up error message, passing errorBody along with
     * no action callbacks.
     */
    public final void showSignUpError(String errorBody) {
        MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE",
                getString(R.string.popup_error_sign_up),
                errorBody, null, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mLoadingHandler != null) {
            mLoadingHandler.setLoadingMessage(getString(R.string.loader_register));
        }

        // If the arguments bundle is absent, the empty defaults stay; the keys read are "pid",
        // "password" and "email".
        Bundle extras = getArguments();
        if (extras != null) {
            participantId = extras.getString("pid");
            password = extras.getString("password");
            email = extras.getString("email");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_step2, container, false);

        // Binding must happen before any view field is used; it also fills gdprTxt1 and gdprTxt2,
        // which setupLinkedText reads.
        unbinder = ButterKnife.bind(this, view);

        // Set text
        gdprText.setText(gdprTxt1);

        // Takes the first locale of the system configuration rather than the app's own resources.
        languageCode = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();

        setupLinkedText();

        return view;
    }

    /**
     * One handler serves three views and dispatches on the view ID.
     */
    @OnClick({R.id.back_btn, R.id.fragment_register_register_btn, R.id.fragment_register_prompt_text_sign_in})
    public void onViewClicked(View view) {
        if (!isAdded()) return;
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back_btn:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.fragment_register_prompt_text_sign_in:
                if (getActivity() != null) {
                    mGeneralHandler.openFragment(R.id.login_activity_root, "LOGIN", true);
                }
                break;
            case R.id.fragment_register_register_btn:
                // Registration goes ahead only when both switches are on; otherwise the
                // invalid-switches error popup is shown instead.
                boolean termsAccept = (termsToggle.isChecked() && gdprToggle.isChecked());
                if(!termsAccept) {
                    showSignUpError(getString(R.string.login_error_msg_invalid_switches));
                } else {
                    submitRegistration();
                }
                break;

        }
    }
}
