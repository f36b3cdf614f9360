/*
 * Declares one callback that asks for a connection to a given Bluetooth device.
 */
package co.prinezo.feelapp.ui_components.ble_connection.scan.interfaces;

import android.bluetooth.BluetoothDevice;

public interface ConnectDeviceInterface {

    void connectToDevice(BluetoothDevice device);
}
