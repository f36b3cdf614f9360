/*
 * Holds the vitals list and an error flag as LiveData for the vitals screen and hands both to the
 * injected repository, which fills them. getInstance keeps one instance in a static field instead
 * of using a ViewModelProvider, so the data outlives any single activity.
 */
package co.prinezo.feelapp.ui_components.vitals;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.retrofit.responses.vitals.VitalsBox;

import java.util.ArrayList;

import javax.inject.Inject;

public class VitalsViewModel extends AndroidViewModel {
    public static VitalsViewModel instance;
    @Inject public VitalsRepository vitalsRepository;

    public MutableLiveData<ArrayList<VitalsBox>> vitals;
    public MutableLiveData<Boolean> error;

    public VitalsViewModel(Application application) {
        super(application);
        ((FeelApplication) application).getAppComponent().inject(this);

        vitals = new MutableLiveData<>();
        // Starts false, so subscribers first see no error, while vitals has no value until a
        // response arrives.
        error = new MutableLiveData<>(false);
    }

    @MainThread
    public static VitalsViewModel getInstance(Application application) {
        // Only the first call creates the instance; later calls return it and ignore their
        // application argument.
        if (instance == null) {
            instance = new VitalsViewModel(application);
        }
        return instance;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    public LiveData<ArrayList<VitalsBox>> getVitals() {
        return vitals;
    }

    public void refreshVitals() {
        // Passes the mutable objects so the repository writes into the same LiveData that
        // observers hold.
        vitalsRepository.getVitals(vitals, error);
    }
}
