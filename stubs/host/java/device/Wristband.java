// Stand-in for the wristband: a BLE peripheral over Robolectric's Bluetooth shadows, speaking the protocol that BleService reads.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The wristband, in range from install() on. While nothing is connected it advertises as "FEEL <id>" to
 * every running BLE scan whose filters match (an empty filter list matches all). A connectGatt to its
 * address is accepted: the GATT client then finds the UART-style service, and once it enables notifications
 * the wristband answers the commands written to it and, after "start transmit", sends one second of data
 * every second of the main looper's clock.
 *
 * Every packet is one notification: byte 0 is its header, and in a second's data byte 1 is the packet's
 * sequence id within the second (0 to 38, the layout OneSecondPacket checks), then the payload. All packets
 * fit in 20 bytes (the default ATT MTU). Commands (phone to wristband) and their answers:
 * <pre>
 *   04 04 w w w w        set the clock (RTC word, see rtc())           -
 *   01 02                firmware version                              01 04 major minor
 *   02 02 00 02          start transmit                                a second of data every second
 *   EC 09                device type                                   EC type (01 Product, 02 Model, 03 Gen2)
 *   DE 03 08             battery level                                 0D 00 level
 *   DE 00 ...            vibrate                                       -
 *   EC 05 s s s s w w w w  sleep mode (hour &lt;&lt; 12 | minute &lt;&lt; 6)   -
 *   EC 06 00 00 / EC 07 00 00  delete sleep mode / skip the next one   -
 *   09 00                enable DFU: reboots into DFU mode, advertised as "FEEL_DFU"
 * </pre>
 * A second of data: 0F 00 w w w w (timestamp; 0B for a history second), then 10 (IMU), 11 (GSR), 14 (BVP:
 * heart rate, five RR intervals, VO2, step rate as big-endian 16-bit values, then byte 19 = 1 when off
 * skin) and 16 (STH) packets of 20 bytes, and once a minute 0E 04 level (battery). Events: 07 00 (button),
 * 09 00 (flickering: not worn correctly), 0A state (1 put on, 0 taken off), BA CC / BA CD (charging or not).
 * In DFU mode the wristband offers mcumgr's SMP service instead: the bytes written to its characteristic
 * are the image, installed when the client disconnects (acceptFirmware).
 */
public class Wristband {
    public static final UUID UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID SMP_SERVICE = UUID.fromString("8d53dc1d-1db7-4cd3-868b-8a527460aa84");
    public static final UUID SMP_CHARACTERISTIC = UUID.fromString("da2e7828-fbce-4e01-ae9e-261174997c48");
    public static final int PRODUCT = 0x01, MODEL = 0x02, GEN2 = 0x03;

    /** Header and sequence id of each packet of a second, in order; the battery packet goes out once a minute. */
    private static final int[][] SECOND = {{0x0F, 0}, {0x10, 1}, {0x11, 2}, {0x14, 3}, {0x0E, 4}, {0x10, 5},
            {0x16, 6}, {0x11, 7}, {0x10, 9}, {0x11, 12}, {0x10, 13}, {0x16, 16}, {0x11, 17}, {0x10, 18}, {0x10, 21},
            {0x11, 22}, {0x10, 25}, {0x16, 26}, {0x11, 27}, {0x10, 29}, {0x11, 32}, {0x10, 33}, {0x16, 36},
            {0x11, 37}, {0x10, 38}};
    private static final long ADVERTISING_INTERVAL = 500, CONNECTION_TIMEOUT = 30000;
    private static final int GATT_ERROR = 133;

    public final String id = "00A1B2";
    public final String address = "F0:EE:10:00:A1:B2";
    public int deviceType = GEN2;
    public String firmwareVersion = "1.0";
    public int battery = 80, heartRate = 72, stepRate = 0, vo2 = 35, rssi = -60;
    public boolean worn = true;
    /** What the phone set: the last firmware image, vibrations, sleep mode (UTC bed and wake-up hour and minute, null when deleted). */
    public byte[] firmwareImage;
    public int vibrations;
    public int[] sleepMode;
    public boolean nextSleepSkipped;
    /** Every command written to the wristband, in order. */
    public final List<byte[]> commands = new ArrayList<>();

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService uart = new BluetoothGattService(UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattService smp = new BluetoothGattService(SMP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic tx;
    private boolean inRange, dfu, notifying, transmitting;
    private BluetoothGatt link, pending;
    private ByteArrayOutputStream upload = new ByteArrayOutputStream();
    private long clock = System.currentTimeMillis() / 1000;
    private int seconds;

    /** Puts a wristband in range of the phone, whose Bluetooth is switched on. */
    public static Wristband install(Context context) {
        return new Wristband(context);
    }

    private Wristband(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("FEEL " + id);
        Parcel classOfDevice = Parcel.obtain();
        classOfDevice.writeInt(0);
        classOfDevice.setDataPosition(0);
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(classOfDevice));
        classOfDevice.recycle();
        shadowOf(device).setGattConnectionInterceptor(gatt -> handler.post(() -> connectRequested(gatt)));

        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(UART_RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(UART_TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(rx);
        uart.addCharacteristic(tx);
        smp.addCharacteristic(new BluetoothGattCharacteristic(SMP_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        setInRange(true);
    }

    /** Out of range the link drops and advertising stops; a connection asked for meanwhile waits 30 s for it. */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
        handler.removeCallbacks(advertise);
        if (!inRange) {
            disconnect();
        } else if (pending != null) {
            connect(pending);
        } else if (link == null) {
            handler.post(advertise);
        }
    }

    public boolean isConnected() {
        return link != null;
    }

    /** Sends one packet as a notification; false when no client has notifications on. */
    public boolean send(int... packet) {
        if (link == null || !notifying) return false;
        byte[] value = new byte[packet.length];
        for (int i = 0; i < packet.length; i++) value[i] = (byte) packet[i];
        tx.setValue(value);
        shadowOf(link).getGattCallback().onCharacteristicChanged(link, tx, value.clone());
        return true;
    }

    public void pressButton() {
        send(0x07, 0x00);
    }

    public void setBattery(int level) {
        battery = level;
        send(0x0D, 0x00, level);
    }

    public void setWorn(boolean worn) {
        this.worn = worn;
        send(0x0A, worn ? 1 : 0);
    }

    public void setCharging(boolean charging) {
        send(0xBA, charging ? 0xCC : 0xCD);
    }

    /** The optical sensor sees flickering light: the wristband is not worn correctly. */
    public void flicker() {
        send(0x09, 0x00);
    }

    /** Sends the seconds recorded while the phone was away, oldest first, as history seconds (0B). */
    public void sendHistory(int count) {
        for (int i = count; i > 0; i--) sendSecond(0x0B, clock - i, false);
    }

    /**
     * Installs a firmware image and reboots out of DFU mode. An image with an MCUboot header (magic
     * 0x96f3b83d, little-endian) gives its major and minor version as the new firmware version.
     */
    public void acceptFirmware(byte[] image) {
        firmwareImage = image;
        if (image.length >= 22 && (image[0] & 0xFF) == 0x3D && (image[1] & 0xFF) == 0xB8
                && (image[2] & 0xFF) == 0xF3 && (image[3] & 0xFF) == 0x96) {
            firmwareVersion = (image[20] & 0xFF) + "." + (image[21] & 0xFF);
        }
        dfu = false;
        shadowOf(device).setName("FEEL " + id);
        disconnect();
        setInRange(inRange);
    }

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!inRange || link != null) return;
            BluetoothLeScanner scanner = adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
            if (scanner != null) {
                byte[] name = device.getName().getBytes(StandardCharsets.UTF_8);
                byte[] data = new byte[5 + name.length];
                data[0] = 2;
                data[1] = 0x01;
                data[2] = 0x06;
                data[3] = (byte) (name.length + 1);
                data[4] = 0x09;
                System.arraycopy(name, 0, data, 5, name.length);
                ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(data), rssi, SystemClock.elapsedRealtimeNanos());
                for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
                    List<ScanFilter> filters = scan.scanFilters();
                    if (scan.scanCallback() != null && (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(result)))) {
                        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
            }
            if (link == null) handler.postDelayed(this, ADVERTISING_INTERVAL);
        }
    };

    private final Runnable second = new Runnable() {
        @Override
        public void run() {
            if (!transmitting || link == null) return;
            sendSecond(0x0F, clock, seconds % 60 == 0);
            clock++;
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    private void connectRequested(BluetoothGatt gatt) {
        if (inRange && adapter.isEnabled()) {
            connect(gatt);
            return;
        }
        pending = gatt;
        handler.postDelayed(() -> {
            if (pending != gatt) return;
            pending = null;
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, GATT_ERROR, BluetoothProfile.STATE_DISCONNECTED);
        }, CONNECTION_TIMEOUT);
    }

    private void connect(BluetoothGatt gatt) {
        pending = null;
        handler.removeCallbacks(advertise);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(dfu ? smp : uart);
        shadow.allowCharacteristicNotification(tx);
        shadow.setRssi(rssi);
        shadow.setGattCallback(new Link(shadow.getGattCallback()));
        link = gatt;
        notifying = false;
        upload = new ByteArrayOutputStream();
        shadow.notifyConnection(address);
    }

    private void disconnect() {
        if (link != null) shadowOf(link).notifyDisconnection(address);
    }

    /** The link is down, from either side. */
    private void dropped() {
        link = null;
        notifying = false;
        transmitting = false;
        handler.removeCallbacks(second);
        if (dfu && upload.size() > 0) {
            acceptFirmware(upload.toByteArray());
        } else {
            setInRange(inRange);
        }
    }

    private void command(byte[] c) {
        commands.add(c);
        int op = c[0] & 0xFF, sub = c.length > 1 ? c[1] & 0xFF : -1;
        if (op == 0x04 && c.length >= 6) {
            clock = fromRtc((c[2] & 0xFF) << 24 | (c[3] & 0xFF) << 16 | (c[4] & 0xFF) << 8 | c[5] & 0xFF);
        } else if (op == 0x01) {
            String[] version = firmwareVersion.split("\\.");
            reply(0x01, 0x04, Integer.parseInt(version[0]), version.length > 1 ? Integer.parseInt(version[1]) : 0);
        } else if (op == 0x02) {
            transmitting = true;
            seconds = 0;
            handler.removeCallbacks(second);
            handler.postDelayed(second, 1000);
        } else if (op == 0xEC && sub == 0x09) {
            reply(0xEC, deviceType);
        } else if (op == 0xEC && sub == 0x05 && c.length >= 10) {
            int bed = (c[2] & 0xFF) << 24 | (c[3] & 0xFF) << 16 | (c[4] & 0xFF) << 8 | c[5] & 0xFF;
            int wake = (c[6] & 0xFF) << 24 | (c[7] & 0xFF) << 16 | (c[8] & 0xFF) << 8 | c[9] & 0xFF;
            sleepMode = new int[]{bed >>> 12 & 0x1F, bed >>> 6 & 0x3F, wake >>> 12 & 0x1F, wake >>> 6 & 0x3F};
            nextSleepSkipped = false;
        } else if (op == 0xEC && sub == 0x06) {
            sleepMode = null;
        } else if (op == 0xEC && sub == 0x07) {
            nextSleepSkipped = true;
        } else if (op == 0xDE && sub == 0x03 && c.length >= 3 && (c[2] & 0xFF) == 0x08) {
            reply(0x0D, 0x00, battery);
        } else if (op == 0xDE && sub == 0x00) {
            vibrations++;
        } else if (op == 0x09) {
            handler.post(() -> {
                dfu = true;
                shadowOf(device).setName("FEEL_DFU");
                disconnect();
            });
        }
    }

    private void reply(int... packet) {
        handler.post(() -> send(packet));
    }

    private void sendSecond(int timestampHeader, long at, boolean withBattery) {
        for (int[] slot : SECOND) {
            int header = slot[0], seq = slot[1];
            if (header == 0x0F) {
                int w = rtc(at);
                send(timestampHeader, seq, w >>> 24, w >>> 16 & 0xFF, w >>> 8 & 0xFF, w & 0xFF);
            } else if (header == 0x0E) {
                if (withBattery) send(0x0E, seq, battery);
            } else if (header == 0x14) {
                int rr = 60000 / Math.max(heartRate, 1);
                send(0x14, seq, heartRate >> 8, heartRate & 0xFF, rr >> 8, rr & 0xFF, rr >> 8, rr & 0xFF, rr >> 8, rr & 0xFF,
                        rr >> 8, rr & 0xFF, rr >> 8, rr & 0xFF, vo2 >> 8, vo2 & 0xFF, stepRate >> 8, stepRate & 0xFF, 0, worn ? 0 : 1);
            } else {
                int[] p = new int[20];
                p[0] = header;
                p[1] = seq;
                for (int i = 2; i < p.length; i++) p[i] = (int) (128 + 100 * Math.sin((at % 60) + seq * 0.3 + i * 0.7)) & 0xFF;
                send(p);
            }
        }
    }

    /** The RTC word: from the top bit, years since 2000 (6 bits), month (4), day (5), hour (5), minute (6), second (6), UTC. */
    static int rtc(long epochSecond) {
        LocalDateTime t = LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC);
        return (t.getYear() - 2000) << 26 | t.getMonthValue() << 22 | t.getDayOfMonth() << 17 | t.getHour() << 12
                | t.getMinute() << 6 | t.getSecond();
    }

    static long fromRtc(int w) {
        return LocalDateTime.of(2000 + (w >>> 26), w >>> 22 & 0xF, w >>> 17 & 0x1F, w >>> 12 & 0x1F, w >>> 6 & 0x3F, w & 0x3F)
                .toEpochSecond(ZoneOffset.UTC);
    }

    /** The app's callback, seen from the wristband's side of the link: the writes reach the wristband first. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // one disconnection per link, as on a device (the shadow reports every disconnect() call)
                if (gatt != link) return;
                dropped();
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (gatt == link && UART_RX.equals(characteristic.getUuid())) command(characteristic.getValue().clone());
            if (gatt == link && SMP_CHARACTERISTIC.equals(characteristic.getUuid())) upload.writeBytes(characteristic.getValue());
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt == link && CCCD.equals(descriptor.getUuid()) && descriptor.getCharacteristic() == tx) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            app.onDescriptorRead(gatt, descriptor, status, value);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            app.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            app.onServiceChanged(gatt);
        }
    }
}
