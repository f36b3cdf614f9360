package co.prinezo.feelapp.fcm;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.ui.BeaconPushNotificationsProcessor;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Map;

import javax.inject.Inject;

/**
 * Receives Firebase messages: hands the token to the help-desk SDK and shows its chat
 * notifications, reporting each one to Mixpanel.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    public RestApi restApi;

    @Inject
    public MixpanelAPI mixpanel;

    @Inject
    public BeaconUtil beaconUtil;

    @Inject
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        ((FeelApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Beacon.setFirebaseCloudMessagingToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        if (BeaconPushNotificationsProcessor.isBeaconNotification(data)) {
            mixpanel.track("Melvinia notification received");
            MyFunctionUtils.printLog("feel-app-mixpanel", "Melvinia notification received sent to mixpanel.", false);
            new BeaconPushNotificationsProcessor().process(this, data);
        }
    }
}
