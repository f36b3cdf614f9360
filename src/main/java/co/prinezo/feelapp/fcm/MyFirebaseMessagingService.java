/*
 * Handles two Firebase callbacks. A new token is handed to the Beacon SDK. Each incoming message
 * is sorted by its data map alone: Beacon messages are tracked, logged and given to
 * BeaconPushNotificationsProcessor, and every other message becomes a notification on the
 * app_messages channel. The injection in onCreate must fill the fields before any message arrives,
 * because onMessageReceived dereferences mixpanel.
 */
package co.prinezo.feelapp.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SplashActivity;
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
 * notifications, reporting each one to Mixpanel; other messages are the app's own notifications.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A channel id; from Android 8 each notification must name an existing channel, which
     * showAppNotification creates first.
     */
    private static final String APP_CHANNEL_ID = "app_messages";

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
        // super.onCreate runs before injection; both must finish before the message callbacks,
        // which need the injected fields.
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
        // Only the data map decides the route, so a message with a notification block but Beacon
        // data still goes to the Beacon processor.
        if (BeaconPushNotificationsProcessor.isBeaconNotification(data)) {
            mixpanel.track("Melvinia notification received");
            MyFunctionUtils.printLog("feel-app-mixpanel", "Melvinia notification received sent to mixpanel.", false);
            new BeaconPushNotificationsProcessor().process(this, data);
        } else {
            showAppNotification(remoteMessage.getNotification(), data);
        }
    }

    /**
     * An app message: its title and text, opening the screen its deep link names (through
     * ParseDeepLinkActivity), or the app when it has none.
     */
    private void showAppNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        // When the message has a notification block, its title and body win even if they are null,
        // and data "title"/"body" are used only without one. For example, a data-only message with
        // title "Hi" shows "Hi".
        String title = notification != null ? notification.getTitle() : data.get("title");
        String text = notification != null ? notification.getBody() : data.get("body");
        String link = data.get("deep_link");
        // With a link, the intent carries ACTION_VIEW and the parsed Uri but is sent explicitly to
        // ParseDeepLinkActivity. Without one, it just starts SplashActivity.
        Intent open = link != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(link), this, ParseDeepLinkActivity.class)
                : new Intent(this, SplashActivity.class);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating one that already exists doesn't make a
        // second one, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(APP_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is the current time in milliseconds cut to an int, so messages shown in different
        // milliseconds stack instead of replacing each other. All PendingIntents share request
        // code 0, so they differ only through their intent's data: each deep link keeps its own
        // target, while linkless ones share one. FLAG_IMMUTABLE is required when targeting Android
        // 12 and later.
        manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, APP_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
