/*
 * Urban Airship action that marks a moment as rejected on the server. acceptsArguments both checks
 * the arguments and pulls restApi from the application's component, so perform depends on
 * acceptsArguments having returned true first. perform sends the edit asynchronously and returns
 * an empty result at once, and the outcome is only logged.
 */
package co.prinezo.feelapp.fcm;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMomentAction extends Action {
    /**
     * Stays null until acceptsArguments injects it.
     */
    @Inject
    public RestApi restApi;

    @Override
    public boolean acceptsArguments(@NonNull ActionArguments arguments) {
        // When the base check rejects the arguments, this returns before injecting, so perform
        // must not run.
        boolean superval = super.acceptsArguments(arguments);
        if (superval == false)
            return false;

        // The application context must be a FeelApplication. Injection repeats on every accepted
        // call.
        FeelApplication app = (FeelApplication) UAirship.getApplicationContext();
        app.getAppComponent().inject(this);
        return true;
    }

    @Override
    public @NonNull
    ActionResult perform(@NonNull ActionArguments arguments) {
        // The action value is treated as the moment's creation timestamp and sent back under the
        // Created key.
        final String created = arguments.getValue().getString();

        Map<String, String> body = new HashMap<>();
        body.put("Created", created);
        // feedback is always rejected; this action has no path for accepting a moment.
        body.put("feedback", "rejected");

        restApi.editMoment(body)
                .enqueue(new Callback<JournalModel>() {
                    @Override
                    public void onResponse(@NonNull Call<JournalModel> call, @NonNull Response<JournalModel> response) {
                        // A non-2xx response is logged as a failure and nothing is retried.
                        if (response.isSuccessful())
                            MyFunctionUtils.printLog("feel-app-retrofit", "REJECT-MOMENT " + created + " SUCCESS");
                        else
                            MyFunctionUtils.printLog("feel-app-retrofit", "REJECT-MOMENT " + created + " FAILED", true);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JournalModel> call, @NonNull Throwable t) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "REJECT-MOMENT " + created + " FAILED", true);
                    }
                });

        // Returned before the request completes, so callers never learn whether the edit
        // succeeded.
        return ActionResult.newEmptyResult();
    }
}
