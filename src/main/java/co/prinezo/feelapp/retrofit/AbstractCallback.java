/*
 * Base Retrofit callback for the app. It checks connectivity when it is constructed and shows a
 * notice popup if the device is offline. onFailure logs the error, and onResponse does nothing.
 * Both are marked @CallSuper, so subclasses must call them.
 */
package co.prinezo.feelapp.retrofit;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

abstract class AbstractCallback<S> implements Callback<S> {

    private Context mContext;

    /**
     * The popup appears at construction, before the call is enqueued, and does not stop the
     * request from being made.
     */
    public AbstractCallback(Context context) throws RuntimeException {
        mContext = context;
        if (!MyFunctionUtils.isConnectedToNetwork(mContext)) {
            MyPopupUtils.showPopupPosNegAction(mContext, "NOTICE",
                    mContext.getString(R.string.popup_error_no_connection_title),
                    mContext.getString(R.string.popup_error_no_connection_msg), null, null,
                    false);
        }
    }

    @Override
    @CallSuper
    public void onFailure(@NonNull Call<S> call, @NonNull Throwable t) {
        // With no context there is nothing to log against, so the failure is dropped.
        if (mContext == null) {
            return;
        }

        MyFunctionUtils.printLog("feel-app-retrofit", "(onFailure) " + t.getLocalizedMessage(), true);
    }

    @Override
    @CallSuper
    public void onResponse(@NonNull Call<S> call, @NonNull Response<S> response) {

    }
}
