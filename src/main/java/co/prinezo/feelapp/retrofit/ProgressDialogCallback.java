/*
 * Retrofit callback that pairs a MyLoadingUtils loading dialog with the same one-time 403 redirect
 * to LoginActivity. The caller constructs it, calls showProgressDialog and enqueues the call. The
 * dialog is hidden on either callback, and failures are logged by the base class.
 */
package co.prinezo.feelapp.retrofit;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.utilities.MyLoadingUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import retrofit2.Call;
import retrofit2.Response;

@Keep
public class ProgressDialogCallback<S> extends AbstractCallback<S>{

    private MyLoadingUtils myLoadingUtils;
    private Context mContext;
    /**
     * Defaults to true; only the three-argument constructor sets it.
     */
    private boolean showToast = true;

    /**
     * Uses dialogMessage as the loading text.
     */
    public ProgressDialogCallback(Context context, String dialogMessage, boolean showToast){
        super(context);
        mContext = context;
        myLoadingUtils = new MyLoadingUtils(context, dialogMessage);
        this.showToast = showToast;
    }

    /**
     * shows a default message
     */
    public ProgressDialogCallback(Context context){
        super(context);
        mContext = context;
        myLoadingUtils = new MyLoadingUtils(context);
    }

    /**
     * The null check guards against myLoadingUtils not being set before hide is called.
     */
    private void hideProgressDialog(){
        if(myLoadingUtils == null){
            return;
        }

        myLoadingUtils.hide();
    }

    public void showProgressDialog(){
        if (myLoadingUtils == null){
            return;
        }

        myLoadingUtils.show();
    }

    @Override
    @CallSuper
    public void onFailure(@NonNull Call<S> call, @NonNull Throwable t) {
        // Hidden before logging, so a failed call never leaves the dialog on screen.
        hideProgressDialog();
        super.onFailure(call, t);
    }

    @Override
    @CallSuper
    public void onResponse(@NonNull Call<S> call, @NonNull Response<S> response) {
        super.onResponse(call, response);
        // The dialog is dismissed for every response, errors included, before any redirect to
        // login starts.
        hideProgressDialog();

        // The same TOKEN_EXPIRED check as NoDialogCallback: only the first 403 redirects, and
        // later ones are ignored while the flag stays true.
        if (response.code() == 403 &&
                !MySharedPrefUtils.getValueBoolean(mContext.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE),
                "TOKEN_EXPIRED", false))
        {
            MySharedPrefUtils.setValueBoolean(mContext.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE),
                    "TOKEN_EXPIRED", true);
            Intent intent = new Intent(mContext, LoginActivity.class);
            // NEW_TASK lets a non-Activity context start login, and CLEAR_TASK with CLEAR_TOP
            // leaves login as the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        }
    }
}
