package co.prinezo.feelapp.ui_components.ble_connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.ui_components.ble_connection.scan.ScanFragment;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;

import device.Wristband;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Pairing: the scan, the pick, the connection with battery and status, and on to home. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = FeelApplication.class)
public class WristbandPairingTest {

    private RealmService realmService;

    @After
    public void stop() {
        if (realmService != null) realmService.cancelSendDataTimer();
        System.clearProperty(FeelApplication.BASE_URL_PROPERTY);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aScanFindingNothingSaysSoThenTheWristbandIsPickedConnectedAndTheFlowGoesHome() throws Exception {
        // a signed-in user (no backend call is on this path)
        System.setProperty(FeelApplication.BASE_URL_PROPERTY, "http://localhost:9/production/");
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        app.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putString("username_pref", "ada@example.org").putString("password_pref", "secret").apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Wristband band = Wristband.install(app);
        band.setInRange(false);
        // the device runs the services the screen binds to
        BleService ble = Robolectric.buildService(BleService.class).create().get();
        realmService = Robolectric.buildService(RealmService.class).create().get();
        for (Intent intent : new Intent[]{new Intent(app, BleService.class), new Intent(app, RealmService.class)}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    intent.getComponent().getClassName().endsWith("BleService") ? ble.onBind(intent) : realmService.onBind(intent));
        }

        BleActivity screen = Robolectric.buildActivity(BleActivity.class).setup().get();
        idle(1000);
        screen.findViewById(R.id.fragment_ble_step_1_btn).performClick();
        idle(6000);
        ScanFragment scan = (ScanFragment) screen.getSupportFragmentManager().findFragmentByTag("SCAN");
        assertEquals(View.VISIBLE, scan.getView().findViewById(R.id.fragment_device_selection_empty_scan).getVisibility());

        band.setInRange(true);
        View button = scan.getView().findViewById(R.id.fragment_device_selection_btn);
        button.performClick();
        idle(1500);
        RecyclerView list = scan.getView().findViewById(R.id.fragment_device_selection_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_device_selection_container).performClick();
        button.performClick();
        idle(3000);

        assertTrue(band.isConnected());
        assertEquals(screen.getString(R.string.ble_device_connected), ((TextView) screen.findViewById(R.id.fragment_ble_step_2_title)).getText().toString());
        assertEquals(screen.getString(R.string.ble_device_connected_battery, band.battery + "%"),
                ((TextView) screen.findViewById(R.id.fragment_ble_step_2_subtitle)).getText().toString());
        screen.findViewById(R.id.fragment_ble_step_2_btn).performClick();
        idle(1000);
        screen.findViewById(R.id.fragment_ble_heart_rate_btn).performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
