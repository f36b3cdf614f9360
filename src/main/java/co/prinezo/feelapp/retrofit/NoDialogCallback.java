/*
 * Retrofit callback without a progress dialog that reacts to a 403 response by sending the user to
 * LoginActivity once. It sets TOKEN_EXPIRED in the "feel-app_pref" preferences and starts login in
 * a fresh task. Failures are only logged by the base class.
 */
package co.prinezo.feelapp.retrofit;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import retrofit2.Call;
import retrofit2.Response;

@Keep
public class NoDialogCallback<S> extends AbstractCallback<S>{

    /**
     * Kept separately because the base class's context field is private.
     */
    private Context mContext;

    public NoDialogCallback(Context context){
        super(context);
        mContext = context;
    }

    @Override
    @CallSuper
    public void onResponse(@NonNull Call<S> call, @NonNull Response<S> response) {
        super.onResponse(call, response);
        // The flag check makes only the first 403 trigger the redirect; further 403s are ignored
        // while TOKEN_EXPIRED stays true.
        if (response.code() == 403 &&
                !MySharedPrefUtils.getValueBoolean(mContext.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE),
                "TOKEN_EXPIRED", false))
        {
            MySharedPrefUtils.setValueBoolean(mContext.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE),
                    "TOKEN_EXPIRED", true);
            Intent intent = new Intent(mContext, LoginActivity.class);
            // NEW_TASK is needed when mContext is not an Activity, such as the RealmService;
            // CLEAR_TASK with CLEAR_TOP empties the back stack so login is the only screen left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    @CallSuper
    public void onFailure(@NonNull Call<S> call, @NonNull Throwable t) {
        super.onFailure(call, t);
    }
}
