/*
 * Fetches the user's vitals through the injected RestApi and writes the outcome into two LiveData
 * objects that the caller owns. The constructor injects restApi through the application's
 * component, so the application must be a FeelApplication. A request is made only while the device
 * has a network connection.
 */
package co.prinezo.feelapp.ui_components.vitals;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.responses.vitals.VitalsBox;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class VitalsRepository {
    @Inject public RestApi restApi;

    public Context context;

    public VitalsRepository(Application application) {
        ((FeelApplication) application).getAppComponent().inject(this);
        this.context = application.getApplicationContext();
    }

    public void getVitals(MutableLiveData<ArrayList<VitalsBox>> vitals, MutableLiveData<Boolean> error) {
        // Offline, no request is made and neither LiveData is set, so observers keep their
        // previous values.
        if (MyFunctionUtils.isConnectedToNetwork(context)) {
            restApi.getUserVitals().enqueue(new NoDialogCallback<ArrayList<VitalsBox>>(context) {
                @Override
                public void onFailure(@NonNull Call<ArrayList<VitalsBox>> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    // Vitals is set before error, so observers first leave the loading state and
                    // then show the no-data panel.
                    vitals.setValue(null);
                    error.setValue(true);
                }

                @Override
                public void onResponse(@NonNull Call<ArrayList<VitalsBox>> call, @NonNull Response<ArrayList<VitalsBox>> response) {
                    super.onResponse(call, response);
                    // An empty body on success leaves the previous list; an error status is shown
                    // as a failed request.
                    if (response.body() != null) {
                        vitals.setValue(response.body());
                    } else if (!response.isSuccessful()) {
                        vitals.setValue(null);
                    }
                    // Set last in every branch: a 200 with a list gives the list and then false,
                    // and a 404 with no body gives null and then true.
                    error.setValue(!response.isSuccessful());
                }
            });
        }
    }
}
