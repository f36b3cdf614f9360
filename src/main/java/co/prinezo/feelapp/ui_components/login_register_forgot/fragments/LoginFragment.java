/*
 * Shows the sign-in form and routes its clicks. The sign-up and forgot links ask the general
 * handler to open the REGISTER or FORGOT screen in the login activity's root container. The login
 * button checks that both fields have text and that the email is valid, then passes the
 * credentials to the login handler. Both handlers are inherited from BaseLoginFragment, and each
 * use is null-guarded. Only the email field shows an inline error; empty fields produce a popup
 * instead.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseLoginFragment;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.material.textfield.TextInputEditText;

public class LoginFragment extends BaseLoginFragment {

    //declare ui items
    @BindView(R.id.fragment_login_email_input_container) CenteredErrorTextInputLayout emailInputLayout;
    @BindView(R.id.fragment_login_email_input) TextInputEditText emailEditText;
    @BindView(R.id.fragment_login_pass_input) TextInputEditText passwordEditText;
    /**
     * The login button is bound as a field, but no code in this class reads it.
     */
    @BindView(R.id.fragment_login_login_btn) AppCompatButton loginBtn;

    //validate input fields
    public final boolean validateEmailInput() {
        //check empty of email
        boolean isEmailValid = MyFunctionUtils.isValidEmail(emailEditText.getText());

        //add red error message if empty
        if (!isEmailValid) {
            // Unlike the reset screen, emptiness is not tested here, because the login click
            // rejects empty fields before calling this.
            emailInputLayout.setError(getString(R.string.enter_valid_mail).toUpperCase());
        } else {
            // Clearing with null removes an error left from a previous failed attempt.
            emailInputLayout.setError(null);
        }

        //return
        return isEmailValid;
    }


    //============================================ STANDARD

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login message is given to the loader only if the inherited handler is already set at
        // creation.
        if (mLoadingHandler != null) mLoadingHandler.setLoadingMessage(getString(R.string.loader_login));
    }


    //apply view
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View result = inflater.inflate(R.layout.fragment_login, container, false);

        //bind Butterknife
        unbinder = ButterKnife.bind(this, result);

        //return view
        return result;

    }

    //fires click events
    @OnClick({R.id.fragment_login_prompt_text_sign_up, R.id.fragment_login_login_btn, R.id.fragment_login_get_help_txt_forgot})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fragment_login_prompt_text_sign_up:
                // Without a general handler the click does nothing and any shown email error
                // stays.
                if (mGeneralHandler == null) return;

                mGeneralHandler.openFragment(R.id.login_activity_root, "REGISTER", true);
                // The error is cleared after navigating, so it is gone if the user comes back to
                // this form.
                emailInputLayout.setError(null);
                break;

            case R.id.fragment_login_get_help_txt_forgot:
                if (mGeneralHandler == null) return;

                mGeneralHandler.openFragment(R.id.login_activity_root, "FORGOT", true);
                emailInputLayout.setError(null);
                break;

            case R.id.fragment_login_login_btn:
                if (!emailEditText.getText().toString().isEmpty() && !passwordEditText.getText().toString().isEmpty()) {
                    if (validateEmailInput()) {
                        // The raw field texts are passed without trimming, so surrounding spaces
                        // reach the login handler unchanged.
                        if (mLoginHandler != null) mLoginHandler.loginUser(emailEditText.getText().toString(), passwordEditText.getText().toString(), getString(R.string.login_error_title), false, "", false);
                    }
                } else {
                    MyPopupUtils.showPopupPosNegAction(getActivity(), "NOTICE", getString(R.string.login_error_title), getString(R.string.login_error_msg_invalid_form), null, null, false);
                }
                break;
        }
    }

}
