/*
 * Runs a firmware over-the-air update screen. onCreate makes the window full screen and keeps the
 * display on. It then logs "Firmware update started" with the firmware version from
 * bleServiceViewModel and places the fragment tagged "OTA_UPDATE_PROCESS" in the activity_ota_root
 * container. Back presses are routed by the tag of the fragment in that container. The cancel and
 * completed analytics methods are public so that code outside this class can report those
 * outcomes.
 */
package co.prinezo.feelapp.ui_components.ota;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaActivity extends BaseBleConnectivityActivity {

    @Override
    public void connectivityStatus(String connectionState) {
    }

    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The back stack count is only logged; it does not affect which branch runs.
        int backstackCount = fragmentManager.getBackStackEntryCount();
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + backstackCount, false);

        Fragment fragment = fragmentManager.findFragmentById(R.id.activity_ota_root);

        // A fragment without a tag, or an empty container, also leaves back doing nothing.
        if (fragment!=null && fragment.getTag()!=null) {
            if (fragment.getTag().equals("OTA_SUCCESS")) {
                // After success, the home screen is opened with FLAG_ACTIVITY_CLEAR_TOP, and this
                // activity is finished.
                MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
                this.finish();
            }
            if (fragment.getTag().equals("OTA_ERROR")) {
                // After an error, the activity only finishes, which returns to whatever activity
                // lies below it.
                this.finish();
            }
            if (fragment.getTag().equals("OTA_CANCEL")) {
                // After a cancel, the settings screen is reopened with FLAG_ACTIVITY_CLEAR_TOP
                // before this activity finishes.
                MyFunctionUtils.jump(this, SettingsActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ota);
        // Binds any ButterKnife-annotated members after the layout is set.
        ButterKnife.bind(this);

        BaseActivity.setFullScreenActivity(this);

        //Keep the screen on during the update
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The start event is sent before the update fragment opens, with "Update button" as the
        // entry point.
        logMixpanelFirmwareUpdateStarted("Update button", bleServiceViewModel.getFirmwareVersion().getValue());

        // The tag given here is what onBackPressed checks, and while this fragment is shown that
        // check finds no match.
        openFragment(R.id.activity_ota_root, "OTA_UPDATE_PROCESS",false);
        logMixpanelOtaPageLoaded();
    }

    private void logMixpanelOtaPageLoaded() {
        try {
            JSONObject props = new JSONObject();
            props.put("Page name", "OTA Update");

            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "OTA page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for OTA page loaded action to mixpanel.", true);
        }
    }

    /**
     * Records a cancel together with the caller's entry point. A JSONException is only logged.
     */
    public void logMixpanelFirmwareUpdateCanceled(String entryPoint) {
        try {
            JSONObject props = new JSONObject();
            props.put("Entry point", entryPoint);

            getMixpanelAPI().track("Firmware update canceled", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Firmware update canceled sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Firmware update canceled to mixpanel.", true);
        }
    }

    public void logMixpanelFirmwareUpdateCompleted() {
        try {
            JSONObject props = new JSONObject();
            props.put("", "");

            getMixpanelAPI().track("Firmware update completed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Firmware update completed sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Firmware update completed to mixpanel.", true);
        }
    }

    /**
     * Both properties go into one event; a JSON failure only produces an error log line.
     */
    public void logMixpanelFirmwareUpdateStarted(String entryPoint, String currentFirmwareVersion) {
        try {
            JSONObject props = new JSONObject();
            props.put("Entry point", entryPoint);
            props.put("Current firmware version", currentFirmwareVersion);

            getMixpanelAPI().track("Firmware update started", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Firmware update started sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Firmware update started to mixpanel.", true);
        }
    }
}
