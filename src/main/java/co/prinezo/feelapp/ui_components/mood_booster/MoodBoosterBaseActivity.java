package co.prinezo.feelapp.ui_components.mood_booster;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.mood_booster.interfaces.MoodBoosterInterface;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The MoodBooster base activity for calling the Mood Booster API to POST a mood booster to the server.
 */
public class MoodBoosterBaseActivity extends BaseActivity implements MoodBoosterInterface {

    /**
     * Only assigned on a fresh start; after recreation from saved state it keeps this empty value.
     */
    public String entryPoint = "";

    /**
     * Calls POST Mood booster API to add a mood booster
     *
     * @param moodBoosterId the id of the selected mood booster
     * @param finishAfterCall finish the activity after calling API
     */
    public void callAddMoodBoosterRequest(final String moodBoosterId, final Boolean finishAfterCall) {

        // Offline, no request is sent and only the no-internet popup is shown.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Create map for passing mood boosters id param to POST API
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("booster", moodBoosterId);

            Call<ResponseBody> apiCall = getRestApi().addMoodBooster(paramsMap);
            ProgressDialogCallback<ResponseBody> cb = new ProgressDialogCallback<ResponseBody>(MoodBoosterBaseActivity.this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Let ProgressDialogCallback do its own handling before ours.
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        // Log last PrineZo active date in MixPanel for user
                        logMixpanelPeopleLastActive();
                        MyFunctionUtils.printLog("feel-app-retrofit", "MOOD-BOOSTER ADDED");

                        // finishAfterCall is a boxed Boolean, so null throws here on unboxing.
                        // Subclasses receive addMoodBooster = false.
                        if (finishAfterCall)
                            finishForResult(false);
                    } else {
                        // A non-2xx response is treated the same as a network failure.
                        showErrorPopup();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showErrorPopup();
                }
            };
            // The dialog is shown before enqueue so it is already up when a callback arrives.
            cb.showProgressDialog();
            apiCall.enqueue(cb);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Show error popup and log it's errors to MixPanel
     */
    private void showErrorPopup() {

        // Log error message to MixPanel
        logMixpanelErrorMessageDisplayed("Mood Boosters");
        MyFunctionUtils.printLog("feel-app-retrofit", "MOOD-BOOSTER NOT ADDED", true);

        MyPopupUtils.showPopupPosNegAction(MoodBoosterBaseActivity.this,
                "NOTICE",
                getString(R.string.popup_general_error_title),
                getString(R.string.popup_error_general),
                null, null, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Falls back to "Mood Boosters" when the "Entry point" extra is absent.
            if (getIntent().getExtras() != null && getIntent().hasExtra("Entry point")) {
                entryPoint = getIntent().getStringExtra("Entry point");
            } else {
                entryPoint = "Mood Boosters";
            }
        }
    }

    public void finishForResult(boolean addMoodBooster) {
        // Here the argument is ignored and this just goes back; subclasses override this to return
        // a result.
        onBackPressed();
    }

    @Override
    public void handleCloseButtonClick() {
        // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing HomeScreenActivity in the
        // task are cleared.
        MyFunctionUtils.jump(this,HomeScreenActivity.class,true,null, Intent.FLAG_ACTIVITY_CLEAR_TOP,false,-1);
    }
}
