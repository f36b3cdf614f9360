package co.prinezo.feelapp.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import device.Device;

/** Location tracking from Settings: the service keeps the best fix as the app's last known location and stops with its reason. */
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
}
