/*
 * Login form for a referred user. It checks that both fields are filled and that the email is well
 * formed. It then hands the credentials and the referred program ID to the login handler inherited
 * from BaseLoginFragment. The forgot-password link asks the general handler to open the forgot
 * fragment. Any of these handlers may be null, and in that case the matching action does nothing.
 */
package co.prinezo.feelapp.ui_components.referred.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseLoginFragment;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.material.textfield.TextInputEditText;

public class ReferredLoginFragment extends BaseLoginFragment {

    @BindView(R.id.fragment_login_email_input_container)
    CenteredErrorTextInputLayout emailInputLayout;
    @BindView(R.id.fragment_login_email_input)
    TextInputEditText emailEditText;
    @BindView(R.id.fragment_login_pass_input)
    TextInputEditText passwordEditText;

    /**
     * Stays null unless the arguments carry "referred_pid". It is passed through to the login call
     * as given.
     */
    public String referredPid = null;

    public ReferredLoginFragment() {
        // Required empty public constructor

    }

    /**
     * Sets an upper-cased error on the layout when the email is invalid, and clears it when valid,
     * so an old message does not linger after the user corrects the input.
     */
    public final boolean validateEmail() {
        boolean isValid = MyFunctionUtils.isValidEmail(emailEditText.getText());
        if (!isValid) emailInputLayout.setError(getString(R.string.enter_valid_mail).toUpperCase());
        else emailInputLayout.setError(null);
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mLoadingHandler != null) mLoadingHandler.setLoadingMessage(getString(R.string.loader_login));
        // Requires a non-null arguments bundle. A missing key leaves the ID null.
        referredPid = getArguments().getString("referred_pid", null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_referred, container, false);
        // The unbinder is kept in the inherited field so the base class can release the bindings
        // later.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @OnClick({R.id.fragment_login_get_help_txt_forgot, R.id.fragment_login_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_login_login_btn:
                // The empty-field check comes first, so a blank form gets one form-level popup
                // instead of an inline email error.
                if (emailEditText.getText().toString().isEmpty()
                        || passwordEditText.getText().toString().isEmpty()) {
                    MyPopupUtils.showPopupPosNegAction(getActivity(),
                            "NOTICE",
                            getString(R.string.login_error_title),
                            getString(R.string.login_error_msg_invalid_form),
                            null,
                            null, false);
                } else {
                    // validateEmail runs before the handler check, so the inline error is updated
                    // even when no login handler is set.
                    if (validateEmail() && mLoginHandler != null) {
                        mLoginHandler.loginUser(
                                emailEditText.getText().toString(),
                                passwordEditText.getText().toString(),
                                getString(R.string.login_error_title),
                                referredPid
                        );
                    }
                }
                break;
            case R.id.fragment_login_get_help_txt_forgot:
                if (mGeneralHandler != null) {
                    mGeneralHandler.openFragment(R.id.login_activity_root, "FORGOT", true);
                    // Clears the email error so the form shows no stale message when the user
                    // comes back to it.
                    emailInputLayout.setError(null);
                }
                break;
        }
    }
}
