/*
 * Base activity for screens that work with the BLE and Realm services. In onCreate it binds both
 * services for every screen except LoginActivity and OnBoardingActivity, and for BleActivity it
 * also starts them. While resumed, five listed activity types register a local broadcast receiver.
 * That receiver sends BLE events to the visible fragment, picked by tag or type, or to
 * MyVitalsActivity. Once the BLE service connects it is initialised and the result goes to the
 * abstract connectivityStatus. mBleService and mRealmService are null until bound and are nulled
 * again on disconnect, so most public wrappers skip the service call while they are null.
 */
package co.prinezo.feelapp.ui_components;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelUuid;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleHandlerInterface;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleConnectionFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleHeartRateFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleModelHeartRateFragment;
import co.prinezo.feelapp.ui_components.ble_connection.model.HRMData;
import co.prinezo.feelapp.ui_components.ble_connection.scan.ScanFragment;
import co.prinezo.feelapp.ui_components.ble_connection.scan.interfaces.ConnectDeviceInterface;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingActivity;
import co.prinezo.feelapp.ui_components.ota.OtaActivity;
import co.prinezo.feelapp.ui_components.settings.MyVitalsActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.util.Objects;

/**
 * Subclasses implement connectivityStatus and get BLE wiring, scan-dialog handling and
 * connect/disconnect helpers from this class; isRelief() switches all lifecycle work here off.
 */
@SuppressWarnings({"StatementWithEmptyBody", "ConstantConditions"})
public abstract class BaseBleConnectivityActivity extends BaseActivity implements BleHandlerInterface, ConnectDeviceInterface {
    /**
     * BLE SERVICE
     */
    private BleService mBleService;

    /**
     * REALM SERVICE
     */
    private RealmService mRealmService;

    /**
     * BROADCAST RECEIVER FOR BLUETOOTH EVENTS
     */
    private final BroadcastReceiver mBleBroadcastReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each local broadcast that matches
        // makeGattUpdateIntentFilter; any action without a case below is received and ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Broadcasts with no action are dropped before any fragment lookup.
            if (action == null) return;

            Fragment currentFragment = null;

            // Only BleActivity hosts the connection fragments in ble_activity_root; in every other
            // activity currentFragment stays null, so the tag checks below never match and the
            // last case skips its body.
            if (BaseBleConnectivityActivity.this instanceof BleActivity) {
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.ble_activity_root);
            }

            // Null when there is no fragment, so the Objects.equals and null-guarded equals checks
            // below can compare it without throwing.
            String currentFragmentTag = getCurrentFragmentTag(currentFragment);
            Bundle extras;

            switch (action) {
                case "co.prinezo.feelapp.BLE_DEVICE_TYPE":
                    // The cast below relies on the fragment with this tag being a
                    // BleConnectionFragment.
                    if (Objects.equals(currentFragmentTag, "BLE_CONNECTION_STEP_2_CONNECTION")) {
                        extras = intent.getExtras();

                        if (extras != null && extras.containsKey("co.prinezo.feelapp.BLE_DEVICE_TYPE")) {
                            String deviceType = extras.getString("co.prinezo.feelapp.BLE_DEVICE_TYPE");
                            // The type is saved to shared preferences before the fragment is told,
                            // so anything the fragment triggers already sees the stored value.
                            MySharedPrefUtils.setValueString(sharedPreferences, "co.prinezo.feelapp.BLE_DEVICE_TYPE", deviceType);
                            ((BleConnectionFragment) currentFragment).onDeviceTypeReceived(deviceType);
                        }
                    }
                    // falls through to the heart rate handling

                case "co.prinezo.feelapp.BLE_HEART_RATE_DATA":
                    // Also reached from the device-type case; for that action it forwards only
                    // when the step-3 fragment is showing and the extras also carry the heart-rate
                    // key.
                    if (currentFragmentTag != null && currentFragmentTag.equals("BLE_CONNECTION_STEP_3_CONTINUE")) {
                        extras = intent.getExtras();

                        if (extras != null && extras.containsKey("co.prinezo.feelapp.BLE_HEART_RATE_DATA")) {
                            // Both the key and a non-null string value are required, so a key
                            // mapped to null sends nothing to the fragment.
                            if (extras.getString("co.prinezo.feelapp.BLE_HEART_RATE_DATA") != null) {
                                ((BleHeartRateFragment) currentFragment).onHeartRateReceived(extras.getString("co.prinezo.feelapp.BLE_HEART_RATE_DATA"));
                            }
                        }
                    }
                    // Stops here so heart-rate strings never reach the HMR or model-heart handling
                    // below.
                    break;

                case "co.prinezo.feelapp.BLE_HMR_DATA":
                    // Only MyVitalsActivity takes HMR readings; other activities skip straight to
                    // the next case.
                    if (BaseBleConnectivityActivity.this instanceof MyVitalsActivity) {
                        extras = intent.getExtras();

                        if (extras != null && extras.containsKey("co.prinezo.feelapp.BLE_HMR_DATA")) {
                            // The parcelable may be null if the extra holds a different type; it
                            // is passed on as is.
                            HRMData data = extras.getParcelable("co.prinezo.feelapp.BLE_HMR_DATA");
                            ((MyVitalsActivity) BaseBleConnectivityActivity.this).onVitalsValuesChanged(data);
                        }
                    }
                    // falls through to the model heart rate handling

                case "co.prinezo.feelapp.BLE_MODEL_HEAR_DATA":
                    // Reached by BLE_MODEL_HEAR_DATA and by BLE_HMR_DATA. In MyVitalsActivity
                    // currentFragment is null, so an HMR broadcast there updates the activity only
                    // and this block does nothing.
                    extras = intent.getExtras();

                    if (currentFragment != null && extras != null) {
                        if (extras.containsKey("co.prinezo.feelapp.BLE_MODEL_HEAR_DATA")) {
                            // This case matches by fragment type, not by tag as the cases above
                            // do.
                            if (currentFragment instanceof BleModelHeartRateFragment) {
                                ((BleModelHeartRateFragment) currentFragment).onHeartRateReceived((HRMData) extras.getParcelable("co.prinezo.feelapp.BLE_MODEL_HEAR_DATA"));
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * BLE SERVICE CONNECTION CALLBACK
     */
    private final ServiceConnection mBleServiceConnection = new ServiceConnection() {
        // The binder is cast to BleService.LocalBinder, which works only because the service runs
        // in this process.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBleService = ((BleService.LocalBinder) iBinder).getService();

            // INITIALIZE BLUETOOTH
            if (mBleService.initialize()) {
                // If the shared view model already reports STATE_CONNECTED, for example after this
                // screen is recreated, the connected status is reported at once. A null or any
                // other state leads to the intro step.
                if (Objects.equals(bleServiceViewModel.getConnectionState().getValue(), BluetoothGatt.STATE_CONNECTED)) {
                    connectivityStatus("BLE_CONNECTION_CONNECTED");
                } else {
                    connectivityStatus("BLE_CONNECTION_STEP_1_INTRO");
                }
            } else {
                MyFunctionUtils.printLog("feel-app_service-ble", "onBleServiceConnected - Unable to initialize Bluetooth", true);
                // The activity closes when Bluetooth cannot be initialised, so subclasses never
                // run with an uninitialised service.
                finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called only when the service process is lost; clearing the reference makes the
            // null-checking wrappers skip their calls.
            mBleService = null;
        }
    };

    /**
     * REALM SERVICE CONNECTION CALLBACK
     */
    private final ServiceConnection mRealmServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Same in-process binder cast as for the BLE service; nothing else happens on connect.
            mRealmService = ((RealmService.LocalBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mRealmService = null;
        }
    };

    //  ABSTRACT METHODS
    //----------------------------------------------------------------------------------------------
    public abstract void connectivityStatus(String status);
    //----------------------------------------------------------------------------------------------

    // PRIVATE METHODS
    //----------------------------------------------------------------------------------------------
    /**
     * Binds this Activity to the BLE and Realm Services
     */
    private void bindServices() {
        Intent gattServiceIntent = new Intent(this, BleService.class);
        // Login and onboarding screens bind neither service, so their later unbind calls throw and
        // are caught in unbindServices.
        if (!(this instanceof LoginActivity) && !(this instanceof OnBoardingActivity)) {
            // BIND_AUTO_CREATE creates the service if it is not running; the result arrives later
            // in mBleServiceConnection, not here.
            bindService(gattServiceIntent, mBleServiceConnection, BIND_AUTO_CREATE);
        }

        Intent realmServiceIntent = new Intent(this, RealmService.class);
        if (!(this instanceof LoginActivity) && !(this instanceof OnBoardingActivity)) {
            bindService(realmServiceIntent, mRealmServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Returns the current Fragment tag
     *
     * @param currentFragment Current active Fragment
     * @return Current active Fragment tag
     */
    @Nullable
    private String getCurrentFragmentTag(Fragment currentFragment) {
        // Returns null for no fragment so callers need no separate null check before reading the
        // tag.
        if (currentFragment == null) {
            return null;
        }
        return currentFragment.getTag();
    }

    /**
     * IntentFilters for Bluetooth errors/events
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        // The same filter is rebuilt on each onResume; it lists ten actions, of which the
        // receiver's switch handles five.
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("co.prinezo.feelapp.BLE_CONNECTING");
        intentFilter.addAction("co.prinezo.feelapp.BLE_RTC_SYNCED");
        intentFilter.addAction("co.prinezo.feelapp.BLE_FIRMWARE_VERSION_FETCHED");
        intentFilter.addAction("co.prinezo.feelapp.BLE_BATTERY_DATA");
        intentFilter.addAction("co.prinezo.feelapp.BLE_HEART_RATE_DATA");
        intentFilter.addAction("co.prinezo.feelapp.BLE_CHARGING_STATUS");
        intentFilter.addAction("co.prinezo.feelapp.BLE_NOT_CHARGING_STATUS");
        intentFilter.addAction("co.prinezo.feelapp.BLE_DEVICE_TYPE");
        intentFilter.addAction("co.prinezo.feelapp.BLE_HMR_DATA");
        intentFilter.addAction("co.prinezo.feelapp.BLE_MODEL_HEAR_DATA");

        return intentFilter;
    }

    /**
     * Starts BLE and Realm Services
     */
    private void setUpServices() {
        // CHECK IF BLUETOOTH LE IS SUPPORTED
        if (MyFunctionUtils.isBleSupported(this)) {
            // BIND BLE AND REALM SERVICES
            bindServices();

            // Only BleActivity starts the services as well as binding them. A started service
            // keeps running after this activity unbinds, while a service that is only bound ends
            // once all clients unbind.
            Intent gattServiceIntent = new Intent(this, BleService.class);
            if (this instanceof BleActivity) {
                startService(gattServiceIntent);
            }

            Intent realmServiceIntent = new Intent(this, RealmService.class);
            if (this instanceof BleActivity) {
                startService(realmServiceIntent);
            }
        } else {
            // Without BLE support no service is bound or started, and the positive action closes
            // the activity.
            MyPopupUtils.showPopupPosNegAction(
                    this,
                    "NOTICE",
                    null,
                    getString(R.string.ble_not_supported),
                    (dialog, which) -> finish(),
                    null,
                    false
            );
        }
    }

    /**
     * Unbinds this Activity from the BLE and Realm Services
     */
    private void unbindServices() {
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example on login screens or after disconnectFromBLEService; it is logged and ignored so
        // the Realm unbind still runs.
        try {
            unbindService(mBleServiceConnection);
        } catch (IllegalArgumentException e) {
            MyFunctionUtils.printLog("feel-app_service-ble", "unbindServices() -> Cannot Unbind: BLE service already unbinded from this View", false);
        }
        try {
            unbindService(mRealmServiceConnection);
        } catch (IllegalArgumentException e) {
            MyFunctionUtils.printLog("feel-app_service-ble", "unbindServices() -> Cannot Unbind: Realm service already unbinded from this View", false);
        }
    }
    //----------------------------------------------------------------------------------------------

    /**
     * BLE SERVICE GETTER
     *
     * @return BLE Service
     */
    public BleService getBleService() {
        // Null before onServiceConnected and after a disconnect; callers must check.
        return mBleService;
    }

    /**
     * Binds Activity to BLE Service
     */
    public void bindBleService() {
        // Binds without the login/onboarding check, for example after disconnectFromBLEService;
        // onServiceConnected then runs again and reports a fresh connectivityStatus.
        Intent gattServiceIntent = new Intent(this, BleService.class);
        bindService(gattServiceIntent, mBleServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Cancels the connectivity notification
     */
    public void cancelConnectivityNotification() {
        if (mBleService != null) {
            mBleService.cancelConnectivityNotification();
        }
    }

    /**
     * Connects to a BLE Device
     */
    @Override
    @SuppressLint("MissingPermission")
    public void connectToDevice(BluetoothDevice device) {
        // A null device is ignored, so the scan dialog stays open.
        if (device == null) {
            return;
        }

        // Closes the ScanFragment that openScanFragment showed under the tag "SCAN", if it is
        // still attached.
        Fragment scanFragment = getSupportFragmentManager().findFragmentByTag("SCAN");
        if (scanFragment != null) ((DialogFragment) scanFragment).dismiss();

        // CONNECT
        bleServiceViewModel.setDeviceAddress(null);
        // Connects by MAC address; the BLE service must already be bound here.
        mBleService.connect(device.getAddress());

        // PRINT DEBUG INFO
        MyFunctionUtils.printLog("feel-app_service-ble", "-------------------CONNECTED DEVICE-------------------", false);
        MyFunctionUtils.printLog("feel-app_service-ble", "> NAME: " + device.getName(), false);
        MyFunctionUtils.printLog("feel-app_service-ble", "> ADDR: " + device.getAddress(), false);
        // Device details are written to the log only after the connect call has been issued.
        MyFunctionUtils.printLog("feel-app_service-ble", "> BLE CLASS: " + device.getBluetoothClass().toString(), false);
        MyFunctionUtils.printLog("feel-app_service-ble", "> BOND STATE: " + device.getBondState(), false);
        MyFunctionUtils.printLog("feel-app_service-ble", "> TYPE: " + device.getType(), false);

        // getUuids returns null when no service UUIDs are cached for the device, so the loop runs
        // only when some are known.
        if (device.getUuids() != null) {
            int i = 0;
            for (ParcelUuid parcelUuid : device.getUuids()) {
                MyFunctionUtils.printLog("feel-app_service-ble", "> UUID " + i + ": " + parcelUuid.getUuid().toString(), false);
                i++;
            }
        }

        MyFunctionUtils.printLog("feel-app_service-ble", "------------------------------------------------------", false);
    }

    /**
     * Disconnects from BLE Service
     */
    public void disconnectFromBLEService() {
        // The flag is set before the null check, so it is stored even when no service is bound.
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "disconnection_pref", true);

        if (mBleService == null) return;
        // Disconnects the device first, then drops the binding, so the service gets the disconnect
        // request while still bound.
        mBleService.disconnect();

        try {
            unbindService(mBleServiceConnection);
        } catch (IllegalArgumentException e) {
            MyFunctionUtils.printLog("feel-app_service-ble", "disconnectFromBLEService() - " + e.getLocalizedMessage(), true);
        }

        // Cleared so the null-checking wrappers skip their calls until bindBleService reconnects.
        mBleService = null;
    }

    /**
     * Disconnects from Realm Service and asks Realm Service to stop
     */
    public void disconnectFromRealmService() {
        // When the Realm service was never bound, nothing is cancelled or stopped.
        if (mRealmService == null) return;

        // Stops the send-data timer before unbinding, while the reference is still known to be
        // live.
        mRealmService.cancelSendDataTimer();

        try {
            unbindService(mRealmServiceConnection);
        } catch (IllegalArgumentException e) {
            MyFunctionUtils.printLog("feel-app_service-ble", "disconnectFromRealmService() - " + e.getLocalizedMessage(), true);
        }

        // Uses the local reference kept after unbinding to ask the service to stop itself, then
        // drops it.
        mRealmService.stopService();
        mRealmService = null;
    }

    /**
     * Requests the device to enable DFU over BLE
     */
    public void enableDfu() {
        if (mBleService != null) {
            // Sets the same disconnection flag as disconnectFromBLEService before sending the DFU
            // command.
            MySharedPrefUtils.setValueBoolean(sharedPreferences, "disconnection_pref", true);
            mBleService.commandEnableDfu();
        }
    }

    /**
     * Requests Battery Level
     */
    @Override
    public void getBatteryLevel() {
        // Does nothing until the BLE service is bound.
        if (mBleService != null) {
            mBleService.commandGetBatteryLevel();
        }
    }

    // INHERITED METHODS
    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isRelief() is true, service setup is skipped here, and onDestroy, onPause and
        // onResume skip their work too.
        if (isRelief()) {
            return;
        }
        setUpServices();
    }

    @Override
    public void onDestroy() {
        // Unbinding after super keeps the service connections in step with the activity's
        // lifetime.
        super.onDestroy();
        if (isRelief()) {
            return;
        }
        unbindServices();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRelief()) {
            return;
        }
        // Same five activity types as onResume, so each unregister matches an earlier register.
        if (this instanceof BleActivity || this instanceof SettingsActivity || this instanceof HomeScreenActivity || this instanceof OtaActivity || this instanceof MyVitalsActivity) {
            unregisterReceiverLocal(mBleBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRelief()) {
            return;
        }
        if (this instanceof BleActivity || this instanceof SettingsActivity || this instanceof HomeScreenActivity || this instanceof OtaActivity || this instanceof MyVitalsActivity) {
            // Registered through LocalBroadcastManager on the application context, so it gets only
            // in-process broadcasts and only while the screen is resumed.
            registerReceiverLocal(mBleBroadcastReceiver, makeGattUpdateIntentFilter());
        }
    }

    @Override
    public void openScanFragment() {
        // Sets the scanning status before the dialog opens; connectToDevice later dismisses the
        // dialog by the same "SCAN" tag.
        bleServiceViewModel.setBluetoothStatus("co.prinezo.feelapp.BLE_SCANNING");
        new ScanFragment().show(getSupportFragmentManager(), "SCAN");
    }

    /**
     * Registers a local broadcast receiver for this Activity
     *
     * @param receiver      Broadcast receiver
     * @param intentFilters Intent filters
     */
    private void registerReceiverLocal(BroadcastReceiver receiver, IntentFilter intentFilters) {
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, intentFilters);
    }

    /**
     * Unregisters local broadcast receiver for this Activity
     *
     * @param receiver Broadcast receiver to unregister
     */
    private void unregisterReceiverLocal(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }
    //----------------------------------------------------------------------------------------------
}
