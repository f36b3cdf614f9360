/*
 * Checks the firmware update screen against a local HttpServer that answers the update query and
 * serves the package zip. openUpdate points the app's base URL at that server, runs the
 * application's onCreate again, stores credentials and the Gen2 device type, grants Bluetooth
 * permissions, installs a simulated Wristband, binds BleService and RealmService by hand,
 * connects, and confirms firmware 1.0 before opening OtaActivity. Each test then lets time pass
 * and reads which fragment tag the screen shows. The @After method stops the send timer and the
 * server, and restores the base URL property.
 */
package co.prinezo.feelapp.ui_components.ota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.realm.RealmService;

import com.sun.net.httpserver.HttpServer;

import device.Wristband;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** A newer firmware on the backend is downloaded, unpacked and sent to the wristband; a failed download offers retry and cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = FeelApplication.class)
public class FirmwareUpdateTest {
    /** The base URL setting the run started with, put back after each test. */
    private final String baseUrlBefore = System.getProperty(FeelApplication.BASE_URL_PROPERTY);

    /**
     * Set by openUpdate and read by stop, so cleanup can reach what the test started.
     */
    private HttpServer server;
    private RealmService realmService;
    private Wristband band;
    private BleService ble;

    @After
    public void stop() {
        // The service is null when openUpdate failed before creating it.
        if (realmService != null) realmService.cancelSendDataTimer();
        server.stop(0);
        // The setting is cleared rather than set back, because System.setProperty throws on a null
        // value.
        if (baseUrlBefore == null) System.clearProperty(FeelApplication.BASE_URL_PROPERTY);
        else System.setProperty(FeelApplication.BASE_URL_PROPERTY, baseUrlBefore);
    }

    /**
     * Advances the main looper in 100 ms steps with a short real sleep in each, so background
     * threads can progress. For example, 3000 runs 30 steps in about 150 ms of real time.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** A signed-in user whose Gen2 wristband (firmware 1.0) is connected; the backend offers 2.4 at the given package URL. */
    private OtaActivity openUpdate(String pkgPath) throws Exception {
        // Read relative to the working directory the tests run in.
        byte[] zip = Files.readAllBytes(Paths.get("stubs/host/data/firmware/feel-2.4.zip"));
        // Port 0 lets the system pick a free port, and the base URL is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // The package URL in the reply comes from pkgPath. Any path outside the two registered
        // contexts gets a 404 from HttpServer, which is how the failure test makes the download
        // fail.
        server.createContext("/production/wristband/update", ex -> {
            byte[] body = ("{\"version\":\"2.4\",\"key\":\"feel-2.4.zip\",\"bucket\":\"example-firmware-updates\",\"pkg\":\""
                    + base + pkgPath + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/storage/feel-2.4.zip", ex -> {
            ex.sendResponseHeaders(200, zip.length);
            ex.getResponseBody().write(zip);
            ex.close();
        });
        server.start();
        System.setProperty(FeelApplication.BASE_URL_PROPERTY, base + "/production/");
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        app.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putString("username_pref", "ada@example.org").putString("password_pref", "secret")
                .putString("co.prinezo.feelapp.BLE_DEVICE_TYPE", "Gen2").apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        band = Wristband.install(app);
        ble = Robolectric.buildService(BleService.class).create().get();
        realmService = Robolectric.buildService(RealmService.class).create().get();
        // Each binding the app makes for these services receives the binder of the instance
        // created here, so the app and the test share the same services.
        for (Intent intent : new Intent[]{new Intent(app, BleService.class), new Intent(app, RealmService.class)}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    intent.getComponent().getClassName().endsWith("BleService") ? ble.onBind(intent) : realmService.onBind(intent));
        }
        ble.connect(band.address);
        idle(3000);
        // The update is offered only as an upgrade from this starting version.
        assertEquals("1.0", ble.viewModel.getFirmwareVersion().getValue());
        return Robolectric.buildActivity(OtaActivity.class).setup().get();
    }

    private static String shown(OtaActivity screen) {
        // Each OTA step is a fragment in the root container, and its tag names the step.
        return screen.getSupportFragmentManager().findFragmentById(R.id.activity_ota_root).getTag();
    }

    @Test
    public void theNewerPackageIsDownloadedUnpackedAndInstalledThroughMcumgr() throws Exception {
        OtaActivity screen = openUpdate("/storage/feel-2.4.zip");
        // Long enough for the download, unpacking and image transfer.
        idle(15000);
        assertEquals("OTA_SUCCESS", shown(screen));
        // the package was unpacked and its image went over the link: the wristband restarted on 2.4 and tells the app so
        ble.connect(band.address);
        idle(3000);
        assertEquals("2.4", ble.viewModel.getFirmwareVersion().getValue());
    }

    @Test
    public void aFailedDownloadShowsTheErrorScreenWithRetryAndCancel() throws Exception {
        OtaActivity screen = openUpdate("/missing/feel-2.4.zip");
        idle(3000);
        // The missing path makes the download fail, and both the retry and cancel buttons are
        // visible.
        assertEquals("OTA_ERROR", shown(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_ota_error_start_over_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_ota_error_cancel_btn).getVisibility());
    }
}
