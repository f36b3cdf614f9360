/*
 * Settings screen that fills reusable setting rows (title, icon, description, action button or
 * switch) from shared preferences and from the BLE view model's LiveData, and sends each user
 * change to the REST API before saving it locally. onCreate inflates and binds the views, fetches
 * localized policies that may add a notification-patterns row, and runs populateSettings. Only
 * after that does it observe connection state, battery text and firmware version, so those rows
 * refresh as the band changes. Switch rows follow one pattern: bindSettingRow detaches the
 * listener, loads the stored state and reattaches it, while the restoringState and revertingSwitch
 * flags keep changes made in code from reaching the server. Policy, terms and emergency pages open
 * in an embedded WebView that replaces the settings scroll view until it is closed or backed out
 * of.
 */
package co.prinezo.feelapp.ui_components.settings;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.location.LBSLocationOutServiceTimeframe;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.requests.LocationPreferencesModel;
import co.prinezo.feelapp.retrofit.responses.LocalizedPoliciesModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.ota.OtaActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.utilities.MyAmazonUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPermissionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.debugfeature.DebugFeature;

import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.model.BeaconScreens;
import com.melvinia.beacon.model.PreFilledForm;
import com.melvinia.beacon.ui.BeaconActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsActivity extends BaseBleConnectivityActivity {

    /**
     * True only while super.onRestoreInstanceState runs. View state restoration can re-check
     * switches and fire their listeners, and the sleep-mode and notification handlers skip their
     * server calls while this is set.
     */
    public boolean restoringState = false;
    /**
     * Set just before a switch is re-checked in code after the user cancels a turn-off popup. The
     * next listener call consumes it: it clears the flag and does nothing else, so exactly one
     * callback is swallowed.
     */
    public boolean revertingSwitch = false;

    /**
     * Colors injected by ButterKnife.bind in onCreate. Gray is used for neutral descriptions and
     * arrow icons, orange for the connecting state and light green for the connected state.
     */
    @BindColor(R.color.settingsGray)
    int colorGray;

    @BindColor(R.color.settingsOrange)
    int colorOrange;

    @BindColor(R.color.settingsOkLightGreen)
    int colorLightGreen;

    @BindColor(R.color.tour_header_red)
    int colorPink;

    /**
     * Screen title. openWebPage swaps it for the page title, and closing the web view by error,
     * back or close button restores the settings title.
     */
    @BindView(R.id.activity_settings_txt_sessions_header)
    TextView headerTv;

    /**
     * Root list of sections. populateSettings reorders its children by moving the notifications
     * container when sleep mode is available.
     */
    @BindView(R.id.activity_settings_parent)
    LinearLayout settingsParent;

    /**
     * Hidden while the WebView is showing and made visible again whenever the web view is
     * dismissed or fails to load.
     */
    @BindView(R.id.activity_settings_scroll_container)
    ScrollView scrollViewContainer;

    @BindView(R.id.activity_settings_notifications_container)
    LinearLayout notificationsContainer;

    @BindView(R.id.activity_settings_help_container)
    LinearLayout helpMenuContainer;

    @BindView(R.id.activity_settings_device_header)
    ConstraintLayout deviceHeader;

    @BindView(R.id.activity_settings_connection_status)
    ConstraintLayout connectionStatus;

    @BindView(R.id.activity_settings_battery_level)
    ConstraintLayout batteryLevel;

    @BindView(R.id.activity_settings_firmware_version)
    ConstraintLayout firmwareVersion;

    @BindView(R.id.activity_settings_about)
    ConstraintLayout aboutHeader;

    @BindView(R.id.activity_settings_app_version)
    ConstraintLayout appVersion;

    @BindView(R.id.activity_settings_privacy_policy)
    ConstraintLayout privacyPolicy;

    @BindView(R.id.activity_settings_service_terms)
    ConstraintLayout termsOfService;

    @BindView(R.id.activity_settings_attributions)
    ConstraintLayout openSourceLicenses;

    @BindView(R.id.activity_settings_notifications_header)
    ConstraintLayout notificationsHeader;

    @BindView(R.id.activity_settings_enable_notifications)
    ConstraintLayout enableNotifications;

    @BindView(R.id.activity_settings_debug_delete_log_file_header)
    ConstraintLayout debugHeader;

    @BindView(R.id.activity_settings_debug_delete_log_file_notifications)
    ConstraintLayout deleteLogFile;

    @BindView(R.id.activity_settings_emergency)
    ConstraintLayout emergency;

    /**
     * Embedded browser used by openWebPage, shown in place of scrollViewContainer. Its JavaScript
     * setting persists between pages, so every exit path turns it off again.
     */
    @BindView(R.id.activity_settings_webview)
    WebView webView;

    @BindView(R.id.activity_settings_contact_support)
    ConstraintLayout contactSupport;

    @BindView(R.id.activity_settings_message_support)
    ConstraintLayout messageSupport;

    /**
     * Close button for the WebView. It is hidden with INVISIBLE for the terms page, so the back
     * button is the only way out of that page.
     */
    @BindView(R.id.activity_settings_webview_close)
    ImageView closeWebview;

    @BindView(R.id.activity_settings_enable_sleep_mode)
    ConstraintLayout enableSleepMode;

    @BindView(R.id.activity_settings_my_vitals)
    ConstraintLayout myVitals;

    /**
     * Shown only while auto-tracking is enabled. Its visibility is set each time the auto-track
     * row is bound from preferences.
     */
    @BindView(R.id.auto_tracking_description)
    TextView autoTrackDescription;

    @BindView(R.id.activity_settings_sleep_mode_bed_time)
    ConstraintLayout bedTime;

    @BindView(R.id.activity_settings_sleep_mode_wake_up_time)
    ConstraintLayout wakeUpTime;

    /**
     * Bed, wake-up and fall-asleep rows. They are visible only while sleep mode is enabled, and
     * changeSleepModeStatus toggles them after a successful request.
     */
    @BindView(R.id.activity_settings_sleep_mode_fields)
    LinearLayout sleepModeFields;

    @BindView(R.id.activity_settings_sleep_mode_fall_asleep_time)
    ConstraintLayout fallAsleepTime;

    @BindView(R.id.activity_settings_notification_patterns)
    ConstraintLayout notificationPatterns;

    @BindView(R.id.activity_settings_support_faq)
    ConstraintLayout supportFAQ;

    @BindView(R.id.activity_settings_location_tracking_container)
    LinearLayout locationTrackingContainer;

    @BindView(R.id.activity_settings_location_tracking_header)
    ConstraintLayout locationHeader;

    @BindView(R.id.activity_settings_enable_location_tracking)
    ConstraintLayout enableLocationPreferences;

    /**
     * Duration and auto-track rows. They are shown only while location tracking is enabled, as
     * read from preferences when that switch row is bound.
     */
    @BindView(R.id.activity_settings_location_tracking_fields)
    LinearLayout locationTrackingFields;

    @BindView(R.id.activity_settings_location_tracking_duration)
    ConstraintLayout trackingDuration;

    @BindView(R.id.auto_tracking_enable)
    ConstraintLayout enableAutoTrack;

    @BindView(R.id.activity_settings_help)
    ConstraintLayout helpHeader;

    /**
     * Holds the switch of whichever row was last bound with hasSwitch true. It is reassigned on
     * every such bind, so it does not keep referring to one particular row.
     */
    public SwitchCompat toggleSwitch;

    /**
     * Both are read from preferences in onCreate and default to the empty string. An empty
     * emergency URL hides the emergency row, and an empty support number hides the contact-support
     * row.
     */
    public String supportNumber, emergencyUrl;
    /**
     * CAME_FROM extra of the launching intent, or the empty string. handleIntent sets it and
     * onBackPressed reads it, so it is never null once onCreate has run.
     */
    public String cameFrom;

    // Amazon Utils
    public MyAmazonUtils amazonUtils;

    /**
     * Positive action of the sleep-mode turn-off popup. The switch already shows off because the
     * user unchecked it, and it is re-bound from preferences only if the server accepts the
     * deactivated status.
     */
    private void confirmSleepModeDisable(DialogInterface dialog, int id) {
        changeSleepModeStatus("ELIGIBLE_DEACTIVATED");
        logSleepModeAction("Disabled");
    }

    /**
     * Negative action: puts the switch back on. The flag must be set first because setChecked
     * fires the listener synchronously. Without it, the listener would treat the change as a user
     * action and send the activated status to the server again.
     */
    private void keepSleepModeSwitchOn(DialogInterface dialog, int id) {
        revertingSwitch = true;
        ((SwitchCompat) enableSleepMode.getViewById(R.id.content_switch)).setChecked(true);
    }

    /**
     * Listener for the sleep-mode switch. Turning it on sends the request at once, while turning
     * it off asks for confirmation first. A pending revert flag is cleared and the event ignored;
     * during state restoration the event is ignored and the flag left alone.
     */
    private void onSleepModeToggled(CompoundButton buttonView, boolean isChecked) {
        if (!revertingSwitch) {
            if (!restoringState) {
                if (isChecked) {
                    changeSleepModeStatus("ELIGIBLE_ACTIVATED");
                    logSleepModeAction("Enabled");
                } else {
                    MyPopupUtils.showPopupPosNegAction(
                            this, "APP_ICON", null, getString(R.string.turn_off_sleep_mode),
                            (dialog, id) -> confirmSleepModeDisable(dialog, id),
                            (dialog, id) -> keepSleepModeSwitchOn(dialog, id),
                            false);
                }
            }
        } else {
            // Consumes the revert flag so the next real user toggle is handled normally.
            revertingSwitch = false;
        }
    }

    /**
     * Unlike the sleep and notification switches, this switch saves its preference immediately,
     * before the server answers, and has no confirmation popup and no restoration guard.
     */
    private void onLocationTrackingToggled(CompoundButton buttonView, boolean isChecked) {
        // Saved before updateLocationPreferences runs, so the request built next sees the new
        // value.
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "location_tracking_enabled", isChecked);
        updateLocationPreferences();
        logSettingsAction("Location tracking");
        logMixpanelPeopleProperty("Location tracking enabled", isChecked);
        logMixpanelSuperProperty("Location tracking enabled", isChecked);
        // Starting the location service needs the runtime location permission. Without it, this
        // method only requests the permission and does not start the service itself.
        if (isChecked) {
            logLocationTrackingAction("Enabled");
            if (MyPermissionUtils.hasLocationPermissions(SettingsActivity.this))
                startLocationService("App settings");
            else MyPermissionUtils.requestLocationPermissions(SettingsActivity.this);
        } else {
            logLocationTrackingAction("Disabled");
            // Turning tracking off stops the service at once with a fresh timeframe object,
            // independent of the server reply.
            stopLocationService(new LBSLocationOutServiceTimeframe(), "App settings");
        }
    }

    /**
     * Saved first because updateLocationPreferences reads auto_track_enabled from preferences to
     * fill its request model.
     */
    private void onAutoTrackToggled(CompoundButton buttonView, boolean isChecked) {
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "auto_track_enabled", isChecked);
        updateLocationPreferences();
    }

    /**
     * Single-button notice shown when connecting is blocked because the participant's status is
     * completed or disenrolled.
     */
    private void showFeatureUnavailablePopup() {
        MyPopupUtils.showPopupPosActionCustomLabel(this, "CUSTOM_SINGLE_BUTTON",
                getString(R.string.can_not_access_feature_popup_title),
                getString(R.string.can_not_access_feature_popup_text),
                getString(R.string.btn_ok), null);
    }

    /**
     * Confirm action of the disconnect popup. It disconnects through the BLE service and then logs
     * the action.
     */
    private void confirmDisconnect(DialogInterface dialog, int id) {
        disconnectFromBLEService();
        logSettingsAction("Disconnect");
    }


    /**
     * The same AtomicInteger is captured by the click listener, so the count survives across taps.
     * With a threshold of 12, taps one to eleven do nothing, the twelfth shows the debug popup and
     * resets the count to zero, and the thirteenth starts counting again from one.
     */
    private void onVersionTapped(AtomicInteger tapCount, android.view.View view) {
        if (tapCount.incrementAndGet() >= 12) {
            showDebugModePopup();
            tapCount.set(0);
        }
    }

    /**
     * which is the index of the tapped item in values, so values[which] is the exact string sent
     * to the server and then displayed as the row description.
     */
    private void onFallAsleepTimeSelected(String[] values, DialogInterface dialog, int which) {
        changeFallAsleepTime(values[which]);
        dialog.dismiss();
    }

    /**
     * Saves the chosen array entry, sends the updated preferences and then sets the stop timer.
     * The timer is set right after the request is enqueued, without waiting for the server reply.
     */
    private void onTrackingDurationSelected(String[] values, DialogInterface dialog, int which) {
        MySharedPrefUtils.setValueString(getSharedPreferences(), "location_tracking_duration", values[which]);
        updateLocationPreferences();
        setStopLocationTimer();
        dialog.dismiss();
    }

    /**
     * Click handler for the arrow icon of description rows. The container's view id chooses the
     * dialog, and ids with no case do nothing. Arrow-form cases never fall through to the next
     * case.
     */
    private void onSettingRowClicked(ConstraintLayout contentLayout, android.view.View view) {
        switch (contentLayout.getId()) {
            // Lists the tracking-duration strings from resources. The chosen string is stored
            // verbatim and shown as the row description.
            case R.id.activity_settings_location_tracking_duration -> {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Tracking Duration");
                final String[] values = getResources().getStringArray(R.array.settings_tracking_duration);
                builder.setItems(values, (dialog, which) -> onTrackingDurationSelected(values, dialog, which));
                builder.create().show();
            }
            // Starts the picker at the saved bed time. The stored value is read with
            // LocalTime.parse, so it must be in ISO form: for example, 22:30 gives hour 22 and
            // minute 30. The --:-- placeholder means no time is saved, and the picker opens at the
            // current time.
            case R.id.activity_settings_sleep_mode_bed_time -> {
                final Calendar c = Calendar.getInstance();
                final String bedTime = MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_time", "--:--");
                if (!bedTime.equals("--:--")) {
                    LocalTime lt = LocalTime.parse(bedTime);
                    c.set(Calendar.HOUR_OF_DAY, lt.getHour());
                    c.set(Calendar.MINUTE, lt.getMinute());
                }
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // Whether the picker is 12-hour or 24-hour follows the device setting, but the
                // hour passed back is always 0 to 23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, (picker, hourOfDay, pickedMinute) -> onBedTimePicked(picker, hourOfDay, pickedMinute), hour, minute, DateFormat.is24HourFormat(this));
                timePickerDialog.show();
            }
            // Fall-asleep choices come from a string array, and the chosen entry is sent to the
            // server as it is.
            case R.id.activity_settings_sleep_mode_fall_asleep_time -> {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.settings_time_to_fall_asleep_title);
                final String[] values = getResources().getStringArray(R.array.settings_fall_asleep_time_values);
                builder.setItems(values, (dialog, which) -> onFallAsleepTimeSelected(values, dialog, which));
                builder.create().show();
            }
            // Same preload as bed time, but from the stored wake-up time. The --:-- placeholder
            // again means the current time is used.
            case R.id.activity_settings_sleep_mode_wake_up_time -> {
                final Calendar c = Calendar.getInstance();
                final String wakeTime = MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_end_time", "--:--");
                if (!wakeTime.equals("--:--")) {
                    LocalTime lt = LocalTime.parse(wakeTime);
                    c.set(Calendar.HOUR_OF_DAY, lt.getHour());
                    c.set(Calendar.MINUTE, lt.getMinute());
                }
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, (picker, hourOfDay, pickedMinute) -> onWakeUpTimePicked(picker, hourOfDay, pickedMinute), hour, minute, DateFormat.is24HourFormat(this));
                timePickerDialog.show();
            }
        }
    }

    /**
     * Opens the pattern page in the separate WebviewActivity rather than the embedded WebView,
     * passing the URL and the row title as extras.
     */
    private void openNotificationPatterns(String url, String title, android.view.View view) {
        logSettingsAction("Notification patterns");
        final Intent i = WebviewActivity.noConnectivityReceiverInstance(this);
        i.putExtra("WEBVIEW_URL", url);
        i.putExtra("Page name", title);
        startActivity(i);
    }


    /**
     * Every error and offline popup in this screen leads home with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes the activities above an existing home screen instance in the back stack. This one
     * belongs to location preference requests.
     */
    private void goHomeFromLocationOffline(DialogInterface dialog, int which) {
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Same home jump, attached to bed-time request errors and to the offline popup of
     * changeBedTime.
     */
    private void goHomeFromBedTimeOffline(DialogInterface dialog, int which) {
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Same home jump, used by fall-asleep-time request errors and its offline popup.
     */
    private void goHomeFromFallAsleepOffline(DialogInterface dialog, int which) {
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Same home jump, used by push-notification status request errors and its offline popup.
     */
    private void goHomeFromNotificationOffline(DialogInterface dialog, int which) {
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Same home jump, used by sleep-mode status request errors and its offline popup.
     */
    private void goHomeFromSleepModeOffline(DialogInterface dialog, int which) {
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Same home jump, used by wake-up-time request errors and its offline popup.
     */
    private void goHomeFromWakeUpOffline(DialogInterface dialog, int which) {
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Logs acceptance and then builds the debug CSV. The share sheet appears later, from the
     * generation callback.
     */
    private void onDebugModeConfirmed(DialogInterface dialog, int which) {
        logDebugModeRequest(true);
        generateDebugCsv();
    }

    /**
     * Logs the refusal and closes the popup without generating anything.
     */
    private void onDebugModeDeclined(DialogInterface dialog, int which) {
        logDebugModeRequest(false);
        dialog.dismiss();
    }

    /**
     * Completion callback of CSV generation. Nothing happens on failure, on a null path or when
     * the file does not exist. The authority string must match a configured FileProvider, or
     * getUriForFile throws. The read grant lets the app the user picks open the content URI.
     */
    private void shareLogFile(boolean resultSuccess, String filePath) {
        if (resultSuccess && filePath != null) {
            final File file = new File(filePath);
            if (file.exists()) {
                final Uri mPackageName = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                final Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is resolved from the content URI by the content resolver, and the
                // same URI is also put into EXTRA_STREAM for apps that read it from there.
                share.setDataAndType(mPackageName, getContentResolver().getType(mPackageName));
                share.putExtra(Intent.EXTRA_STREAM, mPackageName);
                startActivity(Intent.createChooser(share, "Choose an app"));
            }
        }
    }

    /**
     * Observer of the connection-state LiveData. State 0 shows a Connect button, state 1 shows
     * orange connecting text with no button, and state 2 shows green connected text, a Disconnect
     * button and the vitals row. Null and any other value leave the screen unchanged. Relief mode
     * only changes the row title.
     */
    private void updateConnectionStatus(Integer state) {
        if (state == null) return;
        switch (state) {
            case 0 -> {
                myVitals.setVisibility(View.GONE);
                if (isRelief()) {
                    bindSettingRow(connectionStatus, getString(R.string.settings_connection_status_relief),
                            null, null, null, getString(R.string.settings_connect), false);
                } else {
                    bindSettingRow(connectionStatus, getString(R.string.settings_connection_status),
                            null, null, null, getString(R.string.settings_connect), false);
                }
                // In state 0 the battery text is always replaced with the no-info message. States
                // 1 and 2 only fill it while it is still null, so a real reading is kept.
                bleServiceViewModel.setBatteryText(getString(R.string.ble_device_connected_battery_no_info));
            }
            case 1 -> {
                myVitals.setVisibility(View.GONE);
                if (isRelief()) {
                    bindSettingRow(connectionStatus, getString(R.string.settings_connection_status_relief),
                            null, getString(R.string.settings_connecting), colorOrange, null, false);
                } else {

                    bindSettingRow(connectionStatus, getString(R.string.settings_connection_status),
                            null, getString(R.string.settings_connecting), colorOrange, null, false);
                }
                // While connecting, an existing battery reading stays, and only a missing value is
                // replaced with the no-info text.
                if (bleServiceViewModel.getBatteryText().getValue() == null) {
                    bleServiceViewModel.setBatteryText(getString(R.string.ble_device_connected_battery_no_info));
                }
            }
            case 2 -> {
                // bindMyVitalsRow decides on its own whether the row shows, from two feature
                // flags, so being connected alone does not reveal it.
                bindMyVitalsRow();
                if (isRelief()) {
                    bindSettingRow(connectionStatus, getString(R.string.settings_connection_status_relief),
                            null, getString(R.string.settings_connected), colorLightGreen, getString(R.string.settings_disconnect), false);
                } else {
                    bindSettingRow(connectionStatus, getString(R.string.settings_connection_status),
                            null, getString(R.string.settings_connected), colorLightGreen, getString(R.string.settings_disconnect), false);
                }

                // Once connected, a missing reading becomes a waiting message until the battery
                // LiveData delivers a value.
                if (bleServiceViewModel.getBatteryText().getValue() == null) {
                    bleServiceViewModel.setBatteryText(getString(R.string.ble_device_connected_battery_wait_2));
                }
            }
        }
    }

    /**
     * Observer of the firmware version. The button label depends on the current connection state:
     * an Update button appears only when getFirmwareUpdateLabel returns a label, and otherwise
     * bindSettingRow hides the button.
     */
    private void updateFirmwareVersion(String firmwareVersion) {
        bindSettingRow(SettingsActivity.this.firmwareVersion,
                getString(R.string.settings_firmware_version),
                null, firmwareVersion, colorGray,
                getFirmwareUpdateLabel(bleServiceViewModel.getConnectionState().getValue()),
                false);
    }

    /**
     * Confirm action of the firmware update popup. It clears the connectivity notification and
     * opens OtaActivity, where the update runs.
     */
    private void startFirmwareUpdate(DialogInterface dialog, int which) {
        cancelConnectivityNotification();
        logSettingsAction("Update firmware");
        MyFunctionUtils.jump(SettingsActivity.this, OtaActivity.class, false, null);
    }


    /**
     * Shared click handler for every row button. It dispatches on the label captured when the row
     * was bound, compared with localized strings, so a new button label needs its own branch here
     * and must match its resource exactly. A label with no matching branch does nothing.
     */
    private void onConnectionButtonClicked(String buttonText, android.view.View view) {
        if (buttonText.equals(getString(R.string.settings_connect))) {
            //If the user has completed their program then they will not be able to connect the band
            if ((MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_status", "none").equals("completed")) || (MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_status", "none").equals("disenrolled"))) {
                // runOnUiThread runs the popup immediately, because click handlers already run on
                // the UI thread.
                runOnUiThread(this::showFeatureUnavailablePopup);
            } else {
                logSettingsAction("Connect");
                openBleConnection();
            }
        } else if (buttonText.equals(getString(R.string.settings_disconnect))) {
            MyPopupUtils.showPopupPosNegAction(
                    SettingsActivity.this, "APP_ICON", null,
                    getString(R.string.popup_initiate_disconnection),
                    (dialog, id) -> confirmDisconnect(dialog, id),
                    null, false);
        } else if (buttonText.equals(getString(R.string.btn_cancel))) {
            // The cancel label only shows a toast. No connection attempt is stopped here.
            MyPopupUtils.showToastMessage(SettingsActivity.this, "Cancel connection");

        } else if (buttonText.equals(getString(R.string.settings_update))) {

            // Objects.equals against a boxed 2 tolerates a null LiveData value, which counts as
            // not connected and offers to connect first.
            if (!Objects.equals(bleServiceViewModel.getConnectionState().getValue(), Integer.valueOf(2))) {
                MyPopupUtils.showPopupPosNegAction(
                        SettingsActivity.this, "APP_ICON", null,
                        getString(R.string.no_wristband_connection),
                        (dialog, id) -> startBleConnectionFromPopup(dialog, id),
                        null, false);
            } else {
                MyPopupUtils.showPopupPosNegAction(
                        SettingsActivity.this, "APP_ICON", null,
                        getString(R.string.popup_initiate_dfu),
                        (dialog, id) -> startFirmwareUpdate(dialog, id),
                        null, false);
            }
        } else if (buttonText.equals(getString(R.string.settings_delete_log_file_btn))) {
            // Confirmation before deleting the log file. The deletion itself is done by the static
            // deleteLogFileConfirmed.
            MyPopupUtils.showPopupPosNegAction(
                    SettingsActivity.this, "APP_ICON", null,
                    getString(R.string.popup_delete_log_file),
                    (dialog, id) -> deleteLogFileConfirmed(dialog, id),
                    null, false);
        }
    }

    /**
     * Positive action of the notifications turn-off popup. The switch stays as the user left it,
     * and it is re-bound from preferences only after the server accepts the change.
     */
    private void disableNotifications(DialogInterface dialog, int id) {
        changeNotificationStatus("off");
    }

    /**
     * Negative action: puts the notifications switch back on. The flag is set first so the
     * synchronous listener call does not send the on status to the server again.
     */
    private void keepNotificationsSwitchOn(DialogInterface dialog, int id) {
        revertingSwitch = true;
        ((SwitchCompat) enableNotifications.getViewById(R.id.content_switch)).setChecked(true);
    }

    /**
     * Same guard structure as the sleep-mode switch. A pending revert is consumed, restoration
     * events are ignored, turning on sends at once and turning off asks first.
     */
    private void onNotificationsToggled(CompoundButton buttonView, boolean isChecked) {
        if (!revertingSwitch) {
            if (!restoringState) {
                if (isChecked) {
                    changeNotificationStatus("on");
                } else {
                    MyPopupUtils.showPopupPosNegAction(
                            SettingsActivity.this, "APP_ICON", null,
                            getString(R.string.turn_off_notifications),
                            (dialog, id) -> disableNotifications(dialog, id),
                            (dialog, id) -> keepNotificationsSwitchOn(dialog, id),
                            false);
                }
            }
        } else {
            revertingSwitch = false;
        }
    }

    // Mixpanel action logging
    public final void logLocationTrackingAction(String action) {
        // Tracks the action together with the current tracking settings. For example, a Monday at
        // 14:05 gives About as Monday, 14:05, since EEEE, HH:mm with Locale.US writes English day
        // names. Missing preferences fall back to 30 minutes and Disabled. A JSONException only
        // logs.
        try {
            final java.text.DateFormat currentDateFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.US);
            final JSONObject params = new JSONObject();
            params.put("Action", action);
            params.put("Tracking duration", MySharedPrefUtils.getValueString(getSharedPreferences(), "location_tracking_duration", "30 minutes"));
            params.put("Auto-tracking", MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "auto_track_enabled", false) ? "Enabled" : "Disabled");
            params.put("About", currentDateFormat.format(new Date()));
            getMixpanelAPI().track("Location tracking action", params);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Location tracking " + action + " action sent to mixpanel.", false);
        } catch (JSONException unused) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for location tracking " + action + " action to mixpanel.", true);
        }
    }

    /**
     * Every action is tracked under one event name with an Action property. Only Update firmware
     * also carries an entry-point property.
     */
    public final void logSettingsAction(String action) {
        try {
            final JSONObject params = new JSONObject();
            if (action.equals("Update firmware")) {
                params.put("Entry point", "App Settings Action");
            }
            params.put("Action", action);
            getMixpanelAPI().track("App Settings action", params);
            MyFunctionUtils.printLog("feel-app-mixpanel", action + " action sent to mixpanel.", false);
        } catch (JSONException unused) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + action + " action to mixpanel.", true);
        }
    }

    /**
     * Tracks that the settings page opened. It is called once from onCreate, not on each resume.
     */
    public final void logSettingsPageLoaded() {
        try {
            final JSONObject params = new JSONObject();
            params.put("Page name", "App Settings");
            getMixpanelAPI().track("Page loaded", params);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Settings page loaded action sent to mixpanel.", false);
        } catch (JSONException unused) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Settings page loaded action to mixpanel.", true);
        }
    }

    /**
     * Times go through the same display formatter the rows use, so the --:-- placeholder is
     * formatted in the same way. The fall-asleep value defaults to the empty string here, unlike
     * the 0 minutes shown in the row.
     */
    public final void logSleepModeAction(String action) {
        try {
            final java.text.DateFormat currentDateFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.US);
            final JSONObject params = new JSONObject();
            params.put("Action", action);
            params.put("Bedtime", MyFunctionUtils.formatSleepModeTimeDisplay(MySharedPrefUtils.getValueString(sharedPreferences, "sleep_start_time", "--:--"), this));
            params.put("Wake-up", MyFunctionUtils.formatSleepModeTimeDisplay(MySharedPrefUtils.getValueString(sharedPreferences, "sleep_end_time", "--:--"), this));
            params.put("Time to fall asleep", MySharedPrefUtils.getValueString(sharedPreferences, "sleep_start_after", ""));
            params.put("About", currentDateFormat.format(new Date()));
            getMixpanelAPI().track("Sleep mode action", params);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Sleep mode " + action + " action sent to mixpanel.", false);
        } catch (JSONException unused) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for sleep mode " + action + " action to mixpanel.", true);
        }
    }

    /**
     * Opens the BLE connection screen, tagging the launch with this class's simple name under
     * CAME_FROM.
     */
    public final void openBleConnection() {
        final Bundle bundle = new Bundle();
        bundle.putString("CAME_FROM", getClass().getSimpleName());
        MyFunctionUtils.jump(this, BleActivity.class, false, bundle);
    }

    /**
     * Shows a URL in the embedded WebView in place of the settings list. Without a network it only
     * shows the no-internet popup. The page's kind, judged from the URL, chooses the title, the
     * WebViewClient, whether JavaScript is on and whether the close button shows.
     */
    public final void openWebPage(String urlPath) {

        //First we check if there is an internet connection
        if (!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
        } else {
            //Show X to close
            closeWebview.setVisibility(View.VISIBLE);

            //Show loading spinner and hide scrollview with all settings
            showLoader();
            scrollViewContainer.setVisibility(android.view.View.GONE);
            webView.setVisibility(android.view.View.VISIBLE);

            //We change the header text to match what the linked page is
            String title;
            // Checks run in order, so a URL containing both privacy and service gets the privacy
            // title. A URL that matches none of them gets the default title.
            if (urlPath.contains("privacy")) {
                title = getString(R.string.settings_privacy_policy);
            } else if (urlPath.contains("service")) {
                title = getString(R.string.settings_service_terms);
            } else if (urlPath.equals(emergencyUrl)) {
                title = getString(R.string.settings_emergency_support);
            } else {
                title = getString(R.string.silvercloud);
            }
            headerTv.setText(title);

            //Privacy policy, terms of service and emergency pages only allow links to our own sites
            if (urlPath.contains("privacy") || urlPath.contains("service") || urlPath.equals(emergencyUrl)) {
                // Policy branch. JavaScript is not switched on here, navigation is limited to two
                // site prefixes, and the loader is hidden when the page finishes.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        //If there's a problem we return to settings screen
                        scrollViewContainer.setVisibility(android.view.View.VISIBLE);
                        webView.setVisibility(android.view.View.GONE);
                        headerTv.setText(getString(R.string.app_settings));
                        hideLoader();
                        //Check for no internet
                        if (!MyFunctionUtils.isConnectedToNetwork(SettingsActivity.this)) {
                            MyPopupUtils.showNoInternetPopup(SettingsActivity.this, null);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //First we check if the link is trying to link to an email address
                        if (url.equals("mailto:privacy@company.example")) {
                            // One exact mailto link is handed to an email app through
                            // ACTION_SENDTO, and returning true stops the WebView from loading it.
                            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            startActivity(emailIntent);
                            return true;
                        }
                        // Returning true cancels the navigation, so links outside the two allowed
                        // prefixes silently do nothing. Returning false lets the WebView load the
                        // page itself.
                        if (!url.startsWith("https://www.company.example/") && !url.startsWith("https://policies.company.example/")) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        hideLoader();
                    }
                });
            } else {
                //Enable javascript and hardware rendering
                webView.getSettings().setJavaScriptEnabled(true);
                // Hardware layer rendering is set only for this branch, along with the JavaScript
                // switch on the line above.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Other pages need JavaScript. It is turned off again on error, on back and on
                // close, so it does not stay on for a later policy page.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        //If there's a problem we return to settings screen
                        scrollViewContainer.setVisibility(android.view.View.VISIBLE);
                        webView.setVisibility(android.view.View.GONE);
                        // Turning JavaScript off on error keeps it from carrying over to the next
                        // page opened in this WebView.
                        webView.getSettings().setJavaScriptEnabled(false);
                        headerTv.setText(getString(R.string.app_settings));
                        hideLoader();
                        //Check for no internet
                        if (!MyFunctionUtils.isConnectedToNetwork(SettingsActivity.this)) {
                            MyPopupUtils.showNoInternetPopup(SettingsActivity.this, null);
                        }
                    }

                    // Any URL outside the allowed prefix is blocked, which keeps navigation inside
                    // that one site.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //Only allow navigation within silvercloud
                        return !url.startsWith("https://us.silvercloudhealth.com/");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        hideLoader();
                    }
                });
            }
            //For ToS we don't give option to close
            if (urlPath.contains("service")) {
                // INVISIBLE rather than GONE keeps the button's space in the header. The terms
                // page can be left only with back.
                closeWebview.setVisibility(View.INVISIBLE);
            }
            // The client is set before loading so that error and finish callbacks reach the
            // handlers above. The loader shown earlier is hidden in onPageFinished or
            // onReceivedError.
            webView.loadUrl(urlPath);
        }
    }

    /**
     * Used in relief mode to hide every band-related row, including vitals.
     */
    public final void hideDeviceSection() {
        deviceHeader.setVisibility(android.view.View.GONE);
        connectionStatus.setVisibility(android.view.View.GONE);
        batteryLevel.setVisibility(android.view.View.GONE);
        firmwareVersion.setVisibility(android.view.View.GONE);
        myVitals.setVisibility(android.view.View.GONE);
    }


    /**
     * Fills the shared row layout. A null description, icon or button hides that child, while a
     * null name leaves the title as it was. The button passes its label to
     * onConnectionButtonClicked. With hasSwitch, the switch is shown and, for four known titles,
     * loaded from preferences.
     */
    public final void bindSettingRow(ConstraintLayout container, String name, Drawable icon,
                                     String description, Integer descriptionColor, String button,
                                     boolean hasSwitch) {
        final TextView txtName = (TextView) container.getViewById(R.id.content_text);
        // A null name is skipped, so whatever title the layout already holds stays.
        if (name != null) {

            if (txtName != null) {
                txtName.setText(name);
                txtName.setVisibility(android.view.View.VISIBLE);
            }
        }

        final TextView txtDescription = (TextView) container.getViewById(R.id.content_icon_description);
        if (description != null) {
            if (txtDescription != null) {
                txtDescription.setText(description);
                txtDescription.setVisibility(android.view.View.VISIBLE);
                // A null color keeps whatever text color the description had before, so a row
                // rebound with gray stays gray.
                if (descriptionColor != null) {
                    txtDescription.setTextColor(descriptionColor);
                }
                txtDescription.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            txtDescription.setVisibility(android.view.View.GONE);
        }

        final ImageView imgIcon = (ImageView) container.getViewById(R.id.content_icon);
        // Rows without an icon hide the image view entirely rather than leaving an empty slot.
        if (icon != null) {
            if (imgIcon != null) {
                imgIcon.setImageDrawable(icon);
                imgIcon.setVisibility(android.view.View.VISIBLE);
                imgIcon.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            imgIcon.setVisibility(android.view.View.GONE);
        }

        final AppCompatButton btn = (AppCompatButton) container.getViewById(R.id.content_button);
        if (button != null) {
            if (btn != null) {
                btn.setText(button);
                btn.setVisibility(android.view.View.VISIBLE);
                // Setting a listener replaces the previous one. Rebinding with a new label, for
                // example Connect and later Disconnect, therefore changes what the click does.
                btn.setOnClickListener(view -> onConnectionButtonClicked(button, view));
                btn.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            btn.setVisibility(android.view.View.GONE);
        }

        // The switch is matched to its setting by its localized title, which is also stored as the
        // tag. A title outside the four known ones shows the switch with no listener and no stored
        // state.
        if (hasSwitch) {
            toggleSwitch = (SwitchCompat) container.getViewById(R.id.content_switch);
            toggleSwitch.setVisibility(android.view.View.VISIBLE);
            toggleSwitch.setTag(name);
            if (name != null) {
                if (name.equals(getString(R.string.settings_notifications_push))) {
                    // The listener is removed before setChecked, so loading the stored state does
                    // not fire onNotificationsToggled and send a request. It is reattached
                    // afterwards. Notifications count as on when nothing is stored.
                    toggleSwitch.setOnCheckedChangeListener(null);
                    if (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "push_notifications_enabled", true)) {
                        toggleSwitch.setChecked(true);
                    } else {
                        toggleSwitch.setChecked(false);
                    }
                    toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationsToggled(buttonView, isChecked));
                } else if (name.equals(getString(R.string.settings_sleep_mode))) {
                    // Same detach, load and reattach sequence for sleep mode, which counts as off
                    // when nothing is stored.
                    toggleSwitch.setOnCheckedChangeListener(null);
                    if (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "sleep_mode_enabled", false)) {
                        toggleSwitch.setChecked(true);
                    } else {
                        toggleSwitch.setChecked(false);
                    }
                    toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSleepModeToggled(buttonView, isChecked));
                } else if (name.equals(getString(R.string.settings_location_tracking_title))) {
                    // Location tracking defaults to off, and its dependent rows are shown or
                    // hidden to match the stored value.
                    toggleSwitch.setOnCheckedChangeListener(null);
                    boolean locationTrackingEnabled = MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "location_tracking_enabled", false);
                    toggleSwitch.setChecked(locationTrackingEnabled);
                    toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onLocationTrackingToggled(buttonView, isChecked));
                    locationTrackingFields.setVisibility(locationTrackingEnabled ? View.VISIBLE : View.GONE);
                } else if (name.equals(getString(R.string.auto_tracking_title))) {
                    // Auto-tracking defaults to off. The explanatory text under it follows the
                    // stored value.
                    toggleSwitch.setOnCheckedChangeListener(null);
                    boolean autoTrackEnabled = MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "auto_track_enabled", false);
                    toggleSwitch.setChecked(autoTrackEnabled);
                    toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoTrackToggled(buttonView, isChecked));
                    autoTrackDescription.setVisibility(autoTrackEnabled ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    /**
     * Sets the header text only when the container has a header_text view that is a TextView.
     * Otherwise it does nothing.
     */
    public final void setSectionHeader(ConstraintLayout container, String header) {
        if (container.getViewById(R.id.header_text) != null && container.getViewById(R.id.header_text) instanceof TextView)
            ((TextView) container.getViewById(R.id.header_text)).setText(header);
    }

    /**
     * Binds every section from preferences. It runs once in onCreate, and rows that change later
     * are re-bound individually by their request callbacks and observers.
     */
    public final void populateSettings() {

        //Hide device related settings in relief mode
        if (isRelief()) {
            hideDeviceSection();
        }

        //If eligible, we show the location tracking section
        bindLocationPreferences();

        //If eligible, we show the sleep mode section
        if (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "feature_sleep_mode_eligible", false)) {
            // Removing and re-adding at index 1 makes the notifications section the second child
            // of settingsParent when sleep mode is available. addView throws if the view still has
            // a parent, so the remove must come first.
            settingsParent.removeView(notificationsContainer);
            settingsParent.addView(notificationsContainer, 1);

            // The sleep-mode switch row. Its stored state is loaded with the listener detached.
            bindSettingRow(enableSleepMode, getString(R.string.settings_sleep_mode), null, null, null, null, true);

            // Set bed time
            final String startTime = MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_time", "--:--");
            final String startTimeReadable = MyFunctionUtils.formatSleepModeTimeDisplay(startTime, this);
            // The stored bed time is shown through the display formatter. Binding also attaches
            // the arrow click that opens the time picker.
            bindSettingRowWithDescription(bedTime, getString(R.string.settings_bed_time), startTimeReadable);

            // Set wake-up time
            final String endTime = MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_end_time", "--:--");
            final String endTimeReadable = MyFunctionUtils.formatSleepModeTimeDisplay(endTime, this);
            bindSettingRowWithDescription(wakeUpTime, getString(R.string.settings_wake_up_time), endTimeReadable);

            // Set time to fall asleep
            final String fallAsleepTimeReadable = MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_after", "0 minutes");
            // A null name hides the title of the fall-asleep row. The description shows the stored
            // string as it is and defaults to 0 minutes.
            bindSettingRowWithDescription(fallAsleepTime, null, fallAsleepTimeReadable);

            // The dependent sleep fields follow the stored enabled flag, so they stay hidden for
            // an eligible user who has not turned sleep mode on.
            sleepModeFields.setVisibility(MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "sleep_mode_enabled", false) ? View.VISIBLE : View.GONE);
        } else {
            // Hide sleep mode section
            enableSleepMode.setVisibility(View.GONE);
            sleepModeFields.setVisibility(View.GONE);
        }

        // Set section headers
        setSectionHeader(deviceHeader, getString(R.string.settings_device));
        setSectionHeader(helpHeader, getString(R.string.settings_help));
        setSectionHeader(aboutHeader, getString(R.string.settings_about));
        setSectionHeader(notificationsHeader, getString(R.string.settings_notifications));
        setSectionHeader(debugHeader, getString(R.string.settings_debug));

        // Populate menu items
        bindSettingRow(contactSupport, getString(R.string.settings_contact_support), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);

        // The message-support and FAQ rows each stay hidden unless their preference flag is true,
        // and both flags default to false.
        boolean shouldShowSendMessage = MySharedPrefUtils.getValueBoolean(sharedPreferences, "SHOULD_SHOW_SEND_MESSAGE", false);
        if (shouldShowSendMessage) {
            bindSettingRow(messageSupport, getString(R.string.send_message_support), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);
        } else {
            messageSupport.setVisibility(View.GONE);
        }


        boolean shouldShowFAQ = MySharedPrefUtils.getValueBoolean(sharedPreferences, "SHOULD_SHOW_FAQ", false);
        if (shouldShowFAQ) {
            bindSettingRow(supportFAQ, getString(R.string.settings_support_faq), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);
        } else {
            supportFAQ.setVisibility(View.GONE);
        }

        // The emergency row is always bound here. onCreate hides it afterwards if no emergency URL
        // is stored.
        bindSettingRow(emergency, getString(R.string.settings_emergency_support), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);
        // About
        final String versionName = "1.21.0";
        bindSettingRow(appVersion, getString(R.string.settings_app_version), null, versionName, colorGray, null, false);
        // Hidden debug mode
        final TextView version = appVersion.findViewById(R.id.content_icon_description);
        if (version != null) {
            final AtomicInteger tapCount = new AtomicInteger();
            version.setOnClickListener(view -> onVersionTapped(tapCount, view));
        }
        // Privacy policy and terms rows only get an arrow icon. Their clicks are handled by the
        // ButterKnife handler onViewClicked.
        bindSettingRow(privacyPolicy, getString(R.string.settings_privacy_policy), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);
        bindSettingRow(termsOfService, getString(R.string.settings_service_terms), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);

        bindSettingRow(openSourceLicenses, getString(R.string.settings_open_source_licenses), MyFunctionUtils.changeDrawableColor(getDrawable(R.drawable.ic_arrow_right), colorGray), null, null, null, false);


        // Enable push notifications
        bindSettingRow(enableNotifications, getString(R.string.settings_notifications_push), null, null, null, null, true);

        // The button label here is the one onConnectionButtonClicked matches to show the
        // delete-log popup.
        bindSettingRow(deleteLogFile, getString(R.string.settings_delete_log_file), null, null, null, getString(R.string.settings_delete_log_file_btn), false);
    }

    /**
     * Variant for rows with a subtitle. It uses content_description rather than
     * content_icon_description, and a null name or subtitle hides that view. Every call attaches
     * the arrow click, which picks its dialog by the container's id, so only the four ids handled
     * in onSettingRowClicked react.
     */
    public final void bindSettingRowWithDescription(ConstraintLayout container, String name, String subtitle) {
        final TextView nameTV = (TextView) container.getViewById(R.id.content_text);
        if (name != null) {
            if (nameTV != null) {
                nameTV.setText(name);
                nameTV.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            nameTV.setVisibility(android.view.View.GONE);
        }

        final TextView descriptionTV = (TextView) container.getViewById(R.id.content_description);
        if (subtitle != null) {
            if (descriptionTV != null) {
                descriptionTV.setText(subtitle);
                descriptionTV.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            descriptionTV.setVisibility(android.view.View.GONE);
        }

        // Only the arrow icon is clickable. Tapping elsewhere on the row does not open the picker.
        final ImageView arrow = container.findViewById(R.id.content_icon);
        arrow.setOnClickListener(view -> onSettingRowClicked(container, view));
    }

    /**
     * Shows the vitals row only when the feature is both enabled and the user is eligible.
     * Otherwise it hides the row.
     */
    public final void bindMyVitalsRow() {
        //Check if the feature is enabled and if the user is eligible
        if (MySharedPrefUtils.getValueBoolean(sharedPreferences, "FEATURE_LIVE_MEASUREMENTS_ENABLED", false) && MySharedPrefUtils.getValueBoolean(sharedPreferences, "FEATURE_LIVE_MEASUREMENTS_ELIGIBLE", false)) {
            bindSettingRow(myVitals, getString(R.string.settings_my_vitals_title), MyFunctionUtils.changeDrawableColor(ContextCompat.getDrawable(this, R.drawable.ic_arrow_right), colorGray), null, null, null, false);
            // The whole row is clickable here, unlike the description rows, where only the arrow
            // is.
            myVitals.setOnClickListener(this::openMyVitals);
            myVitals.setVisibility(View.VISIBLE);

        } else {
            myVitals.setVisibility(View.GONE);
        }
    }

    /**
     * Called once the localized policies response includes a pattern URL. The row is hidden until
     * then, and the URL captured by the click is the one from that response.
     */
    public final void bindNotificationPatternsRow(@NonNull String url) {
        notificationPatterns.setVisibility(View.VISIBLE);
        final String title = getString(R.string.notification_patterns);
        bindSettingRow(notificationPatterns, title, MyFunctionUtils.changeDrawableColor(ContextCompat.getDrawable(this, R.drawable.ic_arrow_right), colorGray), null, null, null, false);
        notificationPatterns.setOnClickListener(view -> openNotificationPatterns(url, title, view));
    }

    /**
     * Sends the new bed time. Only on success is it stored, shown and reported as a sleep-mode
     * change. On a server error or failure, a popup offers to go home and nothing is saved.
     * Without network, no request is made and the offline popup is shown instead.
     */
    public void changeBedTime(int hour, int minute) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // The same formatted string is sent, saved and later read with LocalTime.parse when
            // the picker reopens, so its format has to suit both.
            final String params = MyFunctionUtils.formatSleepModeTime(hour, minute);
            final Call<ResponseBody> call = getRestApi().changeSleepStartTime(params);
            final ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<>(SettingsActivity.this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MySharedPrefUtils.setValueString(getSharedPreferences(), "sleep_start_time", params);
                        bindSettingRowWithDescription(bedTime, getString(R.string.settings_bed_time), MyFunctionUtils.formatSleepModeTimeDisplay(params, SettingsActivity.this));
                        notifySleepModeChange();
                    } else {
                        logMixpanelErrorMessageDisplayed("App Settings");
                        //Error
                        MyPopupUtils.showPopupPosNegAction(
                                SettingsActivity.this, "NOTICE",
                                getString(R.string.popup_general_error_title),
                                getString(R.string.popup_error_general),
                                (dialog, id) -> goHomeFromBedTimeOffline(dialog, id),
                                null, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    logMixpanelErrorMessageDisplayed("App Settings");
                    //Error
                    MyPopupUtils.showPopupPosNegAction(
                            SettingsActivity.this, "NOTICE",
                            getString(R.string.popup_general_error_title),
                            getString(R.string.popup_error_general),
                            (dialog, id) -> goHomeFromBedTimeOffline(dialog, id),
                            null, false);
                }
            };
            // The progress dialog is shown before enqueue. enqueue runs the request in the
            // background, and Retrofit delivers the callbacks on the Android main thread, so they
            // can touch views directly.
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, (dialog, id) -> goHomeFromBedTimeOffline(dialog, id));
        }
    }

    /**
     * Same request flow as changeBedTime, but the value is the chosen list entry as it is, and a
     * success does not notify a sleep-mode change.
     */
    public void changeFallAsleepTime(String params) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            final Call<ResponseBody> call = getRestApi().changeSleepStartAfter(params);
            final ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<>(SettingsActivity.this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MySharedPrefUtils.setValueString(getSharedPreferences(), "sleep_start_after", params);
                        // The null name keeps the row title hidden, matching how populateSettings
                        // binds this row.
                        bindSettingRowWithDescription(fallAsleepTime, null, params);
                    } else {
                        logMixpanelErrorMessageDisplayed("App Settings");
                        //Error
                        MyPopupUtils.showPopupPosNegAction(
                                SettingsActivity.this, "NOTICE",
                                getString(R.string.popup_general_error_title),
                                getString(R.string.popup_error_general),
                                (dialog, id) -> goHomeFromFallAsleepOffline(dialog, id),
                                null, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    logMixpanelErrorMessageDisplayed("App Settings");
                    //Error
                    MyPopupUtils.showPopupPosNegAction(
                            SettingsActivity.this, "NOTICE",
                            getString(R.string.popup_general_error_title),
                            getString(R.string.popup_error_general),
                            (dialog, id) -> goHomeFromFallAsleepOffline(dialog, id),
                            null, false);
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, (dialog, id) -> goHomeFromFallAsleepOffline(dialog, id));
        }
    }

    /**
     * Sends on or off. Any value other than on is handled as off when the response succeeds.
     */
    public void changeNotificationStatus(String params) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ResponseBody> call = getRestApi().changeNotificationStatus(params);
            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<>(SettingsActivity.this) {

                @Override
                public void onResponse(
                        @NonNull Call<ResponseBody> call,
                        @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (params.equals("on")) {
                            logSettingsAction("Notifications");
                            logMixpanelPeopleProperty("Push notifications enabled", true);
                            logMixpanelSuperProperty("Push notifications enabled", true);
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "push_notifications_enabled", true);
                        } else {
                            logSettingsAction("Notifications");
                            logMixpanelPeopleProperty("Push notifications enabled", false);
                            logMixpanelSuperProperty("Push notifications enabled", false);
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "push_notifications_enabled", false);
                        }
                        // Rebinding reloads the switch from the just-saved preference with its
                        // listener detached, so the row shows the accepted state without
                        // triggering another request.
                        bindSettingRow(enableNotifications, getString(R.string.settings_notifications_push), null, null, null, null, true);
                    } else {
                        logMixpanelErrorMessageDisplayed("App Settings");
                        //Error
                        MyPopupUtils.showPopupPosNegAction(
                                SettingsActivity.this, "NOTICE",
                                getString(R.string.popup_general_error_title),
                                getString(R.string.popup_error_general),
                                (dialog, id) -> goHomeFromNotificationOffline(dialog, id),
                                null, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    logMixpanelErrorMessageDisplayed("App Settings");
                    //Error
                    MyPopupUtils.showPopupPosNegAction(
                            SettingsActivity.this, "NOTICE",
                            getString(R.string.popup_general_error_title),
                            getString(R.string.popup_error_general),
                            (dialog, id) -> goHomeFromNotificationOffline(dialog, id),
                            null, false);
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, (dialog, id) -> goHomeFromNotificationOffline(dialog, id));
        }
    }

    /**
     * Sends the sleep-mode status. ELIGIBLE_ACTIVATED counts as on and any other value as off,
     * both for the saved preference and for the visibility of the dependent fields.
     */
    public void changeSleepModeStatus(String params) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ResponseBody> call = getRestApi().changeSleepModeStatus(params);
            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<>(SettingsActivity.this) {
                @Override
                public void onResponse(
                        @NonNull Call<ResponseBody> call,
                        @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (params.equals("ELIGIBLE_ACTIVATED")) {
                            logSettingsAction("Sleep mode");
                            logMixpanelPeopleProperty("Sleep mode enabled", true);
                            logMixpanelSuperProperty("Sleep mode enabled", true);
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "sleep_mode_enabled", true);
                            sleepModeFields.setVisibility(View.VISIBLE);
                        } else {
                            logSettingsAction("Sleep mode");
                            logMixpanelPeopleProperty("Sleep mode enabled", false);
                            logMixpanelSuperProperty("Sleep mode enabled", false);
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "sleep_mode_enabled", false);
                            sleepModeFields.setVisibility(View.GONE);
                        }
                        // Re-reads the switch from the saved preference without firing its
                        // listener.
                        bindSettingRow(enableSleepMode, getString(R.string.settings_sleep_mode), null, null, null, null, true);
                        // Runs after the preference is saved, so whatever it triggers sees the new
                        // status.
                        notifySleepModeChange();
                    } else {
                        logMixpanelErrorMessageDisplayed("App Settings");
                        //Error
                        MyPopupUtils.showPopupPosNegAction(
                                SettingsActivity.this, "NOTICE",
                                getString(R.string.popup_general_error_title),
                                getString(R.string.popup_error_general),
                                (dialog, id) -> goHomeFromSleepModeOffline(dialog, id),
                                null, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    logMixpanelErrorMessageDisplayed("App Settings");
                    //Error
                    MyPopupUtils.showPopupPosNegAction(
                            SettingsActivity.this, "NOTICE",
                            getString(R.string.popup_general_error_title),
                            getString(R.string.popup_error_general),
                            (dialog, id) -> goHomeFromSleepModeOffline(dialog, id),
                            null, false);
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, (dialog, id) -> goHomeFromSleepModeOffline(dialog, id));
        }
    }

    /**
     * Same flow as changeBedTime for the wake-up time: the value is stored, shown and reported
     * only when the server accepts it.
     */
    public void changeWakeUpTime(int hour, int minute) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            final String params = MyFunctionUtils.formatSleepModeTime(hour, minute);
            final Call<ResponseBody> call = getRestApi().changeSleepEndTime(params);
            final ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<>(SettingsActivity.this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MySharedPrefUtils.setValueString(getSharedPreferences(), "sleep_end_time", params);
                        bindSettingRowWithDescription(wakeUpTime, getString(R.string.settings_wake_up_time), MyFunctionUtils.formatSleepModeTimeDisplay(params, SettingsActivity.this));
                        notifySleepModeChange();
                    } else {
                        logMixpanelErrorMessageDisplayed("App Settings");
                        //Error
                        MyPopupUtils.showPopupPosNegAction(
                                SettingsActivity.this, "NOTICE",
                                getString(R.string.popup_general_error_title),
                                getString(R.string.popup_error_general),
                                (dialog, id) -> goHomeFromWakeUpOffline(dialog, id),
                                null, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    logMixpanelErrorMessageDisplayed("App Settings");
                    //Error
                    MyPopupUtils.showPopupPosNegAction(
                            SettingsActivity.this, "NOTICE",
                            getString(R.string.popup_general_error_title),
                            getString(R.string.popup_error_general),
                            (dialog, id) -> goHomeFromWakeUpOffline(dialog, id),
                            null, false);
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, (dialog, id) -> goHomeFromWakeUpOffline(dialog, id));
        }
    }


    /**
     * Unlike the other tracking helpers, this catches any Exception and logs the failure without
     * the error flag.
     */
    public final void logDebugModeRequest(boolean wasDebuggingModeAccepted) {
        try {
            final JSONObject params = new JSONObject();
            params.put("Action", wasDebuggingModeAccepted ? "Activated" : "Not activated");
            getMixpanelAPI().track("Debugging mode requested", params);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Debug mode requested logged to mixpanel", false);
        } catch (Exception e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Debug mode requested failed to log to mixpanel", false);
        }
    }

    /**
     * Shows the location section only for eligible users and binds its switch rows and duration
     * from preferences. It runs again after every successful location request, so the rows match
     * what was sent.
     */
    public final void bindLocationPreferences() {
        if (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "feature_location_preferences_eligible", false)) {
            locationTrackingContainer.setVisibility(View.VISIBLE);
            setSectionHeader(locationHeader, getString(R.string.settings_location_preferences_header));
            bindSettingRow(enableLocationPreferences, getString(R.string.settings_location_tracking_title), null, null, null, null, true);
            // The duration shows as stored, defaulting to 30 minutes, which is the same default
            // used when tracking the action.
            bindSettingRowWithDescription(trackingDuration, getString(R.string.tracking_duration_title), MySharedPrefUtils.getValueString(getSharedPreferences(), "location_tracking_duration", "30 minutes"));
            bindSettingRow(enableAutoTrack, getString(R.string.auto_tracking_title), null, null, null, null, true);
        } else {
            locationTrackingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Two-button popup for the hidden debug mode. Confirming generates and shares the log CSV, and
     * declining only logs the refusal.
     */
    public final void showDebugModePopup() {
        MyPopupUtils.showPopup(this, "BOTH_CUSTOM_BUTTONS", null, getString(R.string.allow_debugging_mode), getString(R.string.debug_mode_ok_btn), null, (dialog, id) -> onDebugModeConfirmed(dialog, id), (dialog, id) -> onDebugModeDeclined(dialog, id), false, getString(R.string.debug_mode_cancel_btn));
    }

    /**
     * The participant id defaults to the empty string when absent. The CSV result arrives
     * asynchronously in shareLogFile.
     */
    public final void generateDebugCsv() {
        final String participantId = MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "");
        DebugFeature.generateCSV(this, participantId, (resultSuccess, filePath) -> shareLogFile(resultSuccess, filePath));
    }

    /**
     * Maps a battery percentage to one of five icons by upper bound. For example, 5 gives the 5
     * icon, 15 the 25 icon, 45 the 50 icon, 70 the 75 icon and 90 or more the 100 icon. Negative
     * values fall into the lowest bucket.
     */
    public final Drawable getBatteryIcon(int percentage) {
        if (percentage <= 5) {
            return getDrawable(R.drawable.ic_battery_5);
        } else if (percentage <= 20) {
            return getDrawable(R.drawable.ic_battery_25);
        } else if (percentage <= 69) {
            return getDrawable(R.drawable.ic_battery_50);
        } else if (percentage <= 89) {
            return getDrawable(R.drawable.ic_battery_75);
        } else {
            return getDrawable(R.drawable.ic_battery_100);
        }
    }

    /**
     * Reads CAME_FROM from the current intent and falls back to the empty string when the intent,
     * its extras or the key is missing.
     */
    public final void handleIntent() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("CAME_FROM"))
            cameFrom = getIntent().getExtras().getString("CAME_FROM");
        else cameFrom = "";
    }

    /**
     * Returns the Update label only when the view model has an update timestamp, the update status
     * preference is set and the state equals 2, meaning connected. A null return makes
     * bindSettingRow hide the button.
     */
    public final String getFirmwareUpdateLabel(Integer connectionState) {
        if (bleServiceViewModel.getFirmwareUpdateAvailableTimestamp().getValue() != null &&
                MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_update_available_status", null) != null &&
                Objects.equals(connectionState, Integer.valueOf(2))) {
            return getString(R.string.settings_update);
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // While a page is showing, back first handles the WebView and never leaves the activity.
        if (webView.getVisibility() == android.view.View.VISIBLE) {
            //If the page loaded is from silverCloud, we want to keep the user within the pages they had loaded and go back
            if (webView.getUrl() != null && webView.getUrl().contains("silvercloud")) {
                // Inside the content site, back steps through that site's pages, and leaving it
                // takes repeated presses.
                webView.goBack();
            }

            //Else, we want to clear the cache and return to settings
            else {
                // Other pages are dismissed entirely. History, cache and JavaScript are cleared so
                // the next page starts fresh.
                webView.clearHistory();
                webView.clearCache(true);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.setVisibility(android.view.View.GONE);
                headerTv.setText(getString(R.string.app_settings));
                scrollViewContainer.setVisibility(android.view.View.VISIBLE);
                closeWebview.setVisibility(android.view.View.GONE);
            }
        } else {
            // When this activity is alone in its task, going back would leave the app, so the home
            // screen is opened and this activity finished. The local-notification branch behaves
            // the same as the plain task-root branch.
            if (cameFrom.equals("LOCAL_NOTIFICATION") && isTaskRoot()) {
                MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
                finish();
            } else if (isTaskRoot()) {
                MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
                finish();
            } else {
                // Otherwise normal back navigation returns to the previous activity.
                super.onBackPressed();
            }
        }
    }

    /**
     * Observer of the battery text. A numeric string such as 57 shows the 50 icon with no
     * description. Anything else, such as a waiting message, is shown as gray text without an
     * icon. A null value is ignored.
     */
    public void onBatteryStatusChanged(String batteryStatus) {
        if (batteryStatus == null) return;
        try {
            final int batteryValue = Integer.parseInt(batteryStatus);
            bindSettingRow(batteryLevel, getString(R.string.settings_battery_level),
                    getBatteryIcon(batteryValue), null, null, null, false);
        } catch (NumberFormatException e) {
            MyFunctionUtils.printLog("feel-app-general", "onBatteryStatusChanged - NumberFormatException for: " + batteryStatus, true);
            bindSettingRow(batteryLevel, getString(R.string.settings_battery_level),
                    null, batteryStatus, colorGray, null, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come first, because every later step touches bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // The battery level is requested early, and the reply reaches the battery row through the
        // observer registered at the end.
        getBatteryLevel();

        //Skip current url endpoint
        ((FeelApplication) getApplication()).getNetModule().skipCurrentUrl();
        // The policies URL is built from the application base URL after the current endpoint is
        // skipped, so the request goes to the base that getBaseUrl returns after that skip.
        final String url = ((FeelApplication) getApplication()).getBaseUrl() + "content/service-policy";
        SharedPreferences prefs = getSharedPreferences();
        final String participantId = prefs.getString("participant_id_pref", "");
        // Only a successful response with notification patterns adds the patterns row. A failure
        // shows a popup with no actions, and the rest of the screen still works.
        ProgressDialogCallback<LocalizedPoliciesModel> policiesCallback = new ProgressDialogCallback<>(SettingsActivity.this) {
            @Override
            public void onResponse(@NonNull Call<LocalizedPoliciesModel> call, @NonNull Response<LocalizedPoliciesModel> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null && response.body().hasNotificationPatterns()) {
                    applyNotificationPatterns(SettingsActivity.this, response.body().getNotificationPatterns());
                }
            }

            @Override
            public void onFailure(@NonNull Call<LocalizedPoliciesModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                //Error
                MyPopupUtils.showPopupPosNegAction(
                        SettingsActivity.this, "NOTICE",
                        getString(R.string.popup_error_no_connection_title),
                        getString(R.string.popup_error_no_connection_msg),
                        null, null, false);
            }
        };
        // The dialog is shown before the call is enqueued. It stays up while populateSettings and
        // the rest of onCreate run.
        policiesCallback.showProgressDialog();
        getRestApi().getLocalizedPolicies(url, participantId).enqueue(policiesCallback);

        // The Beacon id falls back to its default both when the preference is missing and when it
        // is stored empty.
        String melviniaId = MySharedPrefUtils.getValueString(sharedPreferences, "melvinia", "YOUR_MELVINIA_BEACON_ID");
        if (TextUtils.isEmpty(melviniaId)) {
            melviniaId = "YOUR_MELVINIA_BEACON_ID";
        }

        //Retrieve support number
        supportNumber = MySharedPrefUtils.getValueString(sharedPreferences, "melvinia_number", "");

        //Retrieve emergency help url
        emergencyUrl = MySharedPrefUtils.getValueString(sharedPreferences, "melvinia_emergency_url", "");

        //If it's empty, we hide the button
        if (emergencyUrl.equals("")) {
            // An empty emergency URL hides the row, so onViewClicked never opens an empty URL from
            // it.
            emergency.setVisibility(android.view.View.GONE);
        }

        BaseActivity.setFullScreenActivity(SettingsActivity.this);
        // cameFrom must be set before any back press, because onBackPressed calls equals on it.
        handleIntent();
        logSettingsPageLoaded();
        // Rows are bound before the observers below, so the first delivered values update views
        // that already hold their base state.
        populateSettings();
        // The Beacon state is reset, rebuilt with the id, logged out and then identified for
        // support, in that order, before any support screen can be opened.
        getBeaconUtil().reset(true);
        new Beacon.Builder().withContext(this).withBeaconId(melviniaId).build();
        Beacon.logout();
        getBeaconUtil().identifyForSupport();

        amazonUtils = new MyAmazonUtils(getApplicationContext(), "LOGGING_BUCKET");

        // The contact row is shown only when a support number is stored.
        contactSupport.setVisibility(!TextUtils.isEmpty(supportNumber) ? View.VISIBLE : View.GONE);

        // observe delivers the latest value as soon as the activity is at least started and again
        // on every change, and it stops with this lifecycle, so no manual removal is needed.
        bleServiceViewModel.getConnectionState().observe(this, this::updateConnectionStatus);
        bleServiceViewModel.getBatteryText().observe(this, this::onBatteryStatusChanged);
        bleServiceViewModel.getFirmwareVersion().observe(this, this::updateFirmwareVersion);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent replaces the stored intent, so handleIntent reads the new CAME_FROM rather
        // than the one from the first launch.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // The flag brackets only the super call, which is where saved view state, switch states
        // included, is restored.
        restoringState = true;
        super.onRestoreInstanceState(savedInstanceState);
        restoringState = false;
    }

    @Override
    public void onResume() {
        // Relief mode forces a disconnected Bluetooth status. Otherwise, with a bound service and
        // a connected band, the latest firmware version is requested only when no update
        // information is known yet. With no service, the service is bound.
        super.onResume();
        if (isRelief()) {
            bleServiceViewModel.setBluetoothStatus("co.prinezo.feelapp.BLE_DISCONNECTED");
        } else {
            final BleService bleService = getBleService();
            if (bleService != null &&
                    Objects.equals(bleServiceViewModel.getConnectionState().getValue(), Integer.valueOf(2))) {
                if (bleServiceViewModel.getFirmwareUpdateAvailableTimestamp().getValue() == null &&
                        MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_update_available_status", null) == null) {
                    callGetLatestVersionRequest();
                }
            } else if (bleService == null) {
                bindBleService();
            }
        }
    }

    /**
     * ButterKnife routes clicks on these ids here. Rows bound elsewhere with their own listeners,
     * such as vitals and notification patterns, are not part of this list.
     */
    @OnClick({R.id.activity_settings_back_btn, R.id.activity_settings_contact_support, R.id.activity_settings_message_support, R.id.activity_settings_support_faq, R.id.activity_settings_privacy_policy, R.id.activity_settings_service_terms, R.id.activity_settings_emergency, R.id.activity_settings_webview_close})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.activity_settings_back_btn:
                onBackPressed();
                break;
            case R.id.activity_settings_contact_support:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. supportNumber defaults to empty, and the row is hidden in
                // that case.
                if (supportNumber != null) {
                    logSettingsAction("Call support");
                    //We create an intent to call the support phone number
                    final Intent phIntent = new Intent(Intent.ACTION_DIAL);
                    phIntent.setData(Uri.parse("tel:" + supportNumber));
                    //Launch the intent
                    startActivity(phIntent);
                }
                break;
            case R.id.activity_settings_emergency:
                logSettingsAction("Emergency contact");
                openWebPage(emergencyUrl);
                break;
            case R.id.activity_settings_message_support:
                logSettingsAction("Send message to support");

                // Both Beacon forms are reset before pre-filling, so data from an earlier session
                // does not carry over.
                Beacon.prefilledFormReset();
                Beacon.contactFormReset();
                // The custom field map has a single entry, holding the participant id, which
                // defaults to 0 when absent.
                Map<Integer, String> customFieldsVal = Collections.singletonMap(14232, MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0"));

                List<String> tags = new ArrayList<>();
                Beacon.addPreFilledForm(new PreFilledForm("", "", "", customFieldsVal, tags));

                // The contact form opens only when Beacon reports itself enabled. Otherwise the
                // tap only logs the action.
                if (Beacon.isEnabled()) {
                    BeaconActivity.open(this, BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<>());
                }

                break;
            case R.id.activity_settings_privacy_policy:
                // The localized URL stored in preferences is used, and the default below is used
                // when none is stored.
                final String urlPp = MySharedPrefUtils.getValueString(sharedPreferences, "localized_privacy_policy_url", "https://policies.company.example/en/privacy-notice");
                openWebPage(urlPp);
                logSettingsAction("Privacy policy");
                break;
            case R.id.activity_settings_service_terms:
                // The terms URL contains service, so openWebPage gives it the terms title and
                // hides the close button.
                final String urlTs = MySharedPrefUtils.getValueString(sharedPreferences, "localized_terms_of_service_url", "https://policies.company.example/en/terms-of-service");
                openWebPage(urlTs);
                break;
            case R.id.activity_settings_support_faq:
                logSettingsAction("FAQ");
                if (Beacon.isEnabled()) {
                    BeaconActivity.open(this);
                }
                break;
            case R.id.activity_settings_webview_close:
                // Same reset as backing out of a non-site page: history, cache and JavaScript are
                // cleared and the settings list comes back.
                webView.clearHistory();
                webView.clearCache(true);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.setVisibility(android.view.View.GONE);
                headerTv.setText(getString(R.string.app_settings));
                scrollViewContainer.setVisibility(android.view.View.VISIBLE);
                closeWebview.setVisibility(android.view.View.GONE);
                break;
        }
    }

    /**
     * Sends the current location settings with a millisecond timestamp. On success it re-binds the
     * location rows, and on a server error or failure a popup offers to go home. Without network
     * it only shows the offline popup.
     */
    @Override
    public void updateLocationPreferences() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            //We create the request params
            LocationPreferencesModel models = new LocationPreferencesModel();
            // The timestamp is sent as a decimal string of epoch milliseconds.
            models.setTimestamp(Long.toString(System.currentTimeMillis()));
            models.setLocationTracking(formatLocationTracking());
            models.setAutoTrack(MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "auto_track_enabled", false));

            final Call<ResponseBody> call = getRestApi().sendLocationPreferences(models);
            final ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<>(SettingsActivity.this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        // Re-binding after success shows the saved values again, with each switch
                        // loaded while its listener is detached.
                        applyLocationPreferences(SettingsActivity.this);
                    } else {
                        MyPopupUtils.showPopupPosNegAction(SettingsActivity.this, "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_general), (dialog, id) -> goHomeFromLocationOffline(dialog, id), null, false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyPopupUtils.showPopupPosNegAction(SettingsActivity.this, "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_general), (dialog, id) -> goHomeFromLocationOffline(dialog, id), null, false);
                }
            };
            // A dialog is not shown while the activity is finishing, but the request is still
            // enqueued.
            if (!isFinishing()) {
                callback.showProgressDialog();
            }
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, (dialog, id) -> goHomeFromLocationOffline(dialog, id));
        }
    }

    /**
     * Time picker callback. The hour arrives as 0 to 23 and is sent unchanged.
     */
    private void onBedTimePicked(TimePicker picker, int hourOfDay, int minute) {
        changeBedTime(hourOfDay, minute);
    }

    /**
     * Wake-up picker callback, passing the picked hour and minute straight to the request.
     */
    private void onWakeUpTimePicked(TimePicker picker, int hourOfDay, int minute) {
        changeWakeUpTime(hourOfDay, minute);
    }

    /**
     * Opens the vitals screen without finishing this one.
     */
    private void openMyVitals(android.view.View view) {
        MyFunctionUtils.jump(this, MyVitalsActivity.class, false, null);
    }

    /**
     * Static helpers that only forward to the matching instance method of the given activity.
     */
    public static void applyNotificationPatterns(SettingsActivity activity, String url) {
        activity.bindNotificationPatternsRow(url);
    }

    /**
     * Static entry used by the location request callback to re-bind the location section.
     */
    public static void applyLocationPreferences(SettingsActivity activity) {
        activity.bindLocationPreferences();
    }

    /**
     * Static forwarder for settings action logging.
     */
    public static void applySettingsChange(SettingsActivity activity, String param1) {
        activity.logSettingsAction(param1);
    }

    /**
     * Static forwarder for bindSettingRow, with its parameters in the same order.
     */
    public static void applySettingRow(SettingsActivity activity, ConstraintLayout param1, String param2, Drawable param3, String param4, Integer param5, String param6, boolean param7) {
        activity.bindSettingRow(param1, param2, param3, param4, param5, param6, param7);
    }

    /**
     * Static forwarder for bindSettingRowWithDescription.
     */
    public static void applySettingRowWithDescription(SettingsActivity activity, ConstraintLayout param1, String param2, String param3) {
        activity.bindSettingRowWithDescription(param1, param2, param3);
    }

    /**
     * Positive action of the popup shown when an update is requested without a band connection. It
     * opens the BLE connection screen.
     */
    private void startBleConnectionFromPopup(DialogInterface dialog, int which) {
        openBleConnection();
    }


    /**
     * Positive action of the delete-log popup. Being static, it uses no activity state and touches
     * no views.
     */
    public static void deleteLogFileConfirmed(DialogInterface dialog, int which) {
        MyFunctionUtils.deleteLogFile();
    }

    @Override
    public void connectivityStatus(String status) {

    }

}
