/*
 * Lets the user change their password: the save handler validates the three fields, then posts the
 * old and new password to the REST API behind a progress dialog. On success it records an
 * analytics event, stores the new password in shared preferences and goes back; otherwise it shows
 * a notice popup whose text depends on the outcome. View fields are bound in onCreateView and
 * released in onDestroyView through the stored Unbinder.
 */
package co.prinezo.feelapp.ui_components.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileChangePassFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding nulls the three EditText fields, so
     * they must not be read after onDestroyView.
     */
    public Unbinder unbinder;

    @BindView(R.id.fragment_profilePassword_oldPassword) EditText editOldPassword;
    @BindView(R.id.fragment_profilePassword_newPassword) EditText editNewPassword;
    @BindView(R.id.fragment_profilePassword_retype_newPassword) EditText editRetypePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile_password, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.fragment_profilePassword_back_btn)
    public void onBackClicked() {
        // Goes through the host activity's back handling rather than popping this fragment
        // directly.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @OnClick(R.id.fragment_profilePassword_save)
    public void onSaveClicked() {
        // Checks run in a fixed order and stop at the first failure, so only one message shows: a
        // new password "abc" with retype "xyz" reports the format rule, not the mismatch.
        String oldPassword = editOldPassword.getText().toString();

        String newPassword = editNewPassword.getText().toString();
        String newPassword2 = editRetypePassword.getText().toString();

        if(oldPassword.length() == 0 || newPassword.length() == 0 || newPassword2.length() == 0) {
            showNoticePopup(getString(R.string.login_error_msg_invalid_form));
            return;
        }

        // Anything under 8 characters is rejected before isValidPassword is consulted.
        if(newPassword.length() < 8 || !MyFunctionUtils.isValidPassword(newPassword)) {
            showNoticePopup(getString(R.string.pwd_valid_mail));
            return;
        }

        if(!newPassword.equals(newPassword2)) {
            showNoticePopup(getString(R.string.pwd_match));
            return;
        }

        changePassword2(oldPassword, newPassword);
    }

    public final void showNoticePopup(String message){
        MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", null, message, null, null, false);
    }

    public final void changePassword2(String oldPassword, String newPassword) {
        // Without a connection no request is built and only the no-internet popup is shown.
        if(MyFunctionUtils.isConnectedToNetwork(getActivity())){
            JsonObject body = new JsonObject();
            // The body is {"old_password": ..., "new_password": ...}, with both values taken
            // unchanged from the fields.
            body.addProperty("old_password", oldPassword);
            body.addProperty("new_password", newPassword);
            Call<ResponseBody> call = getRestApi().changePassword(body);

            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(getContext()) {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyFunctionUtils.printLog("feel-app-retrofit", "CHANGE-PASSWORD FAILURE");
                    // A screen left while the request ran shows no error.
                    if (!isAdded()) return;
                    String errorMessage = getString(R.string.popup_error_general);
                    showNoticePopup(errorMessage);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);

                    if(response.isSuccessful()) {
                        trackPasswordUpdate();
                        MyFunctionUtils.printLog("feel-app-retrofit", "CHANGE-PASSWORD SUCCESSFUL");

                        // Stores the new password under "password_pref" so the saved value follows
                        // the server change; this is done before leaving the screen.
                        MySharedPrefUtils.setValueString(getSharedPreferences(), "password_pref", newPassword);

                        if (getActivity() != null) getActivity().onBackPressed();
                    } else {
                        MyFunctionUtils.printLog("feel-app-retrofit", "CHANGE-PASSWORD UNSUCCESSFUL");
                        // getString needs the fragment attached, so this branch returns early once
                        // it is detached, as onFailure does.
                        if (!isAdded()) return;
                        String errorMessage;
                        // 401 means the old password was rejected
                        if(response.code() == 401)
                            errorMessage = getString(R.string.popup_error_old_password);
                        else
                            errorMessage = getString(R.string.popup_error_general);

                        showNoticePopup(errorMessage);
                    }
                }
            };

            // The dialog is shown before the request is enqueued; enqueue is asynchronous and
            // Retrofit delivers the callbacks later on the main thread, so onSaveClicked returns
            // at once.
            callback.showProgressDialog();
            call.enqueue(callback);
        }
        else {
            MyPopupUtils.showNoInternetPopup(getContext(), null);
        }
    }

    /**
     * Sends a "Profile Settings action" event with Action "Update Password"; it is called only
     * after a successful response, and a JSONException is just logged as an error.
     */
    public final void trackPasswordUpdate() {
        try {
            JSONObject props = new JSONObject();

            props.put("Action", "Update Password");

            getMixpanelAPI().track("Profile Settings action", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Password updated action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Password updated action to mixpanel.", true);
        }
    }
}
