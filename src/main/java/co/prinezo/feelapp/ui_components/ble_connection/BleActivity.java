/*
 * Hosts the wristband connection flow. It shows a loader on create, and each status passed to
 * connectivityStatus hides the loader and opens the matching fragment in the activity root. A
 * CAME_FROM extra decides the back-button behaviour and the analytics entry point. On the intro
 * step it may offer to open Xiaomi or Huawei auto-start settings, storing the popup's checkbox
 * state in custom_launcher_pref. On destroy it stops the BLE service when no device is connected.
 */
package co.prinezo.feelapp.ui_components.ble_connection;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BleActivity extends BaseBleConnectivityActivity
{
    /** Variables */
    public boolean checkboxChecked;
    /**
     * True when the launching intent carried a CAME_FROM extra, whatever its value; set in
     * onCreate.
     */
    public boolean cameFromExtras;

    /** Class Methods */

    // Video fragment goes back normally; otherwise finish or ask to close the app
    @Override
    public void onBackPressed()
    {
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + getSupportFragmentManager().getBackStackEntryCount(), false);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ble_activity_root);
        // Only the fragment tagged "BLE_VIDEO" in the root container gets the default back
        // handling.
        if (fragment != null && fragment.getTag() != null && fragment.getTag().equals("BLE_VIDEO"))
            super.onBackPressed();
        else
        {
            // When opened with CAME_FROM, back just closes this screen; otherwise back asks
            // whether to close the app.
            if (cameFromExtras)
                finish();
            else
                showCloseAppPopup();
        }
    }

    @Override
    public void connectivityStatus(String bluetoothStatus)
    {
        hideLoader();
        // bluetoothStatus must be non-null because equals is called on it; the auto-start prompt
        // is offered only on the intro step.
        if (bluetoothStatus.equals("BLE_CONNECTION_STEP_1_INTRO"))
            showAutoStartPopup();

        // The status string itself is passed as the key to openFragment for the ble_activity_root
        // container, for every status including the intro.
        openFragment(R.id.ble_activity_root, bluetoothStatus, false);
    }

    // Ask for auto-start permission on Xiaomi and Huawei phones
    public final void showAutoStartPopup()
    {
        // Any stored value stops the prompt, and setCustomLauncherPref stores only "Checked" as a
        // value; an unchecked box writes null instead.
        String value = MySharedPrefUtils.getValueString(getSharedPreferences(), "custom_launcher_pref", null);
        if (value != null)
            return;

        Intent intent = new Intent();
        String packageName;
        String activityName;
        // Build.MANUFACTURER is compared ignoring case, and any other manufacturer returns without
        // a prompt.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi"))
        {
            packageName = "com.miui.securitycenter";
            activityName = "com.miui.permcenter.autostart.AutoStartManagementActivity";
        }
        else if (Build.MANUFACTURER.equalsIgnoreCase("huawei"))
        {
            packageName = "com.huawei.systemmanager";
            // Android 9 (P) and newer use a different startup-manager activity from older Huawei
            // builds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                activityName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
            else
                activityName = "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity";
        }
        else
            return;

        // The chosen package and activity names are captured by the positive-button lambda, and
        // checkbox changes are kept in checkboxChecked until a button is pressed.
        final BleActivity activity = this;
        MyPopupUtils.showPopupPosNegActionWithCheckBox(this, "APP_ICON", getString(R.string.action_required), getString(R.string.autostart_msg),
                (buttonView, isChecked) -> activity.onCheckboxChanged(buttonView, isChecked),
                (dialog, which) -> activity.openAutoStartSettings(intent, packageName, activityName, dialog, which),
                (dialog, which) -> activity.onAutoStartDeclined(dialog, which));
    }

    private void onCheckboxChanged(CompoundButton buttonView, boolean isChecked)
    {
        checkboxChecked = isChecked;
    }

    private void onAutoStartDeclined(DialogInterface dialogInterface, int i)
    {
        // Declining still records the checkbox, so a checked box stops future prompts whichever
        // button is pressed.
        setCustomLauncherPref(checkboxChecked);
        dialogInterface.dismiss();
    }

    private void openAutoStartSettings(Intent intent, String packageName, String activityName, DialogInterface dialogInterface, int i)
    {
        try
        {
            // The preference is saved before launching, so it is kept even when the settings
            // activity cannot be started.
            setCustomLauncherPref(checkboxChecked);
            intent.setComponent(new ComponentName(packageName, activityName));
            // startActivity throws, for example ActivityNotFoundException, when the component does
            // not exist on this device; the catch then only dismisses the dialog.
            startActivity(intent);
        } catch (Exception e)
        {
            dialogInterface.dismiss();
        }
        dialogInterface.dismiss();
    }

    public final void setCustomLauncherPref(boolean isChecked)
    {
        if (isChecked)
            MySharedPrefUtils.setValueString(sharedPreferences, "custom_launcher_pref", "Checked");
        else
            MySharedPrefUtils.setValueString(sharedPreferences, "custom_launcher_pref", null);
    }

    public final void sendConnectionInitEvent()
    {
        String entryPoint;
        String message;

        // Entry point: a CAME_FROM extra means settings; otherwise an unset
        // has_shown_enable_notif_pop_up flag means the first-run intro, and a set flag means
        // login.
        if (hasExtras())
        {
            entryPoint = "App Settings";
            message = "Wristband connection init from settings";
        }
        else if (!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "has_shown_enable_notif_pop_up", false))
        {
            entryPoint = "FTUE";
            message = "Wristband connection complete (from intro flow)";
        }
        else
        {
            entryPoint = "Login";
            message = "Wristband connection complete (from login flow)";
        }

        try
        {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("Entry point", entryPoint);
            // Building the JSON can throw JSONException; in that case nothing is tracked and only
            // an error is logged.
            getMixpanelAPI().track("Connect to wristband initialized", eventProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", message + " action sent to mixpanel.", false);
        } catch (JSONException exception)
        {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + message + " action to mixpanel.", true);
        }
    }

    public boolean hasExtras()
    {
        return cameFromExtras;
    }


    /** Cycle Methods */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble);
        checkboxChecked = false;
        cameFromExtras = false;

        Bundle bundle = this.getIntent().getExtras();
        // Only the presence of the key matters; its value is never read.
        if (bundle != null && bundle.containsKey("CAME_FROM"))
            cameFromExtras = true;

        setLoadingMessage(getString(R.string.init));
        // The loader stays visible until the first connectivityStatus call hides it.
        showLoader();

        Log.d("BLE TWO TIMES", "*************  " + new Exception());

        // Sent from onCreate, so each new instance of this activity sends one init event.
        sendConnectionInitEvent();
        setFullScreenActivity(this);
    }

    @Override
    public void onDestroy()
    {
        // 0 is BluetoothGatt's disconnected state; the service is stopped only then, so a
        // connected service keeps running after this screen closes. getValue() must be non-null
        // here.
        if (bleServiceViewModel.getConnectionState().getValue().equals(0)
                && getBleService() != null)
            getBleService().stopService();
        super.onDestroy();
    }
}
