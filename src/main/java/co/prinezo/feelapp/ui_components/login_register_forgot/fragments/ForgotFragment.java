/*
 * Lets a user request a password-reset email. A click on the reset button validates the typed
 * address. If the host activity exists and the network is up, it shows the base loader and asks
 * Auth0's authentication client to send a reset for the connection named in the call. The reply
 * comes back on a callback and is posted to the UI thread. Either way the loader is hidden, then
 * success shows a toast and goes back, while failure logs and shows a popup. A click on the footer
 * only goes back.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseLoginFragment;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.google.android.material.textfield.TextInputEditText;

public class ForgotFragment extends BaseLoginFragment {

    //declate ui variables
    @BindView(R.id.fragment_forgot_email_input_container) CenteredErrorTextInputLayout emailInputLayout;
    /**
     * Both fields are filled by the view binding in onCreateView and cleared through the inherited
     * unbinder, so they are usable only while the view exists.
     */
    @BindView(R.id.fragment_forgot_email_input) TextInputEditText emailEditText;


    //validate input
    public final boolean validateEmailInput() {
        //check empty of email
        boolean isEmailValid = MyFunctionUtils.isValidEmail(emailEditText.getText());

        //add red error message if empty
        if ((emailEditText.getText().length() == 0) || (!isEmailValid)) {
            // An empty field, or text that MyFunctionUtils.isValidEmail rejects, gets the
            // upper-cased resource message under the input; the method still returns only the
            // isValidEmail result.
            emailInputLayout.setError(getString(R.string.enter_valid_mail).toUpperCase());
        } else {
            // Passing null removes an error left from an earlier attempt once the address is
            // accepted.
            emailInputLayout.setError(null);
        }

        return isEmailValid;
    }


    //initiate reset password
    public final void resetPassword2() {
        // The activity is captured once into a final local so the async callbacks can post back to
        // it later; with no host activity nothing happens, not even closing the keyboard.
        final Activity finalHostActivity = getActivity();
        if (finalHostActivity == null) {
            return;
        }

        //hide keyboard
        MyFunctionUtils.closeKeyboard(getActivity());

        //check internet connection
        if (!MyFunctionUtils.isConnectedToNetwork(getActivity())) {
            //show no internet popup
            MyPopupUtils.showNoInternetPopup(getContext(), null);
            // Returning before showLoader means no loader is left on screen when offline.
            return;
        }

        //show loading bar
        if (mLoadingHandler != null) mLoadingHandler.showLoader();

        // Setup the Auth0 object and authentication object
        Auth0 auth0 = new Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain));
        // A new client is built from the client id and domain string resources on every attempt;
        // nothing is kept in fields between calls.
        AuthenticationAPIClient mAuthenticationAPIClient = new AuthenticationAPIClient(auth0);

        //reset password
        mAuthenticationAPIClient
                .resetPassword(emailEditText.getText().toString(),"Username-Password-Authentication")
                .start(new BaseCallback<Void, AuthenticationException>() {
                    // Both outcomes are posted through runOnUiThread of the captured activity, so
                    // the loader and views are touched only on the UI thread.
                    @Override
                    public void onSuccess(Void payload) {
                        // specify uithread
                        finalHostActivity.runOnUiThread(()-> showSuccess(finalHostActivity));
                    }

                    @Override
                    public void onFailure(AuthenticationException error) {
                        // specify uithread
                        finalHostActivity.runOnUiThread(()-> showFailure(error));
                    }

                    private void showSuccess(@NonNull final Activity activity0) {
                        // The fragment may be detached by the time the reply arrives; returning
                        // here avoids getString, which throws when the fragment is not attached,
                        // and leaves the loader state alone.
                        if (! isAdded()) return;

                        //hide loading bar
                        if (mLoadingHandler != null) mLoadingHandler.hideLoader();

                        //show success toast
                        MyPopupUtils.showToastMessage(activity0, getString(R.string.forgot_success));

                        // After a successful request the user is sent back, the same way the
                        // footer click leaves this screen.
                        activity0.onBackPressed();
                    }

                    private void showFailure(@NonNull AuthenticationException exception) {
                        if (! isAdded()) return;

                        //hide loading bar
                        if (mLoadingHandler != null) mLoadingHandler.hideLoader();

                        // A fixed line is logged; the exception text is shown only in the popup
                        // below, through getLocalizedMessage.
                        MyFunctionUtils.printLog("feel-app-general", "Password not get re-set.", true);

                        //show failure dialog
                        MyPopupUtils.showPopupPosNegAction(getActivity(), "NOTICE", getString(R.string.forgot_error_title), exception.getLocalizedMessage(), null, null, false);
                    }
                 });
    }


    //============================================ STANDARD

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is null-guarded; when present it gets the reset text here, so the loader
        // shown later in resetPassword2 carries this message.
        if (mLoadingHandler != null) mLoadingHandler.setLoadingMessage(getString(R.string.loader_forgot));

        //set soft-keyboard resize layout mode
        Activity activity = getActivity();
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of
        // panning it, and it is set on the host activity's window, not on this fragment's view.
        if (activity  != null)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    //apply view
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View result = inflater.inflate(R.layout.fragment_forgot, container, false);

        //bind Butterknife
        unbinder = ButterKnife.bind(this, result);

        //return inflated view
        return result;
    }


    //fire click events
    @OnClick({R.id.fragment_forgot_forgot_btn, R.id.fragment_forgot_footer})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fragment_forgot_forgot_btn:
                // The reset request is sent only after validation passes, so an invalid address
                // shows the inline error and makes no network call.
                if (validateEmailInput()) resetPassword2();
                break;

            case R.id.fragment_forgot_footer:
                // getActivity returns null when the fragment is detached, so the click is ignored
                // then.
                if (getActivity() == null) return;
                getActivity().onBackPressed();
                break;
        }
    }

}
