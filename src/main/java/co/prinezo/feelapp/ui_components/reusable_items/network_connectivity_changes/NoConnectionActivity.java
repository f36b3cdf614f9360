/*
 * Full-screen page shown while the device is offline. The back button does nothing, so the page
 * can be left only by a Retry that finds the network back or by going to settings. onCreate
 * records when the page appeared and reports a page-loaded event to Mixpanel. A successful Retry
 * reports the outage length, measured from that moment, before finishing. ButterKnife's generated
 * binding wires the two click handlers.
 */
package co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoConnectionActivity extends BaseActivity {

    /**
     * Wall-clock start of the outage as seen by this page; sendConnectionLostEvent subtracts it
     * from the current time.
     */
    public long disconnectedAtMillis; // a property that's set in the onCreate()

    /******************
     * Initialization *
     ******************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        // Must follow setContentView, since binding looks up the click targets in the inflated
        // layout.
        ButterKnife.bind(this);

        BaseActivity.setFullScreenActivity(this);   // not showing the battery and upper panel
        disconnectedAtMillis = System.currentTimeMillis();

        //mixpanel
        sendNoConnectionPageLoadedEvent();
    }


    /*********************
     * User interactions *
     *********************/
    @OnClick(R.id.fragment_connectionError_txt_confirm)
    public void onRetryClicked(){
        // Using this Activity as an overlay page on the top, we close this page once the connection is back.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Sent before finish while disconnectedAtMillis still describes this outage.
            sendConnectionLostEvent();
            finish();
        }
        else {
            // Still offline: the page stays open and only a popup is shown.
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    @OnClick(R.id.fragment_connectionError_settings_img)
    public void onSettingsClicked(){
        MyFunctionUtils.jump(this, SettingsActivity.class, false, null);
        // Finishing here leaves settings in place of this page, and no connection-lost event is
        // sent on this path.
        finish();
    }

    /**
     * Not calling super swallows the press, so the overlay cannot be dismissed while offline.
     */
    @Override
    public void onBackPressed() {
        // back pressed does not work here
    }


    /*************
     * Mix-panel *
     *************/
    public final void sendNoConnectionPageLoadedEvent() {
        try {
            JSONObject props = new JSONObject(); props.put("Page name", "No Connection");
            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "No-connection page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            // Only a failing put lands here; problems inside track are not caught by this block.
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for No-connection page loaded action to mixpanel.", true);
        }
    }

    public final void sendConnectionLostEvent() {
        try {
            // Integer division truncates, e.g. 2999 ms elapsed gives 2 seconds.
            long disconnection_duration_in_seconds = (System.currentTimeMillis() - disconnectedAtMillis)/1000; // ms to secs
            JSONObject props = new JSONObject();
            props.put("Disconnection duration in sec", disconnection_duration_in_seconds);
            // Reads the current value held by the inherited view model's connection type at the
            // moment Retry succeeds.
            props.put("Disconnection type", bleServiceViewModel.getConnectionType().getValue());
            getMixpanelAPI().track("Internet connection lost", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Internet connection lost action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Internet connection lost action to mixpanel.", true);
        }
    }
}
