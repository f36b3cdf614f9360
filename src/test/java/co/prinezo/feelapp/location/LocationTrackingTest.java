package co.prinezo.feelapp.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import device.Device;

/** Location tracking from Settings: the service keeps the newest fix as the app's last known location and stops with its reason
 * (switched off, permission taken, the phone's location services turned off). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocationTrackingTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static Activity trackingOn(Device phone, String email) throws Exception {
        Activity settings = SignedIn.open(phone, email, "FEEL-1001", SettingsActivity.class);
        settings.findViewById(R.id.activity_settings_enable_location_tracking).findViewById(R.id.content_switch).performClick();
        SignedIn.settle(phone);
        return settings;
    }

    private static Location fix(double lat, float accuracy) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(16.37);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void fixesFromTheLocationProviderBecomeTheLastKnownLocationUntilTrackingIsSwitchedOff() throws Exception {
        Device phone = new Device();
        FeelApplication app = (FeelApplication) org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LOCATION);
        Activity settings = trackingOn(phone, "tracking@example.org");
        LBSManager lbs = phone.service(LBSManager.class);
        assertNotNull(lbs);
        assertTrue(SignedIn.call("GET", "user/metadata", null, settings), settings.getSharedPreferences("feel-app_pref", 0)
                .getBoolean("location_tracking_enabled", false));

        // Play services can't run under Robolectric: the fixes reach the callback the service registered with it.
        lbs.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix(48.2, 10))));
        assertEquals(48.2, app.getLastKnownLocation().getLat(), 1e-9);
        lbs.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix(47.0, 500))));
        assertEquals(48.2, app.getLastKnownLocation().getLat(), 1e-9);
        // the user moves on: a later fix replaces it even when it is less accurate
        Location later = fix(47.5, 200);
        later.setElapsedRealtimeNanos(1_000_000_000L);
        lbs.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(later)));
        assertEquals(47.5, app.getLastKnownLocation().getLat(), 1e-9);

        settings.findViewById(R.id.activity_settings_enable_location_tracking).findViewById(R.id.content_switch).performClick();
        SignedIn.settle(phone);
        assertTrue(app.getLastKnownLocation() instanceof LBSLocationOutServiceTimeframe);
        assertNull(phone.service(LBSManager.class));
    }

    @Test
    public void trackingStopsWithNoPermissionsWhenThePermissionIsTaken() throws Exception {
        Device phone = new Device();
        FeelApplication app = (FeelApplication) org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LOCATION);
        trackingOn(phone, "nopermission@example.org");
        assertNotNull(phone.service(LBSManager.class));
        // the user takes the permission away in the phone's settings and comes back to the app
        shadowOf(app).denyPermissions(LOCATION);
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        phone.step("back");
        SignedIn.settle(phone);
        assertTrue(app.getLastKnownLocation() instanceof LBSLocationNoPermissions);
        assertNull(phone.service(LBSManager.class));
    }

    /**
     * The provider receiver lives as long as the screen that fetched the user's features: home registers it on a
     * logged-in start (the login screen's own goes with it), so the phone is started again after logging in.
     */
    @Test
    public void trackingStopsWithServicesOffWhenThePhonesLocationIsTurnedOff() throws Exception {
        Device first = new Device();
        first.launch();
        Accounts.until(first, a -> a instanceof LoginActivity);
        Accounts.seed("servicesoff@example.org", "Secret123", "FEEL-1003", true);
        first.step("type:fragment_login_email_input=servicesoff@example.org");
        first.step("type:fragment_login_pass_input=Secret123");
        first.step("click:fragment_login_login_btn");
        assertTrue(SignedIn.until(first, () -> first.current() instanceof HomeScreenActivity));

        Device phone = new Device();
        FeelApplication app = (FeelApplication) org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LOCATION);
        phone.launch();
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeScreenActivity));
        SignedIn.settle(phone);
        Activity settings = SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        settings.findViewById(R.id.activity_settings_enable_location_tracking).findViewById(R.id.content_switch).performClick();
        SignedIn.settle(phone);
        assertNotNull(phone.service(LBSManager.class));

        // the user turns location off in the phone's quick settings: every provider goes off and the system
        // broadcasts PROVIDERS_CHANGED
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) shadowOf(manager).setProviderEnabled(provider, false);
        SignedIn.settle(phone);
        assertTrue(app.getLastKnownLocation() instanceof LBSLocationServicesOff);
        assertNull(phone.service(LBSManager.class));
        assertFalse(settings.getSharedPreferences("feel-app_pref", 0).getBoolean("location_tracking_enabled", true));
    }
}
