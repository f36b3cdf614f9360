/*
 * Checks the application object that Robolectric builds from the Config's application class. Its
 * start must set up the static context, the REST client, a dependency graph built once, the base
 * URL, the stage, the push channel and a working database. A host stored in shared preferences
 * must be picked up by a later onCreate.
 */
package co.prinezo.feelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import co.prinezo.feelapp.ble.BleDeviceDataModel;

import com.urbanairship.UAirship;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The application's start: the object graph, the API host saved at login, the database and the push service. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = FeelApplication.class)
public class FeelApplicationTest {

    /**
     * Robolectric has already run onCreate on this instance before each test.
     */
    private final FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startBuildsTheGraphOnceAndStartsTheDatabaseAndPushService() {
        assertSame(app, FeelApplication.getAppContext());
        assertNotNull(app.restApi);
        // Two calls giving the same component show that it is built once and then reused.
        assertSame(app.getAppComponent(), app.getAppComponent());
        // The expected URL is the system property if it is set, else the default constant, so the
        // check holds whether or not the run overrides the host.
        assertEquals(System.getProperty(FeelApplication.BASE_URL_PROPERTY, FeelApplication.DEFAULT_BASE_URL), app.getBaseUrl());
        assertEquals("production", app.getStage());
        assertNotNull(UAirship.shared().getChannel().getId());
        assertSame(app, UAirship.getApplicationContext());
        try (Realm realm = Realm.getDefaultInstance()) {
            // A write and a read in one transaction show that the default Realm configuration is
            // usable.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(new BleDeviceDataModel()));
            assertNotNull(realm.where(BleDeviceDataModel.class).findFirst());
        }
    }

    @Test
    public void aColdStartKeepsTheHostSavedAtLogin() {
        // a new user stays on the registration host, which logs out and opens the login screen
        assertTrue(app.getNetModule().isRegisterHost());

        app.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putString("api_url", "https://api.wellness-app.example/production/").commit();
        // onCreate is called a second time by hand so that the start reads the preference written
        // just before; commit, not apply, makes that write synchronous.
        app.onCreate();
        assertFalse(app.getNetModule().isRegisterHost());
        // Only the host part of the saved URL reaches the interceptor.
        assertEquals("api.wellness-app.example", app.getNetModule().hostSelectionInterceptor.getHost());
    }
}
