/*
 * Runs the whole wristband path against a local HTTP server that records upload bodies and fails
 * the first one. A simulated band streams readings through BleService, and the batch is posted to
 * /user/wristband. After the failed post the rows stay in the Realm database, and RealmService
 * later resends them and empties the table. The vitals screen shows the band's heart rate in the
 * meantime. The base URL system property points at the server before onCreate runs again, and
 * stop() puts it back after each test.
 */
package co.prinezo.feelapp.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.location.LBSLocation;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.ui_components.settings.MyVitalsActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import device.Wristband;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the wristband measures reaches the backend (now, or later from the queue) and the vitals screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = FeelApplication.class)
public class WristbandDataTest {
    /** The base URL setting the run started with, put back after each test. */
    private final String baseUrlBefore = System.getProperty(FeelApplication.BASE_URL_PROPERTY);

    private HttpServer server;
    private ServiceController<RealmService> realmService;

    @After
    public void stop() {
        // cancelSendDataTimer is called only when the service was built, since the test can fail
        // before that point.
        if (realmService != null) realmService.get().cancelSendDataTimer();
        server.stop(0);
        // A null start value means the property was unset, so it is cleared; System.setProperty
        // rejects a null value.
        if (baseUrlBefore == null) System.clearProperty(FeelApplication.BASE_URL_PROPERTY);
        else System.setProperty(FeelApplication.BASE_URL_PROPERTY, baseUrlBefore);
    }

    /**
     * Counts the stored BleDeviceDataModel rows; each call opens and closes its own Realm, so the
     * wait loops can poll it.
     */
    private static long rows() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(BleDeviceDataModel.class).findAll().size();
        }
    }

    /** Runs the main looper until DONE holds or SECONDS of real time passed (the upload timers run on real time). */
    private static void runUntil(BooleanSupplier done, long seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < deadline && !done.getAsBoolean()) {
            // Idling the main looper 100 ms at a time runs posted work, while the short real sleep
            // lets real-time timers and the server thread move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void liveSecondsAreUploadedWithLocationShownOnTheVitalsScreenAndAFailedBatchIsSentLater() throws Exception {
        // Synchronized because the server's handler thread adds bodies while the test thread reads
        // them.
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        // Port 0 takes a free port, which is read back from getAddress below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/production/", exchange -> {
            // Only uploads are recorded; any other path under /production/ gets a 404 with no
            // body.
            if (exchange.getRequestURI().getPath().endsWith("/user/wristband")) {
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    bodies.add(out.toString(StandardCharsets.UTF_8));
                }
                // the backend fails the first upload
                exchange.sendResponseHeaders(bodies.size() == 1 ? 500 : 200, -1);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // Set before the second onCreate so that the app takes this server as its base URL.
        System.setProperty(FeelApplication.BASE_URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/production/");
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Empties the table so that rows() counts only what this test stores.
            realm.executeTransaction(r -> r.where(BleDeviceDataModel.class).findAll().deleteAllFromRealm());
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Wristband band = Wristband.install(app);
        band.heartRate = 81;
        Location fix = new Location("gps");
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        // This fix is expected back in the upload's geolocation_data.
        app.setLastKnownLocation(new LBSLocation(fix));

        // the wristband was paired before; the service starts again and reconnects to it
        ServiceController<BleService> earlier = Robolectric.buildService(BleService.class).create();
        earlier.get().viewModel.setDeviceAddress(band.address);
        earlier.destroy();
        BleService ble = Robolectric.buildService(BleService.class).create().get();

        SharedPreferences prefs = app.getSharedPreferences("feel-app_pref", 0);
        prefs.edit().putString("username_pref", "ada@example.org").putString("password_pref", "secret").apply();
        MyVitalsActivity vitals = Robolectric.buildActivity(MyVitalsActivity.class).setup().get();

        // Waits up to 40 seconds for the first upload and for the failed batch to be stored.
        runUntil(() -> bodies.size() == 1 && rows() > 0, 40);
        assertTrue(band.isConnected());
        assertEquals(1, bodies.size());
        JsonObject first = JsonParser.parseString(bodies.get(0)).getAsJsonObject();
        // One upload carries 20 timestamps with one bvp value each and more than 20 imu entries.
        assertEquals(20, first.getAsJsonArray("timeStamp").size());
        assertTrue(first.getAsJsonArray("bvp").size() == 20 && first.getAsJsonArray("imu").size() > 20);
        assertEquals(band.id, first.getAsJsonArray("wristband_id").get(0).getAsString());
        assertEquals(52.52, first.getAsJsonArray("geolocation_data").get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        assertEquals("81", ((TextView) vitals.findViewById(R.id.my_vitals_heart_rate)
                .findViewById(R.id.measurement_value)).getText().toString());
        // The band goes out of range before the resend, and the queued rows must still be there.
        band.setInRange(false);
        assertTrue(rows() > 0);

        // the queued batch goes out again from the database
        realmService = Robolectric.buildService(RealmService.class).create();
        // The server answers 200 from its second request on, so the resend succeeds and the table
        // must end up empty.
        runUntil(() -> bodies.size() >= 2 && rows() == 0, 20);
        assertEquals(0, rows());
        String firstStamp = first.getAsJsonArray("timeStamp").get(0).getAsString();
        // The first batch's first timestamp appears in exactly two bodies, the failed post and its
        // resend.
        assertEquals(2, bodies.stream().filter(b -> b.contains(firstStamp)).count());
    }
}
