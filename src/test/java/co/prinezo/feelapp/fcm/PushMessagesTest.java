package co.prinezo.feelapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A push message of the app's own shows a notification that opens the screen its link names. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushMessagesTest {

    @Test
    public void anAppMessageShowsANotificationThatOpensItsScreen() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("feel@push").addData("title", "Time to check in")
                .addData("body", "How do you feel?").addData("deep_link", "feel://deeplink/emotions").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Time to check in", shadowOf(shown.get(0)).getContentTitle().toString());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ParseDeepLinkActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("feel://deeplink/emotions", opens.getDataString());
    }

    @Test
    public void aHelpDeskReplyGoesToTheHelpDeskAndShowsItsNotification() {
        // as the app's process starts on a phone, the help-desk SDK's init provider from the manifest runs first
        Robolectric.setupContentProvider(com.melvinia.beacon.BeaconInitProvider.class, "co.prinezo.feelapp.hs.beacon.init");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("feel@push").addData("conversationId", "101")
                .addData("title", "Strap broke").addData("body", "We are sending you a new strap.").addData("agentName", "Mia").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("We are sending you a new strap.", shadowOf(shown.get(0)).getContentText().toString());
    }
}
