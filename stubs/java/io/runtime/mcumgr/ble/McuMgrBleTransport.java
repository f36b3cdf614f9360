// Stand-in for mcumgr's io.runtime.mcumgr.ble.McuMgrBleTransport (wristband firmware-update link): a GATT connection to the device's SMP characteristic that carries bytes to it in writes of the ATT payload size.
package io.runtime.mcumgr.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import io.runtime.mcumgr.ble.exception.McuMgrNotSupportedException;
import io.runtime.mcumgr.exception.McuMgrException;

import java.util.UUID;

/**
 * connect() opens the GATT link and finds mcumgr's SMP service; send() writes one piece of at most
 * MAX_WRITE bytes (the default ATT MTU of 23 less its 3-byte header) without response; release()
 * disconnects. The observer hears each step.
 */
@SuppressLint("MissingPermission")
public class McuMgrBleTransport {

    public static final UUID SMP_SERVICE_UUID = UUID.fromString("8d53dc1d-1db7-4cd3-868b-8a527460aa84");
    public static final UUID SMP_CHAR_UUID = UUID.fromString("da2e7828-fbce-4e01-ae9e-261174997c48");
    public static final int MAX_WRITE = 20;

    /** What happens on the link, on the thread the Bluetooth stack calls back on. */
    public interface Observer {
        void onReady();

        void onSent(int bytes);

        void onDisconnected();

        void onFailed(McuMgrException error);
    }

    private final Context context;
    private final BluetoothDevice device;
    private int connPriority;
    private Observer observer;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic smp;

    public McuMgrBleTransport(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void requestConnPriority(int priority) {
        connPriority = priority;
    }

    public void connect(Observer observer) {
        this.observer = observer;
        gatt = device.connectGatt(context, false, callback);
    }

    public void send(byte[] data) {
        smp.setValue(data);
        smp.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        if (!gatt.writeCharacteristic(smp)) {
            observer.onFailed(new McuMgrException("The write was not sent"));
        }
    }

    public void release() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.requestConnectionPriority(connPriority);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
                gatt = null;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    observer.onDisconnected();
                } else {
                    observer.onFailed(new McuMgrException("Connection failed with status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SMP_SERVICE_UUID);
            smp = service == null ? null : service.getCharacteristic(SMP_CHAR_UUID);
            if (smp == null) {
                observer.onFailed(new McuMgrNotSupportedException("The device offers no SMP service"));
                g.disconnect();
            } else {
                observer.onReady();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                observer.onSent(characteristic.getValue().length);
            } else {
                observer.onFailed(new McuMgrException("Write failed with status " + status));
            }
        }
    };
}
