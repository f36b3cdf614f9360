/*
 * Declares one callback that reports which Bluetooth device the user selected.
 */
package co.prinezo.feelapp.ui_components.ble_connection.scan.interfaces;

import android.bluetooth.BluetoothDevice;

public interface DeviceIsSelectedInterface {

    void OnDeviceSelected(BluetoothDevice device);
}
