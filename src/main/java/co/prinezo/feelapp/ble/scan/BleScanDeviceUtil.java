/*
 * Runs timed Bluetooth LE scans and reports each device whose name contains "feel" to a listener.
 * The constructors call initBluetooth, which gets the adapter's scanner, builds low-latency
 * settings and an empty filter list. scanLeDevice checks the context, a permission and that BLE is
 * on, then posts a delayed stop on the shared handler and starts the scan. scanCallback filters
 * the results and records each reported device in foundDevices until resetDevicesList. The timed
 * stop calls onStopScanning, while stopScan only halts the radio scan.
 */
package co.prinezo.feelapp.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;

import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.permissions.PermissionListenerInterface;
import co.prinezo.feelapp.utilities.permissions.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class BleScanDeviceUtil implements PermissionListenerInterface {
    public ScanSettings scanSettings;
    public List<ScanFilter> scanFilters;
    public BluetoothLeScanner bluetoothLeScanner;
    /**
     * Set to false when a scan starts and to true on its first result; it is used only to log that
     * first result once per scan.
     */
    public boolean scanning;
    /**
     * Created with new Handler(), which binds it to the looper of the thread running the
     * constructor; the timed stop runs on that thread.
     */
    public Handler handler;
    public Context context;
    public BleScanDeviceInterface scanListener;
    public PermissionManager permissionManager;
    // Avoids showing duplicate FEEL devices
    public ArrayList<BluetoothDevice> foundDevices;
    /**
     * Milliseconds, because it is passed to postDelayed; the default of 5000 gives a 5-second
     * scan.
     */
    public long scanPeriod = 5000;

    public BleScanDeviceUtil(Context context, BleScanDeviceInterface scanListener) {
        this.context = context;
        this.scanListener = scanListener;
        this.scanning = false;
        permissionManager = new PermissionManager(context, this);
        // Avoids showing duplicate FEEL devices
        foundDevices = new ArrayList<>();
        // initBluetooth can return early and leave the scanner null, for example when Bluetooth is
        // off; scanLeDevice then calls it again.
        initBluetooth();
    }

    /**
     * Same setup as the two-argument constructor, but with a caller-chosen scan period in
     * milliseconds.
     */
    public BleScanDeviceUtil(Context context, long scanPeriod, BleScanDeviceInterface scanListener) {
        this.scanPeriod = scanPeriod;

        this.context = context;
        this.scanListener = scanListener;
        this.scanning = false;
        permissionManager = new PermissionManager(context, this);
        // Avoids showing duplicate FEEL devices
        foundDevices = new ArrayList<>();
        initBluetooth();
    }

    /******************************************** UTILITY OUTPUT METHODS ********************************************/

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {

            // Because scanLeDevice resets this flag, the log line appears once per scan rather
            // than once per result.
            if(!scanning) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onScanResult - scanning....", false);
                scanning = true;
            }

            if (context == null) {
                return;
            }

            BluetoothDevice device = result.getDevice();

            // Avoids showing duplicate FEEL devices
            if(!foundDevices.contains(device) && device.getName() != null && !device.getName().equals("")) {

                // Every named device that has not been reported is logged. A named non-FEEL device
                // is logged again on every advertisement, because only FEEL devices are added to
                // foundDevices.
                MyFunctionUtils.printLog("feel-app_service-ble", "DEVICE FOUND: " + device.getName() + " (" + device.getAddress() + ")", false);

                // The match is a case-insensitive substring. For example, "My Feel 2" lowercases
                // to "my feel 2" and matches. The contains check above uses
                // BluetoothDevice.equals, which compares addresses, so each device is reported
                // once until resetDevicesList.
                if (device.getName().toLowerCase().contains("feel")) {
                    foundDevices.add(device);
                    scanListener.onDeviceFound(device);
                }
            }
        }
    };

    /**
     * This is the timed stop posted by scanLeDevice. If Bluetooth is off, stopScan throws
     * IllegalStateException, which is logged, and onStopScanning is still called.
     */
    private void stopScanAndNotify() {
        MyFunctionUtils.printLog("feel-app_service-ble", ">>>>>>>>>>>>> STOP SCANNING");
        try {
            bluetoothLeScanner.stopScan(scanCallback);
        } catch (IllegalStateException exception) {
            MyFunctionUtils.printLog("feel-app-general", getClass().getSimpleName() + " - scanLeDevice() - stopScan",true);
        }
        scanListener.onStopScanning();
    }

    /**
     * A single Runnable instance is kept so removeCallbacks can find and cancel the pending stop;
     * a new lambda on each call would not match the posted one.
     */
    private final Runnable stopScanRunnable = this::stopScanAndNotify;

    /******************************************** INIT METHODS ********************************************/

    public final BluetoothAdapter getBluetoothAdapter() {
        // Returns null when there is no context, no Bluetooth service, or no adapter on the
        // device, so every caller must check for null.
        if (context == null) {
            return null;
        }

        BluetoothManager bm = (BluetoothManager)
                context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bm == null) {
            return null;
        }

        return bm.getAdapter();
    }

    public final void initBluetooth() {
        // The handler is created only once and then reused, so later removeCallbacks calls target
        // the same queue as earlier posts.
        if (handler == null) {
            handler = new Handler();
        }

        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();

        if (bluetoothAdapter == null) {
            return;
        }

        // getBluetoothLeScanner returns null while Bluetooth is off. In that case scanLeDevice
        // retries initialisation on its next call.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();

        // The filter list is left empty, so startScan receives every advertisement and the name
        // filtering happens in scanCallback.
        if (scanFilters == null) {
            scanFilters = new ArrayList<>();
        }

        if (context == null) {
            return;
        }

        MyFunctionUtils.printLog("feel-app_service-ble", "> BLE supported: " + MyFunctionUtils.isBleSupported(context), false);
        MyFunctionUtils.printLog("feel-app_service-ble", "> BLE enabled: " + MyFunctionUtils.isBLEEnabled(context), false);

    }

    /************************************************************************************************* METHODS ****************************************************************************************************/

    //**************************************** LOCAL SCANNER *************************************** //

    public void scanLeDevice() {

        if (context == null) {
            return;
        }

        if (bluetoothLeScanner == null) {
            initBluetooth();
        }

        // If the permission check fails, the method returns silently: no scan starts, no stop is
        // posted and the listener hears nothing.
        if (!permissionManager.isPermissionGranted(61)) return;
        // The stop is posted before startScan, so it runs even if startScan throws. Each call
        // replaces any pending stop, so only the latest scan period applies.
        if (MyFunctionUtils.isBLEEnabled(context)) {

            // Stop the scan after the scan period
            handler.removeCallbacks(stopScanRunnable);
            // Example: with the default 5000 ms, a call at t=0 and another at t=3 s leave a single
            // stop at t=8 s.
            handler.postDelayed(stopScanRunnable, scanPeriod);

            MyFunctionUtils.printLog("feel-app_service-ble", ">>>>>>>>>>>>> START SCANNING");
            // Reset so the first result of this new scan is logged again.
            scanning = false;
            try {
                bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
                // onStartScanning fires only if startScan did not throw. The stop was already
                // posted, though, so onStopScanning still fires after the period even without a
                // start.
                scanListener.onStartScanning();
            } catch (IllegalStateException exception) {
                MyFunctionUtils.printLog("feel-app-general", getClass().getSimpleName() + " - scanLeDevice() - startScan",true);
            }
        }
    }

    /**
     * Removes every pending callback and message on the handler, including the timed stop. It
     * neither stops the radio scan nor notifies the listener.
     */
    public void stopBackgroundScanHandler() {
        MyFunctionUtils.printLog("feel-app_service-ble", ">>>>>>>>>>>>> STOP SCANNING");
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops only while the adapter is on, since stopScan throws IllegalStateException when
     * Bluetooth is off. It leaves the pending timed stop in place, so onStopScanning still fires
     * later.
     */
    public void stopScan() {
        if (bluetoothLeScanner == null || scanCallback == null) {
            return;
        }
        if (getBluetoothAdapter() == null) {
            return;
        }
        if (getBluetoothAdapter().getState() != BluetoothAdapter.STATE_ON) {
            return;
        }
        bluetoothLeScanner.stopScan(scanCallback);
    }

    /******************************************** PERMISSION MANAGER ********************************************/

    @Override
    public void permissionGranted(int requestCode) {}

    @Override
    public void permissionDenied(int requestCode) {}

    @Override
    public void permissionNeverAsk(int requestCode) {}

    public void resetDevicesList() {
        // Replaces the list rather than clearing it, so devices that were already reported can be
        // reported again in the next scan.
        foundDevices = new ArrayList<>();
    }
}
