package co.prinezo.feelapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import co.prinezo.feelapp.dagger.component.AppComponent;
import co.prinezo.feelapp.dagger.component.DaggerAppComponent;
import co.prinezo.feelapp.dagger.module.AppModule;
import co.prinezo.feelapp.dagger.module.NetModule;
import co.prinezo.feelapp.fcm.MyMomentAction;
import co.prinezo.feelapp.location.LBSLocation;
import co.prinezo.feelapp.realm.RealmAnnotations.realm_t;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.urbanairship.UAirship;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import javax.inject.Inject;

/**
 * The application: builds the object graph once, restores the API host chosen at login, and
 * starts the local database and the push service.
 * The API base URL is a setting: the system property "feelapp.base_url", else DEFAULT_BASE_URL.
 * It must end with '/'; its first path segment is the stage.
 */
public class FeelApplication extends Application {

    public static final String BASE_URL_PROPERTY = "feelapp.base_url";
    // The registration host: NetModule.isRegisterHost() recognises it by "v3w2epzh74".
    public static final String DEFAULT_BASE_URL = "https://v3w2epzh74.api.app.example/production/";

    private static Context appContext;

    @Inject
    public RestApi restApi;

    private AppComponent appComponent;
    private NetModule netModule;
    private String baseUrl;
    // Written by the location service on the main thread, read from Bluetooth callback threads.
    private volatile LBSLocation lastKnownLocation;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(realm_t.REALM_DB_NAME).build());

        baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        netModule = new NetModule(baseUrl);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(netModule)
                .build();
        // Builds the HTTP client, and with it the host interceptor that setHost needs.
        appComponent.inject(this);

        // The host lives only in memory; the one saved at login is put back, or every cold start
        // would look like the registration host and log the user out.
        SharedPreferences preferences = getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE);
        String apiUrl = MySharedPrefUtils.getValueString(preferences, "api_url", null);
        if (apiUrl != null) {
            netModule.setHost(apiUrl);
        }

        UAirship.takeOff(this);
        // the "No" button of a moment push names this action with the moment's created timestamp
        UAirship.shared().getActionRegistry().registerAction(new MyMomentAction(), "moment_action");
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public NetModule getNetModule() {
        return netModule;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The stage the base URL points at, such as "production": its first path segment.
     */
    public String getStage() {
        List<String> segments = Uri.parse(baseUrl).getPathSegments();
        return segments.isEmpty() ? "" : segments.get(0);
    }

    public LBSLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void setLastKnownLocation(LBSLocation lastKnownLocation) {
        this.lastKnownLocation = lastKnownLocation;
    }
}
