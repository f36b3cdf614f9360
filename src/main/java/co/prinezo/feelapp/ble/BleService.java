/*
 * Runs a long-lived Android service that keeps a GATT link to one saved wristband, drives its
 * command handshake and turns its notification stream into uploads. Connection changes from
 * gattCallback update the shared viewModel, the connectivity notification and analytics events,
 * and an unplanned drop schedules reconnect attempts through handler. Incoming frames go through
 * processCharacteristic, which groups samples into one-second packets inside PacketBuffer, queues
 * them as live or history and, at twenty packets or after ten quiet seconds, decodes them into a
 * request for sendDataToServer. Batches that fail to upload, or are produced offline, are saved to
 * the local Realm database instead. Commands are written one after another from the write
 * callback, starting once notifications are enabled on the device.
 */
package co.prinezo.feelapp.ble;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.location.LBSLocation;
import co.prinezo.feelapp.location.LocationDataModel;
import co.prinezo.feelapp.location.LocationErrorDataModel;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.requests.FeelDataRequestModel;
import co.prinezo.feelapp.ui_components.ble_connection.model.HRMData;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.utilities.AppStateTracker;
import co.prinezo.feelapp.utilities.MyAmazonUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyNetworkUtil;
import co.prinezo.feelapp.utilities.MyPermissionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.OneSecondPacket;
import co.prinezo.feelapp.utilities.PacketValidationResult;
import co.prinezo.feelapp.utilities.WristbandDataDecoder;
import co.prinezo.feelapp.utilities.debugfeature.DebugFeature;

import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.urbanairship.UAirship;

import io.realm.Realm;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Clients bind through LocalBinder and call its public methods directly; the methods that write
 * commands or handle packets are synchronized on the instance, which is the same monitor
 * PacketBuffer's timers lock.
 */
public class BleService extends LifecycleService {

    /**
     * Fixed command frames written through writeCommand; onCharacteristicWrite recognises each
     * echo by its leading bytes, rendered as spaced hex, to decide which command comes next.
     */
    public static final byte[] startTransmitCommand = new byte[]{(byte) 0x02, (byte) 0x02, (byte) 0x00, (byte) 0x02};
    public static final byte[] firmwareVersionCommand = new byte[]{(byte) 0x01, (byte) 0x02};
    public static final byte[] enableDfuCommand = new byte[]{(byte) 0x09, (byte) 0x00};
    public static final byte[] deviceTypeCommand = new byte[]{(byte) 0xec, (byte) 0x09};

    /**
     * One id serves both startForeground and every connectivity notification update, so each
     * update replaces the foreground notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1337;
    private static final String NOTIFICATION_CHANNEL_ID = "ble_connectivity";

    /**
     * Id and channel for the wear-position alert raised on flickering frames, kept apart from the
     * connectivity channel so each has its own channel settings.
     */
    public static int _WRISTBAND_NOT_WORN_CORRECTLY_NOTIF_ID = 124;
    public static String _WRISTBAND_NOT_WORN_CORRECTLY_CHANNEL_ID = "ble_wristband_not_worn_correctly";

    /*
     * Handler used to schedule the reconnection attempts
     */
    public Handler handler;
    public Notification notification;
    public NotificationManager notificationManager;
    public MyAmazonUtils amazonUtils;
    /**
     * Holds all packet state for the current connection; processCharacteristic and both
     * PacketBuffer timers change it while holding the service monitor.
     */
    public final PacketBuffer packetBuffer = new PacketBuffer();
    public ArrayList<BleDeviceDataModel> packets;
    /**
     * statusText and isConnected remember the text and autoCancel flag last posted by
     * updateConnectivityNotification, so an identical update is not posted again.
     */
    public String statusText;
    public boolean isConnected;

    /**
     * Filled in by the injection call in onCreate; nothing that reads these fields may run before
     * it.
     */
    @Inject
    public BleServiceViewModel viewModel;
    @Inject
    public RestApi restApi;
    @Inject
    public MixpanelAPI mixpanel;
    @Inject
    public SharedPreferences preferences;

    // Binder given to clients
    public final IBinder localBinder = new LocalBinder();

    public BluetoothLeScanner bluetoothLeScanner;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothManager bluetoothManager;
    public BluetoothGatt gatt;

    /**
     * Used only when connect meets an address the adapter has no device type for; each match hands
     * the device to onDeviceFound, which stops the scan.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            onDeviceFound(device);
        }
    };

    // Broadcast receiver that handles Bluetooth adapter state changes
    // and network connectivity changes.
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // STATE_ON reconnects at once unless disconnection_pref shows the user chose to
            // disconnect; STATE_TURNING_OFF requests the GATT disconnect before the adapter goes
            // down.
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        MyFunctionUtils.printLog("feel-app_service-ble", "-----BLUETOOTH STATE: On", false);
                        if (!MySharedPrefUtils.getValueBoolean(preferences, "disconnection_pref", false)) {
                            BleService.this.postReconnect(0); // Bluetooth turned on
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        updateConnectivityNotification(getString(R.string.notif_disconnected), true, true);
                        MyFunctionUtils.printLog("feel-app_service-ble", "-----BLUETOOTH STATE: Turning on...", false);
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // stopForeground(false) leaves the notification showing; the
                        // setConnectionState(0) call below passes the value of
                        // BluetoothProfile.STATE_DISCONNECTED.
                        stopForeground(false);
                        MyFunctionUtils.printLog("feel-app_service-ble", "-----BLUETOOTH STATE: Off", false);
                        if (AppStateTracker.isAppInForeground()) {
                            MyPopupUtils.showToastMessage(context, context.getString(R.string.please_enable_your_bluetooth));
                        }
                        updateConnectivityNotification(getString(R.string.notif_disconnected), false, true);
                        viewModel.setConnectionState(0);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        MyFunctionUtils.printLog("feel-app_service-ble", "-----BLUETOOTH STATE: Turning off...", false);
                        disconnect(); // Bluetooth was turned off
                        break;
                    default:
                        break;
                }
            }
            // Reacts only when getConnectivityStatus returns something other than 0; a result of 2
            // maps to the mobile-data label and every other non-zero result to the Wi-Fi label.
            if (action != null && action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION) && MyNetworkUtil.getConnectivityStatus(context) != 0) {
                String connection = MyNetworkUtil.getConnectivityStatus(context) == 2 ? "Mobile data off" : "Wifi turned off";
                viewModel.setConnectionType(connection);
            }
        }
    };

    /**
     * Interval and duration are both 10000 ms, so onTick does nothing and only onFinish matters.
     * It starts on each unplanned disconnect and, if the state is still not connected ten seconds
     * later, downgrades the notification to a dismissible disconnected one.
     */
    public final CountDownTimer reconnectTimer = new CountDownTimer(10000, 10000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Update the connectivity notification after 10 seconds
            if (!Objects.equals(viewModel.getConnectionState().getValue(), BluetoothProfile.STATE_CONNECTED)) {
                updateConnectivityNotification(getString(R.string.notif_disconnected), false, true);
            }
        }
    };

    /**
     * Runs on handler after postReconnect; a null saved address still reaches connect, which logs
     * it and returns false without scheduling another try.
     */
    private void reconnectToSavedAddress() {
        String deviceAddress = viewModel.getDeviceAddress().getValue();
        if (deviceAddress == null) {
            MyFunctionUtils.printLog("feel-app_service-ble", ">>> Interval reached (mReconnectionHandler) - NULL DEVICE ADDRESS");
        } else {
            MyFunctionUtils.printLog("feel-app_service-ble", ">>> Interval reached (mReconnectionHandler) - try to connect to device with address " + deviceAddress);
        }
        connect(deviceAddress);
    }

    public final synchronized void sendBroadcastAction(String action) {
        sendLocalBroadcast(new Intent(action));
    }

    /**
     * Synchronized with the other packet and command methods; a null action or value returns
     * without doing anything. Battery frames update the viewModel and notifications, while the
     * other handled actions go out as local broadcasts.
     */
    public final synchronized void dispatchBleData(String action, byte[] value) {

        if (action == null || value == null) return;

        Intent intent = new Intent(action);

        switch (action) {

            case "co.prinezo.feelapp.BLE_BATTERY_DATA":
                // The battery percentage is read from byte index 2 as an unsigned value; shorter
                // frames are ignored.
                if (value.length >= 3) {
                    int batteryValue = value[2] & 0xFF;
                    // Below 10 the low-battery notification is posted once, guarded by
                    // battery_pref, and only when push is allowed; a reading of 10 or more cancels
                    // it and clears the flag so the next drop alerts again. Example: readings 9,
                    // 8, 12, 7 alert on 9 and on 7.
                    if (batteryValue < 10) {
                        boolean lowBatteryShown = MySharedPrefUtils.getValueBoolean(preferences, "battery_pref", false);
                        // Push counts as allowed when the push manager is missing; otherwise it
                        // follows push_notifications_enabled, which defaults to true.
                        boolean pushEnabled = UAirship.shared().getPushManager() == null || UAirship.shared().getPushManager() != null && MySharedPrefUtils.getValueBoolean(preferences, "push_notifications_enabled", true);
                        if (!lowBatteryShown && pushEnabled) {
                            showNotification(getString(R.string.low_battery), getString(R.string.notifications_low_battery), true, false, 112, "ble_battery_status", true, SettingsActivity.class, true);
                            MySharedPrefUtils.setValueBoolean(preferences, "battery_pref", true);
                            viewModel.setLowBatteryInAppTimestamp(String.valueOf(System.currentTimeMillis()));
                            MySharedPrefUtils.setValueString(preferences, "battery_low_status", "unread");
                        }
                    } else {
                        notificationManager.cancel(112);
                        MySharedPrefUtils.setValueBoolean(preferences, "battery_pref", false);
                        viewModel.setLowBatteryInAppTimestamp(null);
                        MySharedPrefUtils.setValueString(preferences, "battery_low_status", null);
                    }
                    String batteryText = String.valueOf(batteryValue);
                    viewModel.setBatteryText(batteryText);
                }
                break;
            case "co.prinezo.feelapp.BLE_HEART_RATE_DATA":
                intent.putExtra(action, "72");
                sendLocalBroadcast(intent);
                break;
            // Both actions carry the same HRMData built from the raw frame; processCharacteristic
            // sends one of each for every BVP frame.
            case "co.prinezo.feelapp.BLE_HMR_DATA":
            case "co.prinezo.feelapp.BLE_MODEL_HEAR_DATA":
                HRMData hrmData = new HRMData(value);
                intent.putExtra(action, hrmData);
                sendLocalBroadcast(intent);
                break;
            case "co.prinezo.feelapp.BLE_DEVICE_TYPE":
                // The reply is rendered as uppercase hex and only its ending decides the type.
                // Example: a reply whose last byte is 0x03 ends in 03 and maps to Gen2; any ending
                // other than 02 or 03 falls back to Product.
                StringBuilder hexStringBuilder = new StringBuilder(value.length);
                for (byte element : value)
                    hexStringBuilder.append(String.format("%02X", element));

                String hexStringResponse = hexStringBuilder.toString();

                String deviceType;
                if (hexStringResponse.endsWith("02"))
                    deviceType = "Model";
                else if (hexStringResponse.endsWith("03"))
                    deviceType = "Gen2";
                else
                    deviceType = "Product";

                intent.putExtra(action, deviceType);
                sendLocalBroadcast(intent);
                break;
        }
    }

    /*
     * Notifications
     */
    public final Notification showNotification(String title, String message, boolean autoCancel, boolean ongoing, int notificationId, String channelId, boolean alertOnce, @Nullable Class classToOpen, boolean notify) {

        // The manager may be needed before anything else has set it, so it is fetched lazily here.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // From Android O a notification needs a channel; a missing one is created with the title
        // as its name and high importance, and an existing one is reused unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager != null ? notificationManager.getNotificationChannel(channelId) : null;
            if (channel == null) {
                channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }

        PendingIntent intent;

        // With a target activity the tap rebuilds that activity's parent stack through
        // TaskStackBuilder; FLAG_IMMUTABLE only exists from Android M, hence the version checks.
        if (classToOpen != null) {
            Intent bandIntent = new Intent(this, classToOpen);
            bandIntent.putExtra("Notification action", "Tap");
            bandIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(BleService.this);
            stackBuilder.addNextIntentWithParentStack(bandIntent);
            intent = stackBuilder.getPendingIntent(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent notificationIntent = new Intent();

            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.AppTask> appList = (activityManager.getAppTasks() == null) ? new ArrayList<>() : activityManager.getAppTasks();

            String packageName = this.getPackageName();

            // Reopen the existing task of this app, if any
            if (!appList.isEmpty()) {
                // Looks through this app's tasks for a base intent from this package; there is no
                // break, so the last matching task wins, and with no match the PendingIntent wraps
                // an empty Intent.
                for (int i = 0, n = appList.size(); i < n; ++i) {
                    ActivityManager.AppTask task = appList.get(i);
                    if (task.getTaskInfo().baseIntent.getComponent() != null && task.getTaskInfo().baseIntent.getComponent().getPackageName().equals(packageName)) {
                        notificationIntent = task.getTaskInfo().baseIntent;
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }

            intent = PendingIntent.getActivity(this, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BleService.this, channelId);

        Notification rv = builder.setSmallIcon(R.drawable.notification_logo)
                .setColor(0xffffffff)
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(ongoing)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                .setAutoCancel(autoCancel)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(intent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .build();

        // With notify false the notification is only built and returned, which lets
        // updateConnectivityNotification decide for itself when to post.
        if (notify)
            notificationManager.notify(notificationId, rv);

        // Analytics events are chosen by comparing the title with string resources, so changing
        // those strings changes which events are tracked.
        if (title.equals(getString(R.string.device_positioning)))
            trackNotificationSent("Wristband not worn correctly");
        else if (title.equals(getString(R.string.low_battery)))
            trackNotificationSent("Battery <15%");

        return rv;

    }

    /**
     * Sends the decoded device data to the server, or stores it in the local database when offline.
     *
     * @param packets Packets of the device data.
     */
    public final synchronized void sendDataToServer(ArrayList<OneSecondPacket> packets, FeelDataRequestModel request) {

        // A null request returns before the old-data cleanup call at the end of the method.
        if (request == null) return;

        if (MyFunctionUtils.isConnectedToNetwork(this)) {

            MyFunctionUtils.printLog("CONNECTION TIMESTAMPS:", request.getBluetooth_connected().toString());
            MyFunctionUtils.printLog("DISCONNECTION TIMESTAMPS:", request.getBluetooth_disconnected().toString());
            MyFunctionUtils.printLog("RSSI VALUES:", request.getSignal_strength().toString());
            MyFunctionUtils.printLog("feel-app-retrofit", "SEND TO SERVER: " + request.elementsDetailedNo(), false);
            // The callback runs after this method has returned; it uses only the packets list
            // passed in, which both PacketBuffer callers hand over as a copy.
            restApi.sendDeviceData(request).enqueue(new NoDialogCallback<ResponseBody>(this) {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    // A network failure and a non-success response both fall back to storing the
                    // flattened samples in Realm.
                    onSendFailed(buildSampleList(packets));
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "DATA SENT TO SERVER SUCCESSFULLY");
                    } else {
                        onSendFailed(buildSampleList(packets));
                    }
                }
            });
        } else {
            MyFunctionUtils.printLog("feel-app-retrofit", "NO INTERNET CONNECTION - SAVE DATA TO DB: " + request.elementsDetailedNo(), false);
            saveDataToRealm(buildSampleList(packets));
        }
        // Runs after every non-null request, whether it was uploaded or stored.
        DebugFeature.clearDataDaysBefore(3);
    }

    public final synchronized void commandGetFirmwareVersion() {
        writeCommand(firmwareVersionCommand);
    }

    public final synchronized void commandStartTransmit() {
        writeCommand(startTransmitCommand);
    }

    /**
     * Fixed nine-byte frame, sent when localActionReceiver gets the VIBRATE action.
     */
    public final synchronized void commandVibrate() {

        // Vibration command
        ByteBuffer buffer = ByteBuffer.allocate(9);
        buffer.put(0, (byte) 0xDE);
        buffer.put(1, (byte) 0x00);
        buffer.put(2, (byte) 0x19);
        buffer.put(3, (byte) 0x01);
        buffer.put(4, (byte) 0xf4);
        buffer.put(5, (byte) 0x01);
        buffer.put(6, (byte) 0x01);
        buffer.put(7, (byte) 0x02);
        buffer.put(8, (byte) 0xbc);
        writeCommand(buffer.array());
    }

    /**
     * Packs the current UTC time into one int after a two-byte opcode: year offset from 2000 in
     * bits 26 and up, month in 22 to 25, day in 17 to 21, hour in 12 to 16, minute in 6 to 11 and
     * second in 0 to 5. Subtraction binds before the shift, so year - 2000 is shifted as a whole;
     * the year offset has six bits.
     */
    public final synchronized void commandSyncRtc() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to send 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        int rtcVal = 0x00000000;

        //yearstart 2000
        rtcVal |= (year - 2000 << 26);
        //month
        rtcVal |= (month << 22);
        //day
        rtcVal |= (date << 17);
        //hours
        rtcVal |= (hour << 12);
        //minutes
        rtcVal |= (minute << 6);
        //seconds
        rtcVal = rtcVal | second;

        // Example for the low fields: 13:05:09 gives 13 << 12 = 53248, 5 << 6 = 320 and 9, which
        // sum to 53577 in the low 17 bits; ByteBuffer writes the int most significant byte first
        // at index 2.
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.put(0, (byte) 0x04);
        buffer.put(1, (byte) 0x04);
        buffer.putInt(2, rtcVal);
        writeCommand(buffer.array());
    }

    /**
     * Compares dot-separated numeric parts from the left and treats a missing part as 0. Example:
     * 1.10 against 1.9 returns true at the second part since 10 > 9, and 2 against 2.0 is equal
     * and returns true. Integer.parseInt throws NumberFormatException on a part that is not a
     * number.
     */
    public final boolean isVersionAtLeast(String currentVersion, String requiredVersion) {
        String[] currentParts = currentVersion.split("\\.");
        String[] requiredParts = requiredVersion.split("\\.");

        int maxLength = Math.max(currentParts.length, requiredParts.length);

        for (int i = 0; i < maxLength; i++) {
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            int requiredPart = i < requiredParts.length ? Integer.parseInt(requiredParts[i]) : 0;

            if (currentPart < requiredPart) {
                return false;
            } else if (currentPart > requiredPart) {
                return true;
            }
        }
        return true;
    }

    /**
     * Called on every disconnect, so the next connection starts without an old version or
     * update-available state.
     */
    public final void clearFirmwareInfo() {
        viewModel.setFirmwareVersion(null);
        MySharedPrefUtils.setValueString(preferences, "firmware_hex_pref", null);
        viewModel.setFirmwareUpdateAvailableTimestamp(null);
        MySharedPrefUtils.setValueString(preferences, "firmware_update_available_status", null);
    }

    public final IntentFilter createActionFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("VIBRATE");
        intentFilter.addAction("SLEEP_MODE");

        return intentFilter;
    }

    /**
     * Each call queues another attempt; all of them are dropped together by
     * removeCallbacksAndMessages when a connection succeeds or the service is destroyed. A timeout
     * of 0 still runs later on the handler's looper, not inline.
     */
    public final void postReconnect(int timeout) {
        if (handler == null)
            handler = new Handler();
        MyFunctionUtils.printLog("feel-app_service-ble", ">>> Fire Re-ConnectionScheduler");
        handler.postDelayed(this::reconnectToSavedAddress, timeout);
    }

    /**
     * Reads major and minor from byte indexes 2 and 3 as unsigned values. Example: 01 04 02 0A
     * gives 2.10; a frame shorter than four bytes gives --.
     */
    public final String parseFirmwareVersion(byte[] bytes) {
        String version;
        if (bytes.length >= 4) {
            int major = bytes[2] & 0xFF;
            int minor = bytes[3] & 0xFF;
            version = major + "." + minor;
        } else {
            version = "--";
        }
        return version;
    }

    public final void onSendFailed(ArrayList<BleDeviceDataModel> samples) {
        MyFunctionUtils.printLog("feel-app-retrofit", "FAILED SEND TO SERVER", true);
        saveDataToRealm(samples);
    }

    /**
     * Flags an update only when the version is known (not 0.0) and older than
     * firmware_latest_pref, which defaults to 0.0, so nothing is flagged before a latest version
     * is stored. The timestamp is set once and kept while non-null; once
     * firmware_update_notif_shown_once is true the flag is cleared instead.
     */
    public final void updateFirmwareStatus(String firmwareVersion) {
        String latestFirmwareVersion = MySharedPrefUtils.getValueString(preferences, "firmware_latest_pref", "0.0");
        registerFirmwareSuperProperty(firmwareVersion);
        if (!firmwareVersion.equals("0.0") && !isVersionAtLeast(firmwareVersion, latestFirmwareVersion)) {
            boolean hasShownFirmwareNotifOnce = MySharedPrefUtils.getValueBoolean(preferences, "firmware_update_notif_shown_once", false);
            if (hasShownFirmwareNotifOnce) {
                viewModel.setFirmwareUpdateAvailableTimestamp(null);
                MySharedPrefUtils.setValueString(preferences, "firmware_update_available_status", null);
            } else {
                if (viewModel.getFirmwareUpdateAvailableTimestamp().getValue() == null) {
                    viewModel.setFirmwareUpdateAvailableTimestamp(String.valueOf(System.currentTimeMillis()));
                    MySharedPrefUtils.setValueString(preferences, "firmware_update_available_status", "unread");
                }
            }
        } else {
            viewModel.setFirmwareUpdateAvailableTimestamp(null);
            MySharedPrefUtils.setValueString(preferences, "firmware_update_available_status", null);
        }
    }

    /**
     * Expects an even-length hex string; an odd length makes charAt(i + 1) throw. Example: DE0308
     * becomes 0xDE, 0x03, 0x08.
     */
    public final byte[] hexStringToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Must run inside a Realm transaction, as saveDataToRealm arranges; copyToRealmOrUpdate
     * inserts or updates by primary key, so a sample saved twice overwrites its row.
     */
    public static void saveDevicesToRealm(ArrayList<BleDeviceDataModel> mList, Realm realm) {
        for (BleDeviceDataModel s : mList) {
            realm.copyToRealmOrUpdate(s);
        }
        MyFunctionUtils.printLog("feel-app_service-realm", "Data saved in DB - (entries: " + mList.size() + ")", false);
    }

    /**
     * Process the characteristic from the bluetooth device
     *
     * @param characteristic The characteristic from the bluetooth device we want to process
     */
    @SuppressLint("MissingPermission")
    public final synchronized void processCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Runs for every notification from the device. The hex string is used for logging, for the
        // stored firmware reply and for the exact-match checks on charging and wear frames below.
        final byte[] data = characteristic.getValue();
        if (data == null || data.length <= 0) {
            return;
        }
        int length = data.length;
        StringBuilder stringBuilder = new StringBuilder(length);
        for (byte byteChar : data)
            stringBuilder.append(String.format("%02X", byteChar));
        String hello = stringBuilder.toString();
        BleDeviceDataModel sample = packetBuffer.createSample(data);

        String str;
        // Sorts the frame by its prefix, matching both letter cases for hex letters, and sets the
        // type stored with the sample. Timestamp frames also mark packet boundaries: 0F starts a
        // live second and 0B a history second.
        switch (sample.getPrefix()) {

            case "01": //get firmware version
                str = "-----FIRMWARE------ (seq_id: " + sample.getSequenceId() + ") " + hello;
                // Only the 0104 reply carries a version; other 01 frames become samples without
                // touching the stored firmware.
                if (sample.getHexPrefix().equals("0104")) {
                    String firmwareVersion = parseFirmwareVersion(data);
                    viewModel.setFirmwareVersion(firmwareVersion);
                    MySharedPrefUtils.setValueString(preferences, "firmware_hex_pref", hello);
                    MyFunctionUtils.printLog("feel-app_service-ble", str + " (" + firmwareVersion + ")", false);
                    updateFirmwareStatus(firmwareVersion);
                }
                break;

            case "0f":
            case "0F":
                str = "-----TIMESTAMP----- (seq_id: " + sample.getSequenceId() + ") " + hello;
                // The flag is set on the packet that is still open, so when a flush follows, the
                // packet being closed is filed by the kind of this timestamp.
                packetBuffer.getCurrentPacket().setIsHistory(false);
                sample.setType("TIMESTAMP");
                // One RSSI read per live timestamp; the result arrives in onReadRemoteRssi and
                // joins rssiValues for the next live upload.
                gatt.readRemoteRssi();
                // The device timestamp starts after the two-byte header.
                long timestamp = DebugFeature.bytesToTimestamp(Arrays.copyOfRange(data, 2, data.length));
                packetBuffer.setTimestamp(timestamp);
                // The first timestamp after connecting only sets liveSent; each later one marks
                // the open packet for flushing below and restarts the ten-second live timer.
                if (packetBuffer.isLiveSent()) {
                    packetBuffer.setFlushPending(true);
                    packetBuffer.restartLiveTimer();
                }
                packetBuffer.setLiveSent(true);
                break;

            case "0B":
            case "0b":
                str = "-----HISTORY DATA----- (seq_id: " + sample.getSequenceId() + ") " + hello;
                packetBuffer.getCurrentPacket().setIsHistory(true);
                sample.setType("TIMESTAMP");
                long timestampHistory = DebugFeature.bytesToTimestamp(Arrays.copyOfRange(data, 2, data.length));
                packetBuffer.setTimestamp(timestampHistory);
                if (packetBuffer.isLiveSent()) {
                    packetBuffer.setFlushPending(true);
                    packetBuffer.restartHistoryTimer();
                }
                packetBuffer.setLiveSent(true);
                break;

            case "0e":
            case "0E":
                str = "------BATTERY------ (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("BATTERY");

                // Frames with this prefix reach the battery handling only when the stored device
                // type is Product or Model; 0D frames below are forwarded for every type.
                if (MySharedPrefUtils.getValueString(preferences, "co.prinezo.feelapp.BLE_DEVICE_TYPE", "").equalsIgnoreCase("Product")
                        || MySharedPrefUtils.getValueString(preferences, "co.prinezo.feelapp.BLE_DEVICE_TYPE", "").equalsIgnoreCase("Model"))
                    dispatchBleData("co.prinezo.feelapp.BLE_BATTERY_DATA", data);
                break;
            case "0D":
            case "0d":
                str = "------BATTERY------ (seq_id: " + sample.getSequenceId() + ") " + hello;
                dispatchBleData("co.prinezo.feelapp.BLE_BATTERY_DATA", data);
                break;

            case "07":
                str = "----BUTTON_PRESS--- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("BUTTON_PRESS");
                break;

            case "09":
                str = "-----FLICKERING---- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("FLICKERING");
                notifyWristbandNotWornCorrectly();
                MyFunctionUtils.printLog("feel-app_service-ble", str, false);
                break;

            case "10": //IMU
                str = "-------IMU--------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("IMU");
                break;
            case "11": //GSR
                str = "-------GSR--------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("GSR");
                break;
            case "12":
                str = "-------ST---------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("ST");
                break;
            case "13":
                str = "-------TH---------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("TH");
                break;
            case "14": //BVP and rate
                str = "-------BVP--------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("BVP");
                dispatchBleData("co.prinezo.feelapp.BLE_HMR_DATA", data);
                dispatchBleData("co.prinezo.feelapp.BLE_MODEL_HEAR_DATA", data);
                break;

            case "16":
                str = "-------STH--------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("STH");
                break;

            case "BA": //charging state
                str = "-------CHARGING_STATE------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("CHARGING_STATE");

                // Compares the whole frame, so only the exact two-byte frames BACC and BACD change
                // the charging flag.
                if (hello.equals("BACC"))
                    viewModel.setIsCharging(true);
                else if (hello.equals("BACD"))
                    viewModel.setIsCharging(false);
                break;

            case "0A":
                str = "-------WEAR_TRANSITION------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("WEAR_TRANSITION");
                // The ending decides the direction: 01 is a change into wear and 00 out of it;
                // other endings are stored without an event.
                if(hello.endsWith("01")) {
                    trackWearTransition("Non-wear to wear", getBaseContext());
                } else if(hello.endsWith("00")) {
                    trackWearTransition("Wear to non-wear", getBaseContext());
                }
                break;

            case "EC":
                str = "-------DEVICE TYPE------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("DEVICE_TYPE");
                // Battery level is requested as soon as the device type reply arrives.
                dispatchBleData("co.prinezo.feelapp.BLE_DEVICE_TYPE", data);
                commandGetBatteryLevel();
                break;

            default:
                str = "-------OTHER------- (seq_id: " + sample.getSequenceId() + ") " + hello;
                sample.setType("OTHER");
                break;
        }

        // Until the first timestamp after connecting, frames are logged and dropped without
        // joining any packet.
        if (!packetBuffer.isLiveSent()) {
            MyFunctionUtils.printLog("feel-app_data-service-ble", ">>> SKIP: " + str);
            return;
        }

        // Closes the open second: its validation result is persisted with the timestamp just read
        // from this frame, live packets gain firmware, wristband id and location samples, and a
        // copy joins the live or history queue before a fresh packet replaces it.
        if (packetBuffer.isFlushPending()) {
            packetBuffer.setFlushPending(false);
            PacketValidationResult validationResult = packetBuffer.getCurrentPacket().validateData();
            String participantId = MySharedPrefUtils.getValueString(preferences, "participant_id_pref", "");
            DebugFeature.persistToDb(packetBuffer.getTimestamp(), participantId, validationResult, packetBuffer.getCurrentPacket().isHistory());

            if (!packetBuffer.getCurrentPacket().isHistory()) {
                packetBuffer.addFirmwareSample();
                packetBuffer.addWristbandIdSample();
                packetBuffer.addLocationSample();
            }

            packetBuffer.addPacket(new OneSecondPacket(packetBuffer.getCurrentPacket()));
            packetBuffer.setCurrentPacket(new OneSecondPacket());
        }

        // At exactly 20 queued packets the batch is decoded and uploaded, then the queue and the
        // RSSI and connection lists are reset; the check runs after every flush, so the queue is
        // drained on reaching 20.
        if (packetBuffer.isLiveFull()) {
            MyFunctionUtils.printLog("feel-app_data-service-ble", "*********************************************************************************PREV PACK SENT");

            packetBuffer.decodeLivePackets();
            packetBuffer.getLivePackets().clear();
            packetBuffer.clearRssiAndTimestamps();
            if(packets.size()>0)
                packets = new ArrayList<>();
        }

        // History batches upload the same way but carry no RSSI or connection data.
        if (packetBuffer.isHistoryFull()) {
            MyFunctionUtils.printLog("feel-app_data-service-ble", "*********************************************************************************PREV HISTORY PACK SENT");

            packetBuffer.decodeHistoryPackets();
            packetBuffer.getHistoryPackets().clear();
        }

        // The current frame is added after any flush, so a timestamp frame opens the new packet
        // rather than closing the old one.
        packetBuffer.getCurrentPacket().addSamples(sample);

        MyFunctionUtils.printLog("feel-app_data-service-ble", str, false);
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are released properly.
     */
    @SuppressLint("MissingPermission")
    public void close() {
        // disconnect then close releases the client, and gatt is set to null so writeCommand and
        // later close calls do nothing.
        if (gatt == null) {
            return;
        }
        try {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        } catch (NullPointerException ex) {
            MyFunctionUtils.printLog("feel-app-general", "BleService: NullPointerException in close()", true);
        }
    }

    /**
     * Only the first two bytes are set; ByteBuffer.allocate fills the other two with zeros.
     */
    public synchronized void commandDeleteSleepMode() {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(0, (byte) 0xec); //delete sleep mode
        buffer.put(1, (byte) 0x06);
        writeCommand(buffer.array());
    }

    public synchronized void commandDeviceType() {
        writeCommand(deviceTypeCommand);
    }

    public synchronized void commandDisableNextSleepMode() {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(0, (byte) 0xec); //disable next sleep mode
        buffer.put(1, (byte) 0x07);
        writeCommand(buffer.array());
    }

    /**
     * Sent only on request; onCharacteristicWrite logs its echo without chaining another command.
     */
    public synchronized void commandEnableDfu() {
        writeCommand(enableDfuCommand);
    }

    /**
     * Each time is packed as hour << 12 | minute << 6 into a big-endian int with seconds left at
     * zero. Example: 22:30 gives 90112 + 1920 = 92032 at index 2, and 06:15 gives 24576 + 960 =
     * 25536 at index 6.
     */
    public synchronized void commandEnableSleepMode(int sleepHour, int sleepMinute, int wakeupHour, int wakeupMinute) {
        ByteBuffer sleepModeBuffer = ByteBuffer.allocate(10);
        sleepModeBuffer.put(0, (byte) 0xec); //enable sleep mode
        sleepModeBuffer.put(1, (byte) 0x05);
        int dataSleep = 0x00000000;
        dataSleep |= (sleepHour << 12);
        dataSleep |= (sleepMinute << 6);
        sleepModeBuffer.putInt(2, dataSleep);
        int dataWakeup = 0x00000000;
        dataWakeup |= (wakeupHour << 12);
        dataWakeup |= (wakeupMinute << 6);
        sleepModeBuffer.putInt(6, dataWakeup);
        writeCommand(sleepModeBuffer.array());
    }

    public synchronized void commandGetBatteryLevel() {
        writeCommand(hexStringToBytes("DE0308"));
    }

    /**
     * A true result does not mean the link is up; the outcome arrives later in
     * gattCallback.onConnectionStateChange, or through scanCallback for a device the adapter has
     * no type for. The checks run in order: adapter, enabled, address, permission.
     */
    @SuppressLint("MissingPermission")
    public boolean connect(String address) {

        // The adapter can be missing when the service was recreated, so it is fetched before the
        // enabled check reads it.
        if (bluetoothAdapter == null) {
            MyFunctionUtils.printLog("feel-app_service-ble", "onCreate - Open BLE Service & init BLE adapter after kill.", false);
            this.initialize();
        }

        if (!isBluetoothEnabled()) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth Disabled cannot connect");
            return false;
        }

        if (address == null || address.length() == 0) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Unspecified address.");
            return false;
        }

        if (!MyPermissionUtils.hasBluetoothConnectPermission(getApplicationContext())) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth Connect permission missing.");
            return false;
        }
        try {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            // An address without a known device type is found by a low-latency scan filtered to
            // that address; the connection itself then happens in onDeviceFound.
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                // Unknown device type: scan for it first, then connect when found
                List<ScanFilter> scanFilterList = Collections.singletonList(new ScanFilter.Builder().setDeviceAddress(address).build());
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                if (bluetoothLeScanner != null)
                    bluetoothLeScanner.startScan(scanFilterList, scanSettings, scanCallback);
                else
                    MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth scanner is null cannot connect.");
            } else {
                // Any previous client is released first so only one GATT client stays open;
                // autoConnect false asks for a direct connection.
                close();
                gatt = device.connectGatt(this, false, gattCallback);
                MyFunctionUtils.printLog("feel-app_service-ble", "Trying to create a new connection.");
                if (!MyFunctionUtils.isBLEEnabled(this)) {
                    MyFunctionUtils.printLog("feel-app_service-ble", "Connection failed: Bluetooth is disabled.");
                    return false;
                }
                // The viewModel shows the attempt as underway before any callback reports the real
                // state.
                viewModel.setBluetoothStatus("co.prinezo.feelapp.BLE_CONNECTING");
                viewModel.setConnectionState(BluetoothProfile.STATE_CONNECTING);
                viewModel.setDeviceAddress(address);
                viewModel.setDeviceName(device.getName());
            }
            return true;
        } catch (IllegalArgumentException exception) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Device not found. Unable to connect.");
            MyFunctionUtils.printLog("feel-app_service-ble", exception.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Implements callback methods for GATT events that the app cares about.  For example,
     * connection change and services discovered.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Connected: resets packet state for a new session, starts service discovery and cancels
        // queued reconnects. Disconnected: stops both packet timers and either stops the service,
        // when disconnection_pref is set, or schedules a reconnect. The new state is published
        // last in both cases.
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    BleService.this.gatt.readRemoteRssi();
                    // The connection time is recorded for the next live upload.
                    packetBuffer.getConnectionTimestamps().add(System.currentTimeMillis());
                    if (!MySharedPrefUtils.getValueBoolean(preferences, "disconnection_pref", false) && viewModel.getFirmwareVersion().getValue() != null) {
                        trackConnectCompleted();
                    }
                    updateConnectivityNotification(getString(R.string.notif_connected), true, false);
                    // Each session starts with an empty live queue, a fresh packet and liveSent
                    // false, so frames before the first new timestamp are dropped.
                    packetBuffer.replaceLivePackets(new ArrayList<>());
                    packetBuffer.restartLiveTimer();
                    packetBuffer.restartHistoryTimer();
                    packetBuffer.setCurrentPacket(new OneSecondPacket());
                    packets = new ArrayList<>();
                    packetBuffer.setFlushPending(false);
                    packetBuffer.setLiveSent(false);
                    boolean result = BleService.this.gatt.discoverServices();
                    // Clearing disconnection_pref here means a later drop is treated as unplanned
                    // and reconnects.
                    MySharedPrefUtils.setValueBoolean(preferences, "disconnection_pref", false);
                    // Drops every pending reconnect posted by postReconnect.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    MyFunctionUtils.printLog("feel-app_service-ble", "Connected to GATT server.");
                    MyFunctionUtils.printLog("feel-app_service-ble", "Attempting to start service discovery: " + result);
                    setPeopleWristbandConnected(true);
                    registerConnectedSuperProperty(true);
                    mixpanel.flush();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                packetBuffer.getDisconnectionTimestamps().add(System.currentTimeMillis());
                packetBuffer.cancelLiveTimer();
                packetBuffer.cancelHistoryTimer();
                viewModel.setLowBatteryInAppTimestamp(null);
                viewModel.setFirmwareUpdateAvailableTimestamp(null);
                viewModel.setWristbandNotWornCorrectlyTimestamp(null);
                viewModel.setBluetoothStatus("co.prinezo.feelapp.BLE_DISCONNECTED");
                MyFunctionUtils.printLog("feel-app_service-ble", "Disconnected from GATT server.");
                clearFirmwareInfo();
                // With disconnection_pref set the device is forgotten and the service stops;
                // otherwise reconnectTimer starts and a reconnect attempt is posted for 6000 ms
                // later.
                if (MySharedPrefUtils.getValueBoolean(preferences, "disconnection_pref", false)) {
                    viewModel.setDeviceAddress(null);
                    viewModel.setDeviceName(null);
                    BleService.this.close();
                    BleService.this.stopService();
                } else {
                    MyFunctionUtils.printLog("feel-app_service-ble", "Device disconnected. Trying to reconnect", false);
                    reconnectTimer.start();
                    BleService.this.postReconnect(6000);
                }
                setPeopleWristbandConnected(false);
                registerConnectedSuperProperty(false);
                trackDisconnection();
                mixpanel.flush();
            }
            viewModel.setConnectionState(newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Notification setup waits for successful discovery because getService only finds
            // discovered services.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MyFunctionUtils.printLog("feel-app_service-ble", "GATT_SUCCESS - onServicesDiscovered");
                startNotifications2();
            } else {
                MyFunctionUtils.printLog("feel-app_service-ble", "GATT_ERROR - onServicesDiscovered", true);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MyFunctionUtils.printLog("feel-app_service-ble", "BluetoothGattCallback - onCharacteristicRead");
            }
        }

        // Chains the connection handshake: descriptor write, RTC sync (04), firmware version (01),
        // start transmit (02), device type (EC 09) and then sleep-mode setup. Android's GATT
        // client runs one operation at a time, so each command is issued from the previous write's
        // callback.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            final byte[] data = characteristic.getValue();
            int length = data.length;
            StringBuilder stringBuilder = new StringBuilder(length);
            for (byte byteChar : data)
                stringBuilder.append(String.format("%02X ", byteChar));
            // Prefixes are matched on spaced hex, so the longer DE 03 0E check must stay ahead of
            // the plain DE branch, and the EC commands are told apart by their second byte.
            if (stringBuilder.toString().startsWith("04 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - START RTC UPDATE: " + stringBuilder.toString());
                sendBroadcastAction("co.prinezo.feelapp.BLE_RTC_SYNCED");
                commandGetFirmwareVersion();
            } else if (stringBuilder.toString().startsWith("01 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - GET FIRMWARE VERSION: " + stringBuilder.toString());
                commandStartTransmit();
            } else if (stringBuilder.toString().startsWith("02 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - START TRANSMIT: " + stringBuilder.toString());
                commandDeviceType();
            } else if (stringBuilder.toString().startsWith("DE 03 0E")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - START VIBRATION: " + stringBuilder.toString());
            } else if (stringBuilder.toString().startsWith("DE ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - BATTERY LEVEL: " + stringBuilder.toString());
            } else if (stringBuilder.toString().startsWith("09 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - ENABLE DFU: " + stringBuilder.toString());
            } else if (stringBuilder.toString().startsWith("EC 05 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - ENABLE SLEEP MODE: " + stringBuilder.toString());
            } else if (stringBuilder.toString().startsWith("EC 07 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - DISABLE NEXT SLEEP MODE: " + stringBuilder.toString());
            } else if (stringBuilder.toString().startsWith("EC 06 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - DELETE SLEEP MODE: " + stringBuilder.toString());
            } else if (stringBuilder.toString().startsWith("EC 09 ")) {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - DEVICE TYPE: " + stringBuilder.toString());
                configureSleepMode();
            } else {
                MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - OTHER: " + stringBuilder.toString());
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);

            // A failed read still adds an entry, as null, so each completed read adds exactly one
            // entry.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                packetBuffer.getRssiValues().add(rssi);
            } else {
                packetBuffer.getRssiValues().add(null);
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            processCharacteristic(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the write to the client characteristic configuration descriptor starts the
            // handshake, by syncing the device clock.
            if (UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
                commandSyncRtc();
            }
        }
    };

    /**
     * Handles the local VIBRATE and SLEEP_MODE actions registered through createActionFilter, so
     * app screens can send these commands without binding.
     */
    public final BroadcastReceiver localActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && "VIBRATE".equals(action)) {
                commandVibrate();
            } else if (!TextUtils.isEmpty(action) && "SLEEP_MODE".equals(action)) {
                configureSleepMode();
            }
        }
    };

    public final synchronized void saveDataToRealm(ArrayList<BleDeviceDataModel> mList) {
        // Every row gets the same serverErrorAt stamp; the UTC calendar does not change the epoch
        // milliseconds.
        long timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        for (BleDeviceDataModel m : mList) {
            m.setServerErrorAt(timestamp);
        }
        // Obtain a Realm instance
        MyFunctionUtils.printLog("feel-app_service-realm", "Obtain Realm instance.");
        // try-with-resources closes the Realm instance; executeTransaction cancels the transaction
        // if saving throws, and the exception is only logged.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> saveDevicesToRealm(mList, r));
        } catch (Exception e) {
            MyFunctionUtils.printLog("feel-app_service-realm", "Data NOT saved in DB - " + e.getLocalizedMessage(), true);
        }
    }

    /**
     * Only requests the disconnect and keeps gatt, so gattCallback still receives
     * STATE_DISCONNECTED and chooses between reconnecting and stopping.
     */
    @SuppressLint("MissingPermission")
    public void disconnect() {
        if (bluetoothAdapter == null || gatt == null) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Failed to disconnect from BLE service - BluetoothAdapter not initialized", true);
            return;
        }
        gatt.disconnect();
        clearFirmwareInfo();
    }

    public final void notifyWristbandNotWornCorrectly() {
        // The in-app timestamp and unread status are refreshed on every flickering frame, even
        // when push is off.
        viewModel.setWristbandNotWornCorrectlyTimestamp(String.valueOf(System.currentTimeMillis()));
        MySharedPrefUtils.setValueString(preferences, "wristband_not_worn_correctly_status", "unread");
        if ((UAirship.shared().getPushManager() == null || UAirship.shared().getPushManager() != null && MySharedPrefUtils.getValueBoolean(preferences, "push_notifications_enabled", true))) {
            showNotification(getString(R.string.device_positioning), getString(R.string.notif_wristband_not_worn_correctly), true, false, _WRISTBAND_NOT_WORN_CORRECTLY_NOTIF_ID, _WRISTBAND_NOT_WORN_CORRECTLY_CHANNEL_ID, false, HomeScreenActivity.class, true);
        }
    }

    /**
     * Enables notifications on the device's notify characteristic, then writes the standard client
     * characteristic configuration descriptor, whose write callback starts the command chain. A
     * missing service, characteristic or descriptor throws NullPointerException, which is caught
     * and logged.
     */
    @SuppressLint("MissingPermission")
    public final synchronized void startNotifications2() {
        try {
            MyFunctionUtils.printLog("feel-app_service-ble", "onCharacteristicWrite - START NOTIFY");
            BluetoothGattCharacteristic characteristic = gatt.getService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")).getCharacteristic(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"));
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        } catch (NullPointerException ex) {
            MyFunctionUtils.printLog("feel-app-general", "BleService: NullPointerException in startNotifications()", true);
            dispatchBleData(null, null);
        }
    }

    public final void startConnectivityNotification() {
        // isServiceRunning keeps onCreate and onStartCommand from both posting the notification
        // when the service is started.
        if (Boolean.TRUE.equals(viewModel.getIsServiceRunning().getValue())) //avoids redundant initialization
        {
            MyFunctionUtils.printLog("feel-app_service-ble", "BLE Service is already running. No need to start it.");
            return;
        }
        MyFunctionUtils.printLog("feel-app_service-ble", "BLE Service Started.");
        viewModel.setIsServiceRunning(true);
        notification = showNotification(getString(R.string.device_connection_status), getString(R.string.notif_disconnected), true, false, NOTIFICATION_ID, NOTIFICATION_CHANNEL_ID, false, SettingsActivity.class, true);
        // Entering the foreground needs isBluetoothEnabled, which is false until initialize has
        // set bluetoothAdapter.
        if (isBluetoothEnabled()) {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Flattens the queued packets into one sample list in packet order, the form that Realm
     * stores.
     */
    public final ArrayList<BleDeviceDataModel> buildSampleList(ArrayList<OneSecondPacket> packets) {
        ArrayList<BleDeviceDataModel> mSampleList = new ArrayList<>();
        for (OneSecondPacket packet : packets)
            mSampleList.addAll(packet.getAccumulatedSamples());
        return mSampleList;
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // Reuses an existing manager and fetches the adapter again each call; a false result
        // leaves bluetoothAdapter null, so isBluetoothEnabled stays false.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                MyFunctionUtils.printLog("feel-app_service-ble", "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * autoCancel acts as the connected flag: false gives an ongoing notification, true a
     * dismissible one. It is posted only when that flag or the text changed, ongoing only decides
     * whether startForeground is called, and the analytics event goes out on every call. Example:
     * two calls with the connected text and autoCancel false post once.
     */
    public final void updateConnectivityNotification(String text, boolean ongoing, boolean autoCancel) {
        notification = showNotification(getString(R.string.device_connection_status), text, autoCancel, !autoCancel, NOTIFICATION_ID, NOTIFICATION_CHANNEL_ID, false, SettingsActivity.class, false);
        if (isConnected != autoCancel || !Objects.equals(statusText, text)) {
            notificationManager.notify(NOTIFICATION_ID, notification);
            statusText = text;
            isConnected = autoCancel;
        }
        if (ongoing) {
            startForeground(NOTIFICATION_ID, notification);
        }
        trackConnectionStatus(text, getBaseContext());
    }

    /**
     * With sleep mode off the device schedule is deleted. Otherwise the stored local times must be
     * HH:mm:ss; the default --:-- fails to parse and only logs. Each time is formatted in UTC and
     * parsed back to read its UTC hour and minute, so 22:30:00 in a zone two hours ahead of UTC
     * sends 20:30.
     */
    public final void configureSleepMode() {
        boolean isSleepModeEnabled = MySharedPrefUtils.getValueBoolean(preferences, "sleep_mode_enabled", false);
        if (!isSleepModeEnabled) {
            commandDeleteSleepMode(); //if sleep mode disabled from app
            return;
        }
        String argNightBedTime = MySharedPrefUtils.getValueString(preferences, "sleep_start_time", "--:--");
        String argMorningWakeUpTime = MySharedPrefUtils.getValueString(preferences, "sleep_end_time", "--:--");
        try {
            //convert local to UTC timestamps
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateBedTimeIn = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(argNightBedTime);
            Date dateBedTimeUTC = new SimpleDateFormat("HH:mm:sss", Locale.getDefault()).parse(sdf.format(dateBedTimeIn));
            Date dateWakeUpTimeIn = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(argMorningWakeUpTime);
            Date dateWakeUpTimeUTC = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(sdf.format(dateWakeUpTimeIn));
            commandEnableSleepMode(dateBedTimeUTC.getHours(), dateBedTimeUTC.getMinutes(), dateWakeUpTimeUTC.getHours(), dateWakeUpTimeUTC.getMinutes());
        } catch (ParseException ex) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Failed to update sleep mode bed time was set " + argNightBedTime + " and wake up " + argMorningWakeUpTime, true);
        }
    }

    /**
     * Write to device
     *
     * @param command command to write
     */
    @SuppressLint("MissingPermission")
    public final synchronized void writeCommand(byte[] command) {
        // Without a client nothing is written.
        if (gatt == null) {
            return;
        }
        try {
            // Commands go to characteristic 6e400002 of the same service whose 6e400003
            // characteristic carries incoming data.
            BluetoothGattService gattService = gatt.getService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"));
            BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"));
            gattCharacteristic.setValue(command);
            // Completion is reported to onCharacteristicWrite, which issues the next handshake
            // command.
            gatt.writeCharacteristic(gattCharacteristic);
        } catch (NullPointerException ex) {
            MyFunctionUtils.printLog("feel-app_service-ble", "NullPointerException() - writeToCharacteristic", true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return localBinder;
    }

    /**
     * Injection must come first because every later step reads viewModel or preferences. The
     * service then posts its notification, registers the system and local receivers and tries the
     * saved address.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        ((FeelApplication) getApplicationContext()).getAppComponent().inject(this);
        handler = new Handler();
        startConnectivityNotification();
        amazonUtils = new MyAmazonUtils(getApplicationContext(), "LOGGING_BUCKET");
        //register receiver for bluetooth off - on - turning off - turning on
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(bluetoothStateReceiver, filter);
        registerLocalReceiver(localActionReceiver, createActionFilter());
        connect(viewModel.getDeviceAddress().getValue());
    }


    /**
     * Undoes onCreate: clears the running flag, unregisters both receivers, stops any scan, drops
     * queued reconnects, cancels all three timers and releases the GATT client.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        viewModel.setIsServiceRunning(false);
        unregisterReceiver(bluetoothStateReceiver);
        unregisterLocalReceiver(localActionReceiver);
        if (bluetoothLeScanner != null && isBluetoothEnabled()) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reconnectTimer.cancel();
        packetBuffer.cancelLiveTimer();
        packetBuffer.cancelHistoryTimer();
        close();
        super.onDestroy();
    }

    /**
     * Releases any old client, connects to the scanned device, stores it as the saved device and
     * stops scanning so further results do not reconnect.
     */
    @SuppressLint("MissingPermission")
    public void onDeviceFound(BluetoothDevice device) {
        close();
        gatt = device.connectGatt(this, false, gattCallback);
        viewModel.setDeviceAddress(device.getAddress());
        viewModel.setDeviceName(device.getName());
        bluetoothLeScanner.stopScan(scanCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startConnectivityNotification();
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then reconnects to the saved address.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        MyFunctionUtils.printLog("feel-app_service-ble", "App killed.");
    }

    /**
     * Reached after a user-requested disconnect; stopForeground(false) leaves the disconnected
     * notification visible while the service stops.
     */
    public void stopService() {
        MyFunctionUtils.printLog("feel-app_service-ble", "Stop Ble Service.");
        viewModel.setIsServiceRunning(false);
        updateConnectivityNotification(getString(R.string.notif_disconnected), false, true);
        stopForeground(false);
        stopSelf();
    }

    ////////////////////////////////////
    // Helper methods
    ///////////////////////////////////

    public final boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public final void registerLocalReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    public final void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    public final void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * cancelAll removes every notification this app posted, including the low-battery and wear
     * alerts, not only the connectivity one.
     */
    public void cancelConnectivityNotification() {
        notificationManager.cancelAll();
    }


    ////////////////////////////////
    // Public classes & interfaces
    ////////////////////////////////

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            // Return this instance so clients can call public methods
            return BleService.this;
        }
    }


    /**
     * Groups incoming samples into one-second packets and queues them as live or history until a
     * batch of 20 or a quiet timer sends them. As an inner class it reads the service's viewModel,
     * preferences and application, and its timers lock on the service.
     */
    public class PacketBuffer {

        /**
         * Closed packets waiting for upload, split by each packet's history flag.
         */
        public ArrayList<OneSecondPacket> livePackets = new ArrayList<>(),
                historyPackets = new ArrayList<>();

        public OneSecondPacket currentPacket = new OneSecondPacket();

        /**
         * Collected for the live batch and sent with it; clearRssiAndTimestamps empties all three
         * after each live upload, and rssiValues may hold null for failed reads.
         */
        public ArrayList<Integer> rssiValues = new ArrayList<>();
        public ArrayList<Long> connectionTimestamps = new ArrayList<>();
        public ArrayList<Long> disconnectionTimestamps = new ArrayList<>();


        /**
         * liveSent becomes true at the first timestamp after connecting and gates all packet
         * handling; flushPending tells processCharacteristic to close the open packet on its
         * current frame.
         */
        public boolean liveSent = false, flushPending = false;
        /**
         * Device time from the latest timestamp frame, used for debug persistence and location
         * samples.
         */
        public long timestamp;

        /**
         * Watchdog restarted by every live timestamp; only onFinish matters, since the interval
         * equals the duration. On expiry the open live packet, if any, is queued and replaced, and
         * the partial batch is uploaded with its RSSI and connection data.
         */
        public final CountDownTimer liveTimer = new CountDownTimer(10000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Holds the same monitor as processCharacteristic, so the timer never moves
                // packets while a frame is being handled.
                synchronized (BleService.this) {
                    currentPacket.validateData();
                    // Only a non-empty live packet is taken, so an open history packet is left for
                    // the history timer.
                    if (!currentPacket.getAccumulatedSamples().isEmpty() && !currentPacket.isHistory()) {
                        livePackets.add(currentPacket);
                        currentPacket = new OneSecondPacket();
                    }
                    if (livePackets.size() == 0) return;
                    decodeLivePackets();
                    livePackets.clear();
                    clearRssiAndTimestamps();
                }
            }
        };

        /**
         * Counterpart of liveTimer for history: restarted by each later history timestamp, it
         * queues the open history packet ten seconds after the last one and uploads the partial
         * batch without RSSI data.
         */
        public final CountDownTimer historyTimer = new CountDownTimer(10000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                synchronized (BleService.this) {
                    currentPacket.validateData();
                    if (!currentPacket.getAccumulatedSamples().isEmpty() && currentPacket.isHistory()) {
                        historyPackets.add(currentPacket);
                        currentPacket = new OneSecondPacket();
                    }
                    if (historyPackets.size() == 0) return;
                    decodeHistoryPackets();
                    historyPackets.clear();
                }
            }
        };

        public final void addFirmwareSample() {
            MyFunctionUtils.printLog("feel-app_data-service-ble", "-----FIRMWARE------ v" + viewModel.getFirmwareVersion().getValue());
            // Carries the raw firmware reply stored by processCharacteristic, or a fixed default
            // when none was stored.
            String currentFirmware = MySharedPrefUtils.getValueString(preferences, "firmware_hex_pref", "01040000");
            BleDeviceDataModel m = new BleDeviceDataModel();
            m.setData(new byte[0]);
            m.setInfo(currentFirmware);
            m.setTimestamp(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            m.setServerErrorAt(null);
            m.setType("FIRMWARE_VERSION");
            currentPacket.addSamples(m);
        }

        public final void addLocationSample() {
            // Stores the last known location as JSON, or an error model when the location reports
            // an error, stamped with the buffer's device timestamp; with no location the info is
            // an empty string.
            LBSLocation location = ((FeelApplication) getApplication()).getLastKnownLocation();
            Gson gson = new Gson();
            String mlocation = "";
            if (location != null) {
                if (location.isError()) {
                    LocationErrorDataModel model = new LocationErrorDataModel(location, getTimestamp());
                    mlocation = gson.toJson(model);
                } else {
                    LocationDataModel model = new LocationDataModel(location, getTimestamp());
                    mlocation = gson.toJson(model);
                }
            }
            MyFunctionUtils.printLog("feel-app_data-service-ble", "----LOCATION DATA---- " + mlocation, false);
            BleDeviceDataModel m = new BleDeviceDataModel();
            m.setData(new byte[0]);
            m.setInfo(mlocation);
            m.setTimestamp(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            m.setServerErrorAt(null);
            m.setType("LOCATION");
            currentPacket.addSamples(m);
        }

        /**
         * Routes by the packet's own history flag, which processCharacteristic set from the latest
         * timestamp frame.
         */
        public final void addPacket(OneSecondPacket packet) {
            if (packet.isHistory())
                historyPackets.add(packet);
            else
                livePackets.add(packet);
        }

        public final void addWristbandIdSample() {
            // Takes the second space-separated word of the device name, so NAME 0042 gives 0042; a
            // name without a space throws ArrayIndexOutOfBoundsException and a null name throws
            // NullPointerException.
            String[] ch = viewModel.getDeviceName().getValue().split(" ");
            String wristbandId = ch[1];
            MyFunctionUtils.printLog("feel-app_data-service-ble", "----WRISTBAND ID---- " + wristbandId, false);
            BleDeviceDataModel m = new BleDeviceDataModel();
            m.setData(new byte[0]);
            m.setInfo(wristbandId);
            m.setTimestamp(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            m.setServerErrorAt(null);
            m.setType("WRISTBAND_ID");
            currentPacket.addSamples(m);
        }

        public final void cancelHistoryTimer() {
            historyTimer.cancel();
        }

        public final void cancelLiveTimer() {
            liveTimer.cancel();
        }

        public final void clearRssiAndTimestamps() {
            rssiValues.clear();
            connectionTimestamps.clear();
            disconnectionTimestamps.clear();
        }

        public final ArrayList<Long> getConnectionTimestamps() {
            return connectionTimestamps;
        }


        public final ArrayList<Long> getDisconnectionTimestamps() {
            return disconnectionTimestamps;
        }

        public final ArrayList<OneSecondPacket> getHistoryPackets() {
            return historyPackets;
        }

        public final OneSecondPacket getCurrentPacket() {
            return currentPacket;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public final ArrayList<OneSecondPacket> getLivePackets() {
            return livePackets;
        }

        public final ArrayList<Integer> getRssiValues() {
            return rssiValues;
        }

        /**
         * Each frame becomes one sample stamped with the phone's UTC time, separate from the
         * device timestamp kept in the buffer.
         */
        public final BleDeviceDataModel createSample(byte[] data) {
            BleDeviceDataModel sample = new BleDeviceDataModel();
            sample.setData(data);
            sample.setInfo("-");
            sample.setTimestamp(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            sample.setServerErrorAt(null);
            return sample;
        }

        /**
         * Exact comparison with 20; callers check after each addition, so the queue is drained
         * when it reaches that size.
         */
        public final boolean isHistoryFull() {
            return historyPackets.size() == 20;
        }

        public final boolean isFlushPending() {
            return flushPending;
        }

        public final boolean isLiveFull() {
            return livePackets.size() == 20;
        }

        /**
         * cancel then start restarts the countdown, so the timer fires only after ten seconds
         * without a restart.
         */
        public final void restartHistoryTimer() {
            historyTimer.cancel();
            historyTimer.start();
        }

        public final void restartLiveTimer() {
            liveTimer.cancel();
            liveTimer.start();
        }

        /**
         * Decodes the queue with the collected RSSI and connection lists and uploads a copy of it,
         * since callers clear the original right after while the upload callback may still need
         * the packets.
         */
        public final void decodeLivePackets() {
            synchronized (BleService.this) {
                FeelDataRequestModel request = WristbandDataDecoder.decodeData(livePackets, rssiValues, connectionTimestamps, disconnectionTimestamps);
                sendDataToServer(new ArrayList<>(livePackets), request);
            }
        }

        public final void decodeHistoryPackets() {
            synchronized (BleService.this) {
                // History uploads pass empty RSSI and connection lists, so those readings stay
                // with the live batches.
                FeelDataRequestModel request = WristbandDataDecoder.decodeData(getHistoryPackets(), new ArrayList<Integer>(), new ArrayList<Long>(), new ArrayList<Long>());
                sendDataToServer(new ArrayList<>(historyPackets), request);
            }
        }

        public final void setCurrentPacket(OneSecondPacket oneSecondPacket) {
            currentPacket = oneSecondPacket;
        }

        public final void setFlushPending(boolean flushPending) {
            this.flushPending = flushPending;
        }

        /**
         * Swaps in a new list instance instead of clearing the old one; called at each new
         * connection.
         */
        public final void replaceLivePackets(ArrayList<OneSecondPacket> livePackets) {
            this.livePackets = livePackets;
        }

        public final void setLiveSent(boolean liveSent) {
            this.liveSent = liveSent;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final boolean isLiveSent() {
            return liveSent;
        }
    }

    ///////////////////////////////////////////////////////////
    // Methods for Mixpanel
    ///////////////////////////////////////////////////////////

    public final void trackNotificationSent(String notificationTitle) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Notification category", notificationTitle);
            mixpanel.track("Push notification received", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Notification with title " + notificationTitle + " received action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Notification with title " + notificationTitle + " received action to mixpanel.", true);
        }
    }

    /**
     * The trigger is chosen in order: disconnection_pref set with Bluetooth on counts as the
     * disconnect button, Bluetooth off as turned off, and anything else as out of range.
     */
    public final void trackDisconnection() {
        try {
            JSONObject properties = new JSONObject();
            if (MySharedPrefUtils.getValueBoolean(preferences, "disconnection_pref", false) && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                properties.put("Trigger", "Disconnect button");
            } else if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                properties.put("Trigger", "Bluetooth turned off");
            } else {
                properties.put("Trigger", "Out of range");
            }
            try {
                // Latest RSSI is the last entry collected since the previous live upload; an empty
                // list sends null.
                properties.put("Latest RSSI", packetBuffer.getRssiValues().get(packetBuffer.getRssiValues().size() - 1));
            } catch (IndexOutOfBoundsException ex) {
                properties.put("Latest RSSI", null);
            }
            mixpanel.track("Wristband disconnected", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Wristband disconnected action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Wristband disconnected action to mixpanel.", true);
        }
    }

    public final void trackConnectCompleted() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Entry point", "Auto-reconnect");
            // HW Version is 1 when the stored device type is Product or unset, since Product is
            // the default, and 2 for any other type.
            boolean isHardwareModelProduct = MySharedPrefUtils.getValueString(preferences, "co.prinezo.feelapp.BLE_DEVICE_TYPE", "Product").equals("Product");
            properties.put("HW Version", isHardwareModelProduct ? 1 : 2);
            properties.put("FW Version", viewModel.getFirmwareVersion().getValue());
            mixpanel.track("Connect to wristband completed", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Connect to wristband completed action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Connect to wristband completed action to mixpanel.", true);
        }

    }

    /**
     * The event carries a fixed category; the message only appears in the log line.
     */
    public final void trackConnectionStatus(String notificationMessage, Context context) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Notification category", "Wristband connection status");
            mixpanel.track("Push notification received", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Notification with title " + notificationMessage + " received action sent to mixpanel.", false);
        } catch (Exception ex) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Notification with title " + notificationMessage + " received action sent to mixpanel.", false);
        }
    }

    /**
     * People properties describe the user, while registerConnectedSuperProperty attaches the same
     * flag to every later event.
     */
    public final void setPeopleWristbandConnected(boolean connected) {
        mixpanel.getPeople().set("Wristband connected", connected);
        MyFunctionUtils.printLog("feel-app-mixpanel", "People property MIXPANEL_PROPERTY_KEY_WRISTBAND_CONNECTED: " + connected + " sent to mixpanel.", false);
    }

    public final void registerFirmwareSuperProperty(String firmwareVersion) {
        try {
            mixpanel.registerSuperProperties(new JSONObject().put("Firmware version", firmwareVersion));
            MyFunctionUtils.printLog("feel-app-mixpanel", "Super property MIXPANEL_PROPERTY_KEY_FIRMWARE_VERSION: " + firmwareVersion + " sent to mixpanel.", false);

        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Failed to send Super property MIXPANEL_PROPERTY_KEY_FIRMWARE_VERSION: " + firmwareVersion + " to mixpanel.", true);
        }
    }

    public final void registerConnectedSuperProperty(boolean connected) {
        try {
            mixpanel.registerSuperProperties(new JSONObject().put("Wristband connected", connected));
            MyFunctionUtils.printLog("feel-app-mixpanel", "Super property MIXPANEL_PROPERTY_KEY_WRISTBAND_CONNECTED: " + connected + " sent to mixpanel.", false);

        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Failed to send Super property MIXPANEL_PROPERTY_KEY_WRISTBAND_CONNECTED: " + connected + " to mixpanel.", true);
        }
    }

    public final void trackWearTransition(String message, Context context) {

        try {
            // Reads the participant id from the feel-app_pref preferences file of the given
            // context; an id of 0, the default, sends no event.
            String participantId = MySharedPrefUtils.getValueString(context.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE), "participant_id_pref", "0");
            if(participantId.equals("0"))
                return;

            JSONObject properties = new JSONObject();
            properties.put("Participant ID", participantId);
            // The offset text comes from ZoneOffset.toString, so +02:00 gives UTC+02:00 and a zero
            // offset gives UTCZ.
            properties.put("Timezone relevant to UTC", "UTC" + OffsetDateTime.now().getOffset().toString());
            properties.put("Firmware version", viewModel.getFirmwareVersion().getValue());
            properties.put("Event timestamp", Long.toString(Instant.now().toEpochMilli()));
            properties.put("Change type", message);

            mixpanel.track("Wristband wearing status changed", properties);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Wear Transition action with message " + message + " to mixpanel.", true);
        }
    }

}
