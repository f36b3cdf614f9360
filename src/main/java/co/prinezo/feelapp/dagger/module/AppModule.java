package co.prinezo.feelapp.dagger.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.ui_components.vitals.VitalsRepository;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyProgramContainer;
import co.prinezo.feelapp.utilities.TipHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for providing application-wide dependencies.
 * 
 * This module provides core singleton dependencies that are used
 * throughout the application.
 * 
 * Provided dependencies include:
 * - Application and application context
 * - Beacon utilities
 * - BLE service view model
 * - Program container
 * - Tip handler
 * - Vitals repository
 */
@Module
public class AppModule {

    /** The Android application instance this module is tied to */
    public Application application;

    /**
     * Constructs the AppModule with the provided application.
     * 
     * @param application The Android application instance this module is tied to
     */
    public AppModule(Application application) {
        // This one object is served both as Application and as Context, so every consumer of
        // either binding receives the same application instance.
        this.application = application;
    }

    /**
     * Provides the Android application instance.
     * 
     * @return The application instance
     */
    @Provides
    @Singleton
    public Application getApplication() {
        return application;
    }

    /**
     * Provides the beacon utility.
     * 
     * @param preferences SharedPreferences passed to the utility
     * @param api RestApi passed to the utility
     * @return A BeaconUtil instance
     */
    @Provides
    @Singleton
    public BeaconUtil createBeaconUtil(SharedPreferences preferences, RestApi api) {
        // BeaconUtil takes the API first and the preferences second, the reverse of this method's
        // parameters.
        return new BeaconUtil(api, preferences);

    }

    /**
     * Constructed from the Application, so one instance is shared for the component's lifetime
     * rather than one per screen.
     */
    @Provides
    @Singleton
    public BleServiceViewModel createBleServiceViewModel(Application application) {
        return new BleServiceViewModel(application);
    }

    /**
     * Provides the application context.
     * 
     * @return The application context
     */
    @Provides
    @Singleton
    public Context getContext() {
        // Returns the same object as getApplication(), so anything injected with Context gets the
        // application context.
        return application;
    }

    /**
     * Provides the program container.
     * 
     * @return A MyProgramContainer instance
     */
    @Provides
    @Singleton
    public MyProgramContainer createMyProgramContainer() {
        return new MyProgramContainer();
    }

    /**
     * Provides the tip handler.
     * 
     * @param preferences SharedPreferences passed to the handler
     * @param api RestApi passed to the handler
     * @return A TipHandler instance
     */
    @Provides
    @Singleton
    public TipHandler createTipHandler(SharedPreferences preferences, RestApi api) {
        // TipHandler takes the preferences first, unlike BeaconUtil.
        return new TipHandler(preferences, api);
    }

    /**
     * Provides the repository for vitals data.
     * 
     * @param application The application instance
     * @return A VitalsRepository instance
     */
    @Provides
    @Singleton
    public VitalsRepository createVitalsRepository(Application application) {
        return new VitalsRepository(application);
    }


}
