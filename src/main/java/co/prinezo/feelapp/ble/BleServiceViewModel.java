/*
 * Keeps the wristband's state as LiveData that screens observe, and all writes go through one
 * thread-aware helper, update. Six string values are read from SharedPreferences when the object
 * is built and are written back together with their LiveData, each under a fixed key that must
 * match in both places. The other values start at a default or with no value at all. The
 * component's inject call has to run before the saved fields are built, because saved reads the
 * injected preferences.
 */
package co.prinezo.feelapp.ble;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import javax.inject.Inject;

/**
 * The wristband's state, shared by BleService and the screens (one instance, see AppModule).
 * Setters may be called from any thread: on the main thread the value is set at once, elsewhere
 * it is posted. Values that must survive a restart are also kept in the preferences.
 */
public class BleServiceViewModel extends AndroidViewModel {

    /**
     * Filled by the inject call in the constructor, so it is null until that line has run; saved
     * and updateSaved both use it.
     */
    @Inject
    public SharedPreferences sharedPreferences;

    // BluetoothProfile states; 0 is STATE_DISCONNECTED.
    private final MutableLiveData<Integer> connectionState = new MutableLiveData<>(0);
    /**
     * These start with no value, unlike a saved field holding null, so observers get no callback
     * until the first setter call.
     */
    private final MutableLiveData<String> bluetoothStatus = new MutableLiveData<>();
    private final MutableLiveData<String> batteryText;
    private final MutableLiveData<String> connectionType;
    private final MutableLiveData<String> deviceAddress = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<String> firmwareVersion;
    private final MutableLiveData<String> firmwareUpdateAvailableTimestamp;
    private final MutableLiveData<String> lowBatteryInAppTimestamp;
    private final MutableLiveData<String> wristbandNotWornCorrectlyTimestamp;
    /**
     * Starts at false, so an observer sees false even before BleService reports anything;
     * isCharging starts with no value.
     */
    private final MutableLiveData<Boolean> isServiceRunning = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isCharging = new MutableLiveData<>();

    public BleServiceViewModel(Application application) {
        super(application);
        ((FeelApplication) application).getAppComponent().inject(this);

        // Each key is read only here, once. A key that was never written gives null, and the
        // LiveData then holds null, so observers are called with null instead of nothing.
        batteryText = saved("battery_info_pref");
        connectionType = saved("connection_type");
        firmwareVersion = saved("firmware_pref");
        firmwareUpdateAvailableTimestamp = saved("firmware_update_available_timestamp");
        lowBatteryInAppTimestamp = saved("battery_low_timestamp_pref");
        wristbandNotWornCorrectlyTimestamp = saved("wristband_not_worn_correctly_timestamp");
    }

    /**
     * Reads the key synchronously, with null as the fallback, and wraps the result in a new
     * LiveData.
     */
    private MutableLiveData<String> saved(String key) {
        return new MutableLiveData<>(MySharedPrefUtils.getValueString(sharedPreferences, key, null));
    }

    /**
     * On the main thread setValue notifies observers before it returns. From any other thread
     * postValue hands the value to the main thread, and if several posts land before it runs,
     * observers see only the last one.
     */
    private static <T> void update(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /**
     * The preference is written first and the LiveData updated second. The key must be the one the
     * constructor passed to saved for this field, or the value is lost on restart.
     */
    private void updateSaved(MutableLiveData<String> data, String key, String value) {
        MySharedPrefUtils.setValueString(sharedPreferences, key, value);
        update(data, value);
    }

    public LiveData<Integer> getConnectionState() {
        return connectionState;
    }

    /**
     * Takes a BluetoothProfile state, e.g. 2 for STATE_CONNECTED, and doesn't check the range.
     */
    public void setConnectionState(int state) {
        update(connectionState, state);
    }

    public LiveData<String> getBluetoothStatus() {
        return bluetoothStatus;
    }

    public void setBluetoothStatus(String status) {
        update(bluetoothStatus, status);
    }

    public LiveData<String> getBatteryText() {
        return batteryText;
    }

    /**
     * A null text is stored too, so the field starts as null on the next launch.
     */
    public void setBatteryText(String text) {
        updateSaved(batteryText, "battery_info_pref", text);
    }

    public LiveData<String> getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String type) {
        updateSaved(connectionType, "connection_type", type);
    }

    public LiveData<String> getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String address) {
        update(deviceAddress, address);
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String name) {
        update(deviceName, name);
    }

    public LiveData<String> getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String version) {
        updateSaved(firmwareVersion, "firmware_pref", version);
    }

    public LiveData<String> getFirmwareUpdateAvailableTimestamp() {
        return firmwareUpdateAvailableTimestamp;
    }

    public void setFirmwareUpdateAvailableTimestamp(String timestamp) {
        updateSaved(firmwareUpdateAvailableTimestamp, "firmware_update_available_timestamp", timestamp);
    }

    public LiveData<String> getLowBatteryInAppTimestamp() {
        return lowBatteryInAppTimestamp;
    }

    public void setLowBatteryInAppTimestamp(String timestamp) {
        updateSaved(lowBatteryInAppTimestamp, "battery_low_timestamp_pref", timestamp);
    }

    public LiveData<String> getWristbandNotWornCorrectlyTimestamp() {
        return wristbandNotWornCorrectlyTimestamp;
    }

    public void setWristbandNotWornCorrectlyTimestamp(String timestamp) {
        updateSaved(wristbandNotWornCorrectlyTimestamp, "wristband_not_worn_correctly_timestamp", timestamp);
    }

    public LiveData<Boolean> getIsServiceRunning() {
        return isServiceRunning;
    }

    public void setIsServiceRunning(boolean running) {
        update(isServiceRunning, running);
    }

    public void setIsCharging(boolean charging) {
        update(isCharging, charging);
    }
}
