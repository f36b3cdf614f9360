/*
 * Feeds messages straight to the app's Firebase messaging service and reads the results from
 * Robolectric's notification manager shadow. A message with a title, body and deep_link shows one
 * notification whose content intent targets ParseDeepLinkActivity with the link as its data. A
 * message with a conversationId goes to the help-desk SDK, whose init provider has to be set up
 * first. The third test creates a moment on the backend, delivers an interactive yes/no push,
 * presses the second action and polls until the moment has feedback.
 */
package co.prinezo.feelapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import co.prinezo.feelapp.ui_components.SignedIn;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** A push message of the app's own shows a notification that opens the screen its link names; a moment push's "No" rejects the moment. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushMessagesTest {

    @Test
    public void anAppMessageShowsANotificationThatOpensItsScreen() {
        // Each test gets a fresh application, so the notification list starts empty and a count of
        // 1 means this message alone.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("feel@push").addData("title", "Time to check in")
                .addData("body", "How do you feel?").addData("deep_link", "feel://deeplink/emotions").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Time to check in", shadowOf(shown.get(0)).getContentTitle().toString());
        // getSavedIntent reads the intent the PendingIntent was built from, without sending it.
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
        // The shown text is the message body.
        assertEquals("We are sending you a new strap.", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void aMomentPushAnsweredNoMarksTheMomentRejected() throws Exception {
        Device phone = SignedIn.home("moment-push@example.org");
        Context app = RuntimeEnvironment.getApplication();
        // The response is parsed from after its first space, where the result of call holds the
        // body.
        String moment = SignedIn.call("POST", "user/moment?Feeling=happy", "{}", app);
        // The moment's created value identifies it in the later queries and in the push's action
        // payload.
        String created = JsonParser.parseString(moment.substring(moment.indexOf(' ') + 1)).getAsJsonObject().get("created").getAsString();
        // The receiver instance is taken from those registered for the push-received broadcast in
        // the app's category, so its fields can be checked after delivery.
        MyAirshipReceiver receiver = (MyAirshipReceiver) shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(PushManager.ACTION_PUSH_RECEIVED).addCategory(app.getPackageName())).get(0);

        UAirship.shared().getPushManager().deliver(UAirship.shared().getChannel().getId(), Map.of(
                PushManager.EXTRA_ALERT, "Were you happy just now?", PushManager.EXTRA_INTERACTIVE_TYPE, "ua_yes_no_background",
                PushManager.EXTRA_INTERACTIVE_ACTIONS, "{\"no\": {\"moment_action\": \"" + created + "\"}}"));
        phone.step("wait:500");
        // the app's receiver got the push and tracked it with the Mixpanel it was handed
        assertNotNull(receiver.mMixpanelAPI);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> "Were you happy just now?".equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().get();
        // Index 1 is the second action of the yes/no type, checked here to be No before it is
        // sent.
        assertEquals("No", shown.actions[1].title.toString());
        shown.actions[1].actionIntent.send();
        // Polls the backend until the moment has feedback, so the check below does not race the
        // background action.
        SignedIn.until(phone, () -> SignedIn.get("user/moment?Created=" + created).getAsJsonObject().has("feedback"));
        assertEquals("rejected", SignedIn.get("user/moment?Created=" + created).getAsJsonObject().get("feedback").getAsString());
    }
}
