// Stand-in for mcumgr's io.runtime.mcumgr.ble.McuMgrBleTransport (wristband firmware-update link): holds the device; no radio traffic.
package io.runtime.mcumgr.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class McuMgrBleTransport {

    private final BluetoothDevice device;
    private int connPriority;

    public McuMgrBleTransport(Context context, BluetoothDevice device) {
        this.device = device;
    }

    public void requestConnPriority(int priority) {
        connPriority = priority;
    }
}
