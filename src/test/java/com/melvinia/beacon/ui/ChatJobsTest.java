/*
 * Runs whole live-chat journeys against the help-desk service. The app side is driven on a
 * simulated Device from the FAQ entry in Settings to the chat screen. The service side is driven
 * through desk calls that list chats, read a chat's events, make an agent join, type, reply or end
 * the chat, end idle chats, and return stored ratings and pushes. A new chat is found by comparing
 * the newest chat id before and after the first message. Pushes the service recorded are handed to
 * the app's Firebase messaging service by hand, and notifications are checked through
 * Robolectric's NotificationManager shadow.
 */
package com.melvinia.beacon.ui;

import static com.melvinia.beacon.ui.Desk.desk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.RemoteInput;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity;
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import co.prinezo.feelapp.fcm.MyFirebaseMessagingService;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import device.Device;

/**
 * Live chat with the help desk, from the help entry in Settings, against the help-desk stand-in. The SDK's realtime
 * client makes its TLS context with the default trust managers: without Robolectric's Conscrypt provider (whose
 * default trust store is empty) those are the JVM's, which trust the stand-in's certificate (HelpDesk.start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatJobsTest {

    @SuppressWarnings("unchecked")
    private static String lastChat() throws Exception {
        List<String> ids = (List<String>) desk("chatIds");
        // Takes the last listed id as the newest chat. The result is null when the service has
        // none, which the before and after comparisons treat as no chat yet.
        return ids.isEmpty() ? null : ids.get(ids.size() - 1);
    }

    /** The chat screen, opened from the FAQ's Ask tab by a participant signed in as the email says. */
    private static Device chat(String email, boolean visitor) throws Exception {
        Device phone = SignedIn.home(email);
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        // without an identity the help desk takes the user for a visitor, whom it asks for an email
        if (visitor) Beacon.logout();
        phone.step("click:activity_settings_support_faq");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity));
        ((TabLayout) phone.current().findViewById(R.id.homeTabs)).getTabAt(1).select();
        phone.step("click:homeChatButton");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ChatActivity));
        return phone;
    }

    /** Whether the conversation shows the agent's typing dots. */
    private static boolean agentTyping(Device phone) {
        RecyclerView list = phone.current().findViewById(R.id.chatHistoryRecycler);
        // Only attached child rows are scanned, so dots on a row scrolled out of view are not
        // seen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View dots = list.getChildAt(i).findViewById(R.id.chatItemLoadingDots);
            if (dots != null && dots.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static void say(Device phone, String text) throws Exception {
        // The input id and the text are joined into one type step, followed by the send click.
        phone.step("type:chatInput=" + text);
        phone.step("click:chatSendButton");
    }

    @Test
    public void aVisitorStartsAChatWithTheirEmailSendsAMessageAndAnImageAndTheAgentJoinsTypesAndReplies()
            throws Exception {
        // Records the newest chat first, since earlier chats may already be listed, so the one
        // this test creates can be told apart.
        String before = lastChat();
        Device phone = chat("chat-visitor@example.org", true);
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("We\u2019ll be with you soon")));
        say(phone, "My wristband does not charge");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains(
                "Got it. Real quick, what\u2019s your email address? We\u2019ll use it for any follow-up messages.")));
        say(phone, "not an email");
        assertTrue(SignedIn.until(phone, () -> phone.texts().stream().anyMatch(t -> t.contains("valid email"))));
        // An invalid email is refused in the app, and no chat exists at the service yet.
        assertEquals(before, lastChat());
        say(phone, "chat-visitor@example.org");
        // Only a valid email makes the chat appear at the service. The message typed before the
        // email must then reach it, as checked below.
        assertTrue(SignedIn.until(phone, () -> lastChat() != null && !lastChat().equals(before)));
        String chatId = lastChat();
        assertTrue(SignedIn.until(phone, () -> ((String) desk("chatEvents", chatId))
                .contains("My wristband does not charge")));

        say(phone, "It stopped yesterday");
        File image = File.createTempFile("strap", ".png");
        // An 8x8 PNG in a temp file is enough for an attachment whose file name can be found among
        // the chat's events.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        phone.step("click:chatAttachButton");
        Activity screen = phone.current();
        // The attach button starts a picker for a result, which the test answers directly with the
        // file's Uri.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(SignedIn.until(phone, () -> ((String) desk("chatEvents", chatId)).contains("It stopped yesterday")
                && ((String) desk("chatEvents", chatId)).contains(image.getName())));

        // Waits until the service sees the app listening to this chat, so the agent's actions that
        // follow are delivered while the screen is open.
        assertTrue(SignedIn.until(phone, () -> (Boolean) desk("isAppListening", chatId)));
        desk("agentJoins", chatId, "Dana Whitfield");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("Dana Whitfield")));
        desk("agentTypes", chatId);
        assertTrue(SignedIn.until(phone, () -> agentTyping(phone)));
        desk("agentReplies", chatId, "Please try another cable.");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("Please try another cable.")));

        // A partial message, typed but not sent, should be enough for the service to report the
        // customer as typing.
        phone.step("type:chatInput=I will tr");
        assertTrue(SignedIn.until(phone, () -> (Boolean) desk("isCustomerTyping", chatId)));
    }

    /** A signed-in user's chat (no email asked) with an agent in it; returns the chat's id. */
    private static String chatWithAgent(Device phone, String firstMessage) throws Exception {
        // A signed-in user is not asked for an email, so the first message alone creates the chat.
        String before = lastChat();
        say(phone, firstMessage);
        assertTrue(SignedIn.until(phone, () -> lastChat() != null && !lastChat().equals(before)));
        String chatId = lastChat();
        assertTrue(SignedIn.until(phone, () -> (Boolean) desk("isAppListening", chatId)));
        desk("agentJoins", chatId, "Lee Harmon");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("Lee Harmon")));
        return chatId;
    }

    private static boolean ratingShown(Device phone) {
        // Requires the visible rating panel plus both texts. The agent's name in the question is
        // the one chatWithAgent always uses.
        return phone.current().findViewById(R.id.ratingPanel).getVisibility() == View.VISIBLE
                && phone.texts().contains("Chat ended") && phone.texts().contains("How was your chat with Lee Harmon?");
    }

    @Test
    public void theUserEndsTheChatAndRatesItWithFeedback() throws Exception {
        Device phone = chat("chat-ender@example.org", false);
        String chatId = chatWithAgent(phone, "Can I change my session time?");
        phone.step("click:btnExit");
        phone.step("click:endChat");
        assertTrue(SignedIn.until(phone, () -> ratingShown(phone)));
        // After the user ends the chat, an agent reply must fail at the service. desk surfaces
        // that failure as an InvocationTargetException whose cause is an IllegalArgumentException.
        // A normal return means the chat was still open, so the test fails explicitly.
        try {
            desk("agentReplies", chatId, "Still there?");
            throw new AssertionError("the chat is still open at the service");
        } catch (InvocationTargetException ended) {
            assertTrue(ended.getCause() instanceof IllegalArgumentException);
        }

        phone.step("click:positiveRating");
        // Clicking the read-only feedback view switches it to the editable field.
        phone.step("click:ratingFeedbackReadOnly");
        assertTrue(SignedIn.until(phone, () -> phone.current().findViewById(R.id.ratingFeedbackEditMode)
                .getVisibility() == View.VISIBLE));
        phone.step("type:ratingFeedbackEditMode=Quick and kind");
        phone.step("click:btnDone");
        // The service stores exactly the JSON the app sent: rating 1 after the positive button,
        // plus the typed comments.
        assertTrue(SignedIn.until(phone, () -> "{\"rating\":1,\"comments\":\"Quick and kind\"}"
                .equals(desk("chatRating", chatId))));
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("All done!")
                && phone.current().findViewById(R.id.ratingPanel).getVisibility() == View.GONE));
        // The confirmation button closes the chat screen.
        phone.step("click:ratingConfirmationButton");
        assertTrue(SignedIn.until(phone, () -> !(phone.current() instanceof ChatActivity)));
    }

    @Test
    public void theAgentEndsTheChat() throws Exception {
        Device phone = chat("chat-agent-ends@example.org", false);
        String chatId = chatWithAgent(phone, "Where do I find my sessions?");
        // The agent ending the chat at the service brings up the same rating panel as a user-ended
        // chat.
        desk("agentEndsChat", chatId);
        assertTrue(SignedIn.until(phone, () -> ratingShown(phone)));

        // skipped: the confirmation takes the rating's place, and nothing reaches the service
        phone.step("click:btnNoThanks");
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("All done!")
                && phone.current().findViewById(R.id.ratingPanel).getVisibility() == View.GONE));
        assertEquals(null, desk("chatRating", chatId));
    }

    /** The conversation's row showing this message. */
    private static View messageRow(Device phone, String text) {
        RecyclerView list = phone.current().findViewById(R.id.chatHistoryRecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.chatItemMessage);
            // Compares the whole message text, so a row is found only when its text is exactly
            // this string.
            if (message != null && text.equals(message.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void twoRepliesInARowShowTheAgentsAvatarOnlyOnTheFirst() throws Exception {
        Device phone = chat("chat-two-replies@example.org", false);
        String chatId = chatWithAgent(phone, "Can I pause my program?");
        desk("agentReplies", chatId, "Yes, you can.");
        assertTrue(SignedIn.until(phone, () -> messageRow(phone, "Yes, you can.") != null));
        desk("agentReplies", chatId, "Open Settings to do it.");
        assertTrue(SignedIn.until(phone, () -> messageRow(phone, "Open Settings to do it.") != null));
        // Settling lets both rows bind in their final state before the avatars' visibility is
        // read.
        SignedIn.settle(phone);

        // the follow-up sits under the first reply's avatar: its own avatar keeps its place but does not show
        assertEquals(View.VISIBLE, messageRow(phone, "Yes, you can.").findViewById(R.id.chatItemAuthorAvatar).getVisibility());
        assertEquals(View.INVISIBLE,
                messageRow(phone, "Open Settings to do it.").findViewById(R.id.chatItemAuthorAvatar).getVisibility());
        // Ending idle chats at the service closes this chat too, and the screen shows the rating.
        desk("endInactiveChats");
        assertTrue(SignedIn.until(phone, () -> ratingShown(phone)));
    }

    /** The push messages the service sent to the token, oldest first, as the app's messaging service gets them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> pushesTo(String token) throws Exception {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> push : (List<Map<String, String>>) desk("pushes")) {
            // Keeps only the pushes whose to field names this token.
            if (token.equals(push.get("to"))) out.add(push);
        }
        return out;
    }

    private static void deliver(MyFirebaseMessagingService fcm, Map<String, String> push) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("feel@push");
        // The to field only addresses the push and is left out; every other key becomes a data
        // entry of the message.
        push.forEach((k, v) -> {
            if (!k.equals("to")) message.addData(k, v);
        });
        // Calls the handler directly, as Firebase would on delivery.
        fcm.onMessageReceived(message.build());
    }

    @Test
    public void chatRepliesAndTheEndArriveAsPushesTheReplyIsAnsweredInlineAndOpensTheChat() throws Exception {
        Device phone = chat("chat-push@example.org", false);
        // The messaging service gets its token before the chat starts, and the pushes below are
        // expected under that token.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onNewToken("fcm-chat-push");
        String chatId = chatWithAgent(phone, "Is my data kept private?");
        // The chat screen is left before the agent replies, and the reply is then expected as a
        // push.
        phone.step("click:btnBack");

        desk("agentReplies", chatId, "Yes, it stays with your provider.");
        assertTrue(SignedIn.until(phone, () -> pushesTo("fcm-chat-push").size() == 1));
        deliver(fcm, pushesTo("fcm-chat-push").get(0));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(SignedIn.until(phone, () -> shadowOf(manager).getAllNotifications().size() == 1));
        Notification reply = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Yes, it stays with your provider.", shadowOf(reply).getContentText().toString());
        // The inline-reply action is the one with remote inputs. orElseThrow fails the test if
        // there is none.
        Notification.Action inline = Arrays.stream(reply.actions).filter(a -> a.getRemoteInputs() != null).findFirst()
                .orElseThrow();
        // Puts the typed text under the first remote input's result key in an intent, then sends
        // the action's PendingIntent with it, as the notification shade does after a user types a
        // reply.
        Bundle typed = new Bundle();
        typed.putCharSequence(inline.getRemoteInputs()[0].getResultKey(), "Thanks, that helps.");
        Intent answer = new Intent();
        RemoteInput.addResultsToIntent(inline.getRemoteInputs(), answer, typed);
        inline.actionIntent.send(RuntimeEnvironment.getApplication(), 0, answer);
        // The inline answer must reach the chat at the service.
        assertTrue(SignedIn.until(phone, () -> ((String) desk("chatEvents", chatId)).contains("Thanks, that helps.")));

        desk("agentEndsChat", chatId);
        // The chat's end is the second push to this token.
        assertTrue(SignedIn.until(phone, () -> pushesTo("fcm-chat-push").size() == 2));
        deliver(fcm, pushesTo("fcm-chat-push").get(1));
        assertTrue(SignedIn.until(phone, () -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "The chat has ended".equals(String.valueOf(shadowOf(n).getContentText())))));

        // Opening the reply notification's saved content intent must lead back to the chat with
        // its earlier reply.
        SignedIn.open(phone, shadowOf(reply.contentIntent).getSavedIntent());
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ChatActivity
                && phone.texts().contains("Yes, it stays with your provider.")));
    }

    @Test
    public void aChatLeftIdleEndsForInactivityWithItsNotification() throws Exception {
        Device phone = chat("chat-idle@example.org", false);
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onNewToken("fcm-chat-idle");
        chatWithAgent(phone, "How long do sessions last?");
        desk("endInactiveChats");
        assertTrue(SignedIn.until(phone, () -> ratingShown(phone)));

        // A single push to this token is expected only after the ended chat screen has been left.
        phone.step("click:btnBack");
        assertTrue(SignedIn.until(phone, () -> pushesTo("fcm-chat-idle").size() == 1));
        deliver(fcm, pushesTo("fcm-chat-idle").get(0));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification follows: the one for the chat ended by inactivity.
        assertTrue(SignedIn.until(phone, () -> shadowOf(manager).getAllNotifications().size() == 1));
    }
}
