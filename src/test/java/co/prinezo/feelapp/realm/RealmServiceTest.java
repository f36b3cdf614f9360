/*
 * Checks that wristband samples saved by BleService are uploaded by RealmService, that a failed
 * upload is sent again, and that the table ends empty. A local HttpServer records each request
 * body and answers only the first request with 500. The app's base URL property points at that
 * server before the application's onCreate() runs. The test then drives the main looper until
 * three bodies have arrived and no row is left. stop() cancels the send timer, stops the server
 * and restores the property.
 */
package co.prinezo.feelapp.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.ble.BleDeviceDataModel;
import co.prinezo.feelapp.ble.BleService;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Wristband data that could not be uploaded waits in the database and is sent again, oldest first. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = FeelApplication.class)
public class RealmServiceTest {

    private HttpServer server;
    private ServiceController<RealmService> service;
    /**
     * Read when the test instance is built, before the test overrides the property, so stop() can
     * put back the earlier value or clear it if there was none.
     */
    private final String baseUrlBefore = System.getProperty(FeelApplication.BASE_URL_PROPERTY);

    @After
    public void stop() {
        // Null when the test failed before RealmService was built; otherwise its send timer is
        // cancelled so it does not keep firing after the test.
        if (service != null) {
            service.get().cancelSendDataTimer();
        }
        server.stop(0);
        if (baseUrlBefore == null) System.clearProperty(FeelApplication.BASE_URL_PROPERTY);
        else System.setProperty(FeelApplication.BASE_URL_PROPERTY, baseUrlBefore);
    }

    /**
     * Each string is read as hex, two characters per byte, so "1002BB" gives a three-byte sample;
     * every sample is typed "IMU".
     */
    private static ArrayList<BleDeviceDataModel> samples(String... hex) {
        ArrayList<BleDeviceDataModel> list = new ArrayList<>();
        for (String h : hex) {
            byte[] data = new byte[h.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
            }
            BleDeviceDataModel sample = new BleDeviceDataModel();
            sample.setData(data);
            sample.setType("IMU");
            list.add(sample);
        }
        return list;
    }

    /**
     * Opens and closes the default Realm on each call, so the polling loop below never holds an
     * instance open.
     */
    private static long rows() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(BleDeviceDataModel.class).findAll().size();
        }
    }

    @Test
    public void failedUploadsAreResentOldestFirstAndDeletedOnlyAfterSuccess() throws Exception {
        // Synchronized because the handler adds bodies on the server's threads while the test
        // thread reads the size.
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/production/user/wristband", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(out.toString(StandardCharsets.UTF_8));
            }
            // the first attempt fails, the next ones succeed
            exchange.sendResponseHeaders(bodies.size() == 1 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(FeelApplication.BASE_URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/production/");
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        app.onCreate();

        BleService ble = Robolectric.buildService(BleService.class).get();
        ble.saveDataToRealm(samples("1001AA"));
        // Keeps the two saves apart in time so the first sample is strictly older than the other
        // two.
        Thread.sleep(5);
        ble.saveDataToRealm(samples("1002BB", "1003CC"));
        assertEquals(3, rows());

        service = Robolectric.buildService(RealmService.class).create();
        long deadline = System.currentTimeMillis() + 15000;
        // Idling the main looper runs the work the service posted there; the loop ends on three
        // bodies with an empty table, or after 15 seconds.
        while ((bodies.size() < 3 || rows() > 0) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals(3, bodies.size());
        // The first upload carries only the oldest sample, the failed one is resent unchanged, and
        // the third carries both newer samples together.
        assertTrue(bodies.get(0).contains("1001AA") && !bodies.get(0).contains("1002BB"));
        assertEquals(bodies.get(0), bodies.get(1));
        assertTrue(bodies.get(2).contains("1002BB") && bodies.get(2).contains("1003CC"));
        assertEquals(0, rows());
    }
}
