package co.prinezo.feelapp.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.prinezo.feelapp.FeelApplication;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Inject;

/**
 * Receives the push service's broadcasts for each push notification and reports it to Mixpanel.
 */
public class MyAirshipReceiver extends BroadcastReceiver {

    @Inject
    public MixpanelAPI mMixpanelAPI;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((FeelApplication) context.getApplicationContext()).getAppComponent().inject(this);
        mMixpanelAPI.track("Push notification received");
    }
}
