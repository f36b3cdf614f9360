/*
 * Callbacks through which a BLE scanner reports scan start, scan stop and each matched device.
 */
package co.prinezo.feelapp.ble.scan;

import android.bluetooth.BluetoothDevice;

public interface BleScanDeviceInterface {
    void onStartScanning();
    void onStopScanning();
    void onDeviceFound(BluetoothDevice bluetoothDevice);
}
