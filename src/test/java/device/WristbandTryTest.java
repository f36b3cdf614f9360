package device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.ui_components.ble_connection.model.HRMData;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Throwaway: the wristband stand-in against a callback doing what BleService does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WristbandTryTest {
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    final List<String> log = new ArrayList<>();
    final List<byte[]> packets = new ArrayList<>();
    final List<Integer> rssi = new ArrayList<>();
    int state = -1, lastStatus = -1;
    BluetoothGatt gatt;
    String firmware, type;
    int batteryValue = -1;
    long rtcWritten;

    static String hex(byte[] b, String sep) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x)).append(sep);
        return sb.toString();
    }

    void writeCommand(byte[] command) {
        BluetoothGattCharacteristic c = gatt.getService(SERVICE).getCharacteristic(WRITE);
        c.setValue(command);
        gatt.writeCharacteristic(c);
    }

    // BleService.commandSyncRtc
    void syncRtc() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int rtcVal = 0;
        rtcVal |= (c.get(Calendar.YEAR) - 2000 << 26);
        rtcVal |= ((c.get(Calendar.MONTH) + 1) << 22);
        rtcVal |= (c.get(Calendar.DATE) << 17);
        rtcVal |= (c.get(Calendar.HOUR_OF_DAY) << 12);
        rtcVal |= (c.get(Calendar.MINUTE) << 6);
        rtcVal = rtcVal | c.get(Calendar.SECOND);
        c.set(Calendar.MILLISECOND, 0);
        rtcWritten = c.getTimeInMillis();
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.put(0, (byte) 0x04);
        buffer.put(1, (byte) 0x04);
        buffer.putInt(2, rtcVal);
        writeCommand(buffer.array());
    }

    final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            log.add("state " + newState + " status " + status);
            state = newState;
            lastStatus = status;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.readRemoteRssi();
                gatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            log.add("discovered " + status);
            try {
                BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            } catch (NullPointerException e) {
                log.add("no UART service");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            log.add("descriptor " + descriptor.getUuid());
            if (UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) syncRtc();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            String s = hex(characteristic.getValue(), " ");
            log.add("write " + s);
            if (!WRITE.equals(characteristic.getUuid())) return;
            if (s.startsWith("04 ")) writeCommand(new byte[]{0x01, 0x02});
            else if (s.startsWith("01 ")) writeCommand(new byte[]{0x02, 0x02, 0x00, 0x02});
            else if (s.startsWith("02 ")) writeCommand(new byte[]{(byte) 0xec, 0x09});
            else if (s.startsWith("EC 08 ")) log.add("DEVICE TYPE chain");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int r, int status) {
            rssi.add(r);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            packets.add(data);
            String prefix = String.format("%02X", data[0]);
            if (prefix.equals("01") && hex(data, "").startsWith("0104")) firmware = (data[2] & 0xFF) + "." + (data[3] & 0xFF);
            if (prefix.equals("0F")) gatt.readRemoteRssi();
            if (prefix.equals("0D") || prefix.equals("0E")) batteryValue = data[2] & 0xFF;
            if (prefix.equals("EC")) {
                String h = hex(data, "");
                type = h.endsWith("02") ? "Model" : h.endsWith("03") ? "Gen2" : "Product";
                writeCommand(new byte[]{(byte) 0xDE, 0x03, 0x08});
            }
        }
    };

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // DebugFeature.bytesToTimestamp
    static long timestamp(byte[] p) {
        int w = (p[0] & 0xFF) << 24 | (p[1] & 0xFF) << 16 | (p[2] & 0xFF) << 8 | p[3] & 0xFF;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(2000 + (w >>> 26), (w >>> 22 & 0xF) - 1, w >>> 17 & 0x1F, w >>> 12 & 0x1F, w >>> 6 & 0x3F, w & 0x3F);
        return c.getTimeInMillis();
    }

    static int[][] appLayout(String name) throws Exception {
        String src = new String(Files.readAllBytes(Paths.get("src/main/java/co/prinezo/feelapp/utilities/OneSecondPacket.java")));
        Matcher m = Pattern.compile(name + " = new int\\[\\]\\[\\]\\{(.*?)\\};").matcher(src);
        assertTrue(m.find());
        List<int[]> out = new ArrayList<>();
        Matcher p = Pattern.compile("\\{(\\w+), (\\d+)\\}").matcher(m.group(1));
        while (p.find()) out.add(new int[]{p.group(1).equals("BATTERY_HEADER") ? 0x0e : Integer.parseInt(p.group(1)), Integer.parseInt(p.group(2))});
        return out.toArray(new int[0][]);
    }

    /** Packets from each timestamp (0F/0B) up to the next one. */
    List<List<byte[]>> seconds() {
        List<List<byte[]>> out = new ArrayList<>();
        for (byte[] p : packets) {
            if (p[0] == 0x0F || p[0] == 0x0B) out.add(new ArrayList<>());
            if (!out.isEmpty()) out.get(out.size() - 1).add(p);
        }
        return out;
    }

    static boolean valid(byte[] p) {
        String prefix = String.format("%02x", p[0]);
        return List.of("0f", "0e", "07", "09", "10", "11", "12", "13", "14", "16", "0b").contains(prefix);
    }

    void checkLayout(List<byte[]> second, int[][] layout) {
        List<byte[]> filtered = new ArrayList<>();
        for (byte[] p : second) if (valid(p)) filtered.add(p);
        assertEquals(layout.length, filtered.size());
        for (int i = 0; i < layout.length; i++) {
            assertEquals("header " + i, layout[i][0], filtered.get(i)[0] & 0xFF);
            assertEquals("seq " + i, layout[i][1], filtered.get(i)[1] & 0xFF);
            assertTrue(filtered.get(i).length <= 20);
        }
    }

    @Test
    public void pairStreamAndUpdate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Wristband band = Wristband.install(context);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        assertTrue(adapter.isEnabled());

        // BleScanDeviceUtil: empty filter list, name must contain "feel"
        List<BluetoothDevice> found = new ArrayList<>();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ScanCallback scan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice d = result.getDevice();
                if (!found.contains(d) && d.getName() != null && d.getName().toLowerCase().contains("feel")) found.add(d);
            }
        };
        scanner.startScan(new ArrayList<>(), new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scan);
        idle(1000);
        scanner.stopScan(scan);
        assertEquals(1, found.size());
        assertEquals("FEEL 00A1B2", found.get(0).getName());
        assertEquals("00A1B2", found.get(0).getName().split(" ")[1]);
        assertNotNull(found.get(0).getBluetoothClass().toString());

        // BleService.connect(address): getRemoteDevice, type known after the scan, connectGatt
        BluetoothDevice device = adapter.getRemoteDevice(found.get(0).getAddress());
        assertEquals(BluetoothDevice.DEVICE_TYPE_LE, device.getType());
        gatt = device.connectGatt(context, false, callback);
        assertEquals(-1, state);
        idle(100);
        assertEquals(BluetoothProfile.STATE_CONNECTED, state);
        System.out.println(log);
        assertTrue(log.contains("write EC 09 "));
        assertFalse(log.contains("DEVICE TYPE chain"));
        assertEquals("1.0", firmware);
        assertEquals("Gen2", type);
        assertEquals(80, batteryValue);
        assertEquals(5, band.commands.size());
        assertTrue(band.isConnected());

        idle(3500);
        List<List<byte[]>> secs = seconds();
        assertEquals(3, secs.size());
        checkLayout(secs.get(0), appLayout("batteryLayout"));
        checkLayout(secs.get(1), appLayout("defaultSignalLayout"));
        long t0 = timestamp(java.util.Arrays.copyOfRange(secs.get(0).get(0), 2, 6));
        long t1 = timestamp(java.util.Arrays.copyOfRange(secs.get(1).get(0), 2, 6));
        assertEquals(rtcWritten, t0);
        assertEquals(1000, t1 - t0);
        assertEquals(6, secs.get(0).get(0).length);
        byte[] bvp = secs.get(0).get(3);
        assertEquals(0x14, bvp[0]);
        HRMData hrm = new HRMData(bvp);
        assertEquals(72, hrm.getHeartRate());
        assertEquals(35, hrm.getVo2());
        assertFalse(hrm.isOffSkin());
        assertEquals(833, hrm.getRri1());
        assertTrue(rssi.size() >= 3);
        assertEquals(-60, (int) rssi.get(0));

        // events
        packets.clear();
        band.pressButton();
        band.setBattery(9);
        band.flicker();
        band.setWorn(false);
        band.setCharging(true);
        assertEquals("07 00 0D 00 09 09 00 0A 00 BA CC ", hex(packets.get(0), " ") + hex(packets.get(1), " ") + hex(packets.get(2), " ") + hex(packets.get(3), " ") + hex(packets.get(4), " "));
        assertEquals(9, batteryValue);
        band.sendHistory(2);
        List<List<byte[]>> hist = seconds();
        assertEquals(2, hist.size());
        checkLayout(hist.get(0), appLayout("historyLayout"));
        assertEquals(0x0B, hist.get(1).get(0)[0]);

        // vibration, sleep commands
        writeCommand(new byte[]{(byte) 0xDE, 0x00, 0x19, 0x01, (byte) 0xf4, 0x01, 0x01, 0x02, (byte) 0xbc});
        ByteBuffer sleep = ByteBuffer.allocate(10);
        sleep.put(0, (byte) 0xec).put(1, (byte) 0x05).putInt(2, 22 << 12 | 30 << 6).putInt(6, 6 << 12 | 15 << 6);
        writeCommand(sleep.array());
        assertEquals(1, band.vibrations);
        assertArrayEquals(new int[]{22, 30, 6, 15}, band.sleepMode);
        writeCommand(new byte[]{(byte) 0xec, 0x06, 0, 0});
        assertNull(band.sleepMode);

        // out of range: link drops; a reconnect attempt fails after 30 s, or connects when back in range
        band.setInRange(false);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, state);
        assertFalse(band.isConnected());
        gatt.close();
        gatt = device.connectGatt(context, false, callback);
        idle(31000);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, state);
        assertEquals(133, lastStatus);
        gatt = device.connectGatt(context, false, callback);
        idle(5000);
        band.setInRange(true);
        assertEquals(BluetoothProfile.STATE_CONNECTED, state);
        idle(100);
        assertEquals("Gen2", type);

        // the app disconnects: the wristband advertises again, found by an address-filtered scan
        gatt.disconnect();
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, state);
        found.clear();
        scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setDeviceAddress(band.address).build()),
                new ScanSettings.Builder().build(), scan);
        idle(1000);
        scanner.stopScan(scan);
        assertEquals(1, found.size());

        // firmware update: 09 00, DFU mode under FEEL_DFU, the image written over SMP, installed on disconnect
        gatt = device.connectGatt(context, false, callback);
        idle(100);
        assertEquals(BluetoothProfile.STATE_CONNECTED, state);
        writeCommand(new byte[]{0x09, 0x00});
        idle(10);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, state);
        found.clear();
        scanner.startScan(new ArrayList<>(), new ScanSettings.Builder().build(), scan);
        idle(600);
        scanner.stopScan(scan);
        assertEquals("FEEL_DFU", found.get(0).getName());
        log.clear();
        gatt = device.connectGatt(context, false, callback);
        idle(100);
        assertTrue(log.contains("no UART service"));
        BluetoothGattService smp = gatt.getService(Wristband.SMP_SERVICE);
        BluetoothGattCharacteristic image = smp.getCharacteristic(Wristband.SMP_CHARACTERISTIC);
        byte[] img = new byte[64];
        img[0] = 0x3D; img[1] = (byte) 0xB8; img[2] = (byte) 0xF3; img[3] = (byte) 0x96; img[20] = 2; img[21] = 10;
        image.setValue(java.util.Arrays.copyOfRange(img, 0, 20));
        gatt.writeCharacteristic(image);
        image.setValue(java.util.Arrays.copyOfRange(img, 20, 64));
        gatt.writeCharacteristic(image);
        gatt.disconnect();
        assertEquals("2.10", band.firmwareVersion);
        assertArrayEquals(img, band.firmwareImage);
        assertEquals("FEEL 00A1B2", device.getName());
        gatt = device.connectGatt(context, false, callback);
        idle(100);
        assertEquals("2.10", firmware);
    }
}
