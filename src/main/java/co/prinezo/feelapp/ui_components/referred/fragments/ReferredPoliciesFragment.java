/*
 * Final step of a program referral transfer. The user must turn on two switches before the email,
 * password and referred program ID taken from the arguments are sent to the transfer endpoint. On
 * success it records an analytics event and logs the user in through the inherited login handler.
 * On failure it shows a popup with a generic message or the server's error text. onCreate reads
 * the arguments, onCreateView binds the views, and only then can setupLinks build the tappable
 * links, whose URLs come from shared preferences with built-in defaults.
 */
package co.prinezo.feelapp.ui_components.referred.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ReferredPoliciesFragment extends BaseLoginFragment {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.fragment_referred_policies_terms_tv)
    TextView terms;
    @BindView(R.id.fragment_referred_policies_terms_switch)
    SwitchCompat termsToggle;
    /**
     * Phrase within gdprTxt1 that setupLinks turns into the terms-of-service link.
     */
    @BindString(R.string.sign_up_toggle_txt2_part2)
    String gdprTxt2;
    @BindView(R.id.fragment_referred_policies_terms_txt)
    TextView gdprText;
    @BindView(R.id.fragment_referred_policies_gdpr_switch)
    SwitchCompat gdprToggle;
    @BindString(R.string.sign_up_toggle_txt2_concat)
    String gdprTxt1;

    /**
     * These start out empty and are replaced from the arguments in onCreate. Any key that is
     * missing there leaves the field null.
     */
    public String referredPid = "";
    public String email = "";
    public String password = "";
    /**
     * Overwritten in onCreateView with the language of the system's first locale.
     */
    public String language = "en";

    public ReferredPoliciesFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the two link texts. In the terms text, only the "click here" part opens the privacy
     * URL. In the consent text, only the gdprTxt2 phrase opens the terms-of-service URL. Each URL
     * is read from shared preferences at tap time, with a fixed default.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupLinks() {

        // Setup Terms & Conditions
        String termsTxt = terms.getText().toString();
        String clickHere = getString(R.string.click_here);
        String optOut = getString(R.string.opt_out);
        // For the "feel_no_provider" program type, a dedicated string replaces the layout's terms
        // text.
        if (MySharedPrefUtils.getValueString(sharedPreferences, "program_type", "").equals("feel_no_provider"))
            termsTxt = getString(R.string.terms_feel_no_provider);

        // The text is the terms, then "click here", then the opt-out wording. For example, with
        // terms of 40 characters and "click here" of 10, the link covers offsets 40 to 50 and the
        // opt-out text stays plain.
        SpannableString spannableString = new SpannableString(termsTxt + clickHere + optOut);

        final int normalStart = termsTxt.length();
        final int normalEnd = normalStart + clickHere.length();

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String termsLink = MySharedPrefUtils.getValueString(sharedPreferences, "localized_privacy_policy_url", "https://policies.wellness-app.example/en/privacy-notice");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(termsLink)));
            }

            // Drops the default underline and draws the link in bold.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };
        try {
            spannableString.setSpan(termsSpan, normalStart, normalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Do nothing
        }


        terms.setText(spannableString);
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setHighlightColor(getResources().getColor(R.color.colorAccent));

        // Setup GDPR
        SpannableString spannableString2 = new SpannableString(gdprTxt1);
        // gdprTxt2 must occur inside gdprTxt1. Otherwise start is -1 and setSpan throws.
        int start = gdprTxt1.indexOf(gdprTxt2);
        int end = start + gdprTxt2.length();
        ClickableSpan gdprSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String termsLink = MySharedPrefUtils.getValueString(sharedPreferences, "localized_terms_of_service_url", "https://policies.wellness-app.example/en/terms-of-service");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(termsLink)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };
        spannableString2.setSpan(gdprSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gdprText.setText(spannableString2);
        gdprText.setMovementMethod(LinkMovementMethod.getInstance());
        gdprText.setHighlightColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Records the referral with the current date and the participant ID stored in preferences,
     * empty if none is stored. A JSONException only produces a log entry.
     */
    public final void trackReferralCompleted() {
        try {
            JSONObject op = new JSONObject();
            op.put("Date of referral", new Date());
            op.put("Previous Participant ID", MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", ""));
            getMixpanelAPI().track("Program Referral completed", op);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Program referral complete action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send program referral complete action to mixpanel.", false);
        }
    }

    /**
     * Returns silently if the fragment is detached. With no network it shows a popup and sends
     * nothing. Otherwise it shows the loader and posts the transfer request, whose callbacks hide
     * the loader.
     */
    public final void transferUser2() {

        if (!isAdded()) return;
        if (getActivity() == null) return;

        MyFunctionUtils.closeKeyboard(getActivity());

        if (!MyFunctionUtils.isConnectedToNetwork(getActivity())) {
            MyPopupUtils.showNoInternetPopup(getContext(), null);
            return;
        }

        // Show the loader
        if (mLoadingHandler != null) mLoadingHandler.showLoader();

        // The API host is read from preferences, falling back to a default, and set on the network
        // module before the transfer call is created.
        String host = MySharedPrefUtils.getValueString(getSharedPreferences(),
                "api_url",
                "https://api.wellness-app.example/production/");
        ((FeelApplication) requireActivity().getApplication()).getNetModule().setHost(host);

        JsonObject json = new JsonObject();
        json.addProperty("participant_email", email);
        json.addProperty("participant_password", password);
        json.addProperty("referred_pid", referredPid);

        Call<ResponseBody> call = getRestApi().transferUser(json);
        call.enqueue(new ProgressDialogCallback<ResponseBody>(getContext()) {

            // Shows the generic sign-up failure message after hiding the loader.
            private void hideLoaderAndShowFailure() {
                if (mLoadingHandler != null) mLoadingHandler.hideLoader();
                showErrorPopup(getString(R.string.signup_failure_popup_message));
                if (isAdded()) {
                    if (mLoadingHandler != null) mLoadingHandler.hideLoader();
                }
            }

            private void showTransferError(String errorBody) {
                showErrorPopup(errorBody);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                // Callbacks that arrive after the fragment is detached are ignored, because
                // getString and the popups need an attached fragment.
                if (!isAdded()) return;
                Activity activity = getActivity();
                if (activity == null) return;
                // UI work is moved onto the main thread before touching the loader or popups.
                activity.runOnUiThread(this::hideLoaderAndShowFailure);
            }

            @Override // The network call was a success and we got a response
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);
                if (!isAdded()) return;

                // The loader is hidden whatever the response, before choosing between the success
                // and error paths.
                mLoadingHandler.hideLoader();

                if (response.isSuccessful()) {
                    // Analytics is recorded before the login call, so the event is sent even if
                    // the login itself later fails.
                    trackReferralCompleted();
                    mLoginHandler.loginUser(
                            email,
                            password,
                            getString(R.string.login_error_title),
                            false, referredPid, true
                    );
                } else {
                    MyFunctionUtils.printLog("feel-app-retrofit", "TRANSFER PARTICIPANT UNSUCCESSFUL");
                    ResponseBody errorBody = response.errorBody();
                    // reason stays null if reading the error body fails, and the popup is then
                    // shown with a null message.
                    String reason = null;
                    try {
                        reason = errorBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An effectively final copy is needed for the lambda below.
                    String finalReason = reason;
                    requireActivity().runOnUiThread(() -> showTransferError(finalReason));
                }
            }
        });
    }

    public final void showErrorPopup(String body) {
        MyPopupUtils.showPopupPosNegAction(
                getContext(),
                "NOTICE",
                getString(R.string.popup_error_sign_up),
                body,
                null,
                null,
                false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the loader text once, so the loader shown during the transfer uses the transferring
        // message.
        if (mLoadingHandler != null) mLoadingHandler.setLoadingMessage(getString(R.string.transferring_new_program));

        Bundle args = getArguments();

        if (args != null) {
            referredPid = args.getString("referred_pid");
            password = args.getString("password");
            email = args.getString("email");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referred_policies, container, false);
        unbinder = ButterKnife.bind(this, view);
        gdprText.setText(gdprTxt1);
        // Takes the language from the system configuration rather than the app's resources.
        language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        // Must run after binding, because it reads the bound views and strings.
        setupLinks();
        return view;
    }

    @OnClick({R.id.back_btn, R.id.fragment_referred_policies_continue})
    public void onViewClicked(View view) {
        if (!isAdded()) return;

        switch (view.getId()) {
            case R.id.back_btn:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            case R.id.fragment_referred_policies_continue:
                // Both switches must be on. Otherwise a popup explains this and no request is
                // made.
                boolean canContinue = termsToggle.isChecked() && gdprToggle.isChecked();

                if (canContinue) transferUser2();
                else showErrorPopup(getString(R.string.login_error_msg_invalid_switches));
                break;
        }
    }

}
