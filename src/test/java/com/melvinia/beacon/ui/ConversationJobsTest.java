/*
 * Drives the app's help-desk screens end to end under Robolectric. Each test starts from a phone
 * signed in by SignedIn.home and steps it through the home menu, settings or the mood ball into
 * the conversation list, a thread, or the contact form. Conversations and agent replies are put on
 * the help-desk service beforehand, over its REST URL and through Desk.desk. Desk.desk also reads
 * back what the app created, so a test compares the service's conversation id lists before and
 * after a send. Small helpers lay lists out tall, collect visible texts, make cache files and hand
 * them back as the document picker's result.
 */
package com.melvinia.beacon.ui;

import static com.melvinia.beacon.ui.Desk.desk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.BeaconKoinModules;
import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity;
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity;
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity;
import com.melvinia.beacon.model.BeaconScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.FeelEmotionSeekbar;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import device.Device;

/** Previous messages, a conversation and its reply, and the contact form, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConversationJobsTest {

    /**
     * Loads the help-desk class by name through the system class loader and calls its static
     * start(), as Desk.desk does, to get the object whose public conversationsPageSize field is
     * then set.
     */
    private static void setPageSize(int size) throws Exception {
        Class<?> c = ClassLoader.getSystemClassLoader().loadClass("helpdesk.HelpDesk");
        c.getField("conversationsPageSize").setInt(c.getMethod("start").invoke(null), size);
    }

    /** A conversation the customer started elsewhere (the service's web form), created over the service's API. */
    private static long startConversation(String email, String subject, String message) throws Exception {
        // The URL is the helpdesk.restUrl system property with the path appended by plain
        // concatenation, so the property has to end in a slash for the two to join.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("helpdesk.restUrl") + "feel-support/conversations")
                .openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        // The Authorization header names the customer by EMAIL with a web device id; the app later
        // lists the conversation under that identity.
        c.setRequestProperty("Authorization", "Beacon Email=" + email + ",DeviceId=web");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // The JSON body is built by concatenation without escaping, so SUBJECT and MESSAGE
            // must not contain double quotes, backslashes or line breaks.
            os.write(("{\"subject\":\"" + subject + "\",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 201 fails the test here, before the Resource-ID header is read.
        assertEquals(201, c.getResponseCode());
        // The id of the new conversation comes back in the Resource-ID header; it is the value
        // agentRepliesToConversation takes.
        return Long.parseLong(c.getHeaderField("Resource-ID"));
    }

    /**
     * Measures and lays out the list at exactly 720 by 20000 pixels, far taller than a phone
     * screen. A RecyclerView only has views for the rows that fit, so rows past the fold would be
     * missing from texts() and find(), and findViewHolderForAdapterPosition would return null for
     * them.
     */
    private static RecyclerView tall(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /**
     * Depth-first search for the first TextView whose text equals TEXT exactly. Unlike Device's
     * lookup, it does not check visibility. It returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Adds the non-empty texts of visible views to OUT in depth-first order. A hidden view also
     * hides its whole subtree. Unlike Device.texts, EditText content is added without brackets and
     * hints are skipped.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * The visible texts of the current screen's beaconList after laying it out tall, so an
     * assertion sees every row the adapter holds, not only the first screenful.
     */
    private static List<String> list(Device phone) {
        return texts(tall(phone.current().findViewById(R.id.beaconList)), new ArrayList<>());
    }

    /** A file of SIZE bytes in the app's cache, as a file picker hands it. */
    private static File file(Activity a, String name, long size) throws Exception {
        // Registers a MIME type for everything after the first dot of NAME: text/plain when NAME
        // ends in .txt, video/mp4 otherwise. For example, "sleep-log.txt" maps "txt" to
        // text/plain.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(name.substring(name.indexOf('.') + 1),
                name.endsWith(".txt") ? "text/plain" : "video/mp4");
        // The file goes in the activity's cache directory, replacing an earlier file of the same
        // name.
        File f = new File(a.getCacheDir(), name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength fixes the size first, so a large file is mostly zero bytes after its
            // leading text. The text written at offset 0 lets a downloaded copy be recognised by
            // how it starts. If SIZE is shorter than the text, the write extends the file: "a.txt"
            // asked at 10 bytes ends at 17 ("contents of a.txt").
            r.setLength(size);
            r.seek(0);
            r.write(("contents of " + name).getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** Taps the attach button and picks the file in the document picker it opens. */
    private static void attach(Device phone, String button, File f) throws Exception {
        // BUTTON is a resource name such as replyAttach, resolved to an id in the activity's own
        // package at run time.
        Activity a = phone.current();
        a.findViewById(a.getResources().getIdentifier(button, "id", a.getPackageName())).performClick();
        // Lets 300 ms of looper time pass so the click's picker request is started before a result
        // is delivered to it.
        phone.step("wait:300");
        // Robolectric hands a result to the request started with an equal intent, so this intent
        // carries the action, category and type the attach button starts the picker with.
        Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Settling lets the app read the picked file and show it before the caller checks the
        // screen.
        SignedIn.settle(phone);
    }

    /** Opens the messages from home's menu, then the one conversation there (SUBJECT), until it shows SHOWN. */
    private static void openOnlyConversation(Device phone, String subject, String shown) throws Exception {
        // The cast requires the phone to be on the home screen, where SignedIn.home leaves it.
        HomeScreenActivity home = (HomeScreenActivity) phone.current();
        phone.step("click:activity_home_tab_more");
        // The burger menu list is laid out tall so that the item tagged burger_item_messaging has
        // a view to click.
        tall(home.findViewById(co.prinezo.feelapp.R.id.burger_menu_rv)).findViewWithTag("burger_item_messaging").performClick();
        // Polls until the conversation list is on top and one of its rows shows SUBJECT.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ConversationsActivity && list(phone).contains(subject)));
        ((RecyclerView) phone.current().findViewById(R.id.beaconList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only row 0 is opened, so this helper fits a customer who has a single conversation.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ConversationActivity && list(phone).contains(shown)));
    }

    /**
     * Five replies and a page size of 1 force the app to load more than one page at both levels.
     * The list has two conversations at one per page, and the thread has six messages at five per
     * page.
     */
    @Test
    public void theHomeMenusMessagesPageThroughTheConversationsWhichShowThreadsTakeAReplyWithAFileAndStayRead() throws Exception {
        // Signs in with this address. The conversations below are created under the provider
        // identity derived from it, not under the address itself.
        Device phone = SignedIn.home("conv-menu@example.org");
        // the provider's identity of the participant (BeaconUtil.identifyForProvider)
        String customer = "conv-menu+FEEL-1003@providers.example.org";
        // Two conversations, only the second of which gets answered, so their order and unread
        // marks can be told apart.
        startConversation(customer, "Sleep questions", "I wake up at night.");
        long asked = startConversation(customer, "Strap size", "Which strap fits a small wrist?");
        // Five agent replies plus the customer's question make six threads. At five threads a
        // page, the question is the one left for the second page.
        for (int i = 1; i <= 5; i++) desk("agentRepliesToConversation", asked, "Sam Agent", "Answer part " + i);
        // The page size is set after the data exists and before the list opens, so the list must
        // fetch a second page to show both conversations.
        setPageSize(1);
        // finally puts the page size back even when an assertion fails, so the change does not
        // outlast this test.
        try {
            HomeScreenActivity home = (HomeScreenActivity) phone.current();
            phone.step("click:activity_home_tab_more");
            tall(home.findViewById(co.prinezo.feelapp.R.id.burger_menu_rv)).findViewWithTag("burger_item_messaging").performClick();
            // Waiting for "Sleep questions", which is not the first row, shows that the second
            // page was fetched. The screen's texts are the failure message.
            assertTrue(phone.texts().toString(), SignedIn.until(phone, () -> phone.current() instanceof ConversationsActivity
                    && list(phone).contains("Sleep questions")));
            // one conversation a page: the second came with the next page; the answered one is first and unread
            List<String> rows = list(phone);
            // The answered conversation must sit at index 0 of the collected texts, ahead of the
            // other one.
            assertTrue(rows.toString(), rows.indexOf("Strap size") == 0);
            RecyclerView conversations = phone.current().findViewById(R.id.beaconList);
            // Before the thread is opened, the unread indicator of the first row shows.
            assertEquals(View.VISIBLE, conversations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unreadIndicator).getVisibility());

            // Opening row 0 shows the newest reply; the wait lasts until "Answer part 5" appears.
            conversations.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ConversationActivity
                    && list(phone).contains("Answer part 5")));
            // five threads a page: the customer's first message is behind "show more"
            assertFalse(list(phone).contains("Which strap fits a small wrist?"));
            // "Show more" is found by its exact text in the tall list and clicked to fetch the
            // older threads.
            find(tall(phone.current().findViewById(R.id.beaconList)), "Show more").performClick();
            assertTrue(SignedIn.until(phone, () -> list(phone).contains("Which strap fits a small wrist?")));

            // A 64-byte text file, large enough to hold its leading text "contents of
            // sleep-log.txt".
            File log = file(phone.current(), "sleep-log.txt", 64);
            attach(phone, "replyAttach", log);
            // The file name must appear on screen, attached, before the reply text is typed and
            // sent.
            assertTrue(SignedIn.until(phone, () -> phone.texts().contains("sleep-log.txt")));
            // Types the reply text into the replyText field.
            phone.step("type:replyText=Here is my sleep log.");
            // Sends the reply with its attachment.
            phone.step("click:replySend");
            // The sent reply shows both its text and its file's name in the thread.
            assertTrue(SignedIn.until(phone, () -> list(phone).contains("Here is my sleep log.")
                    && list(phone).contains("sleep-log.txt")));

            // the reply's file downloads from the service
            find(tall(phone.current().findViewById(R.id.beaconList)), "sleep-log.txt").performClick();
            // (into the cache of the context the SDK started with: the first test's, when the JVM ran others before)
            Context sdk = BeaconKoinModules.KoinHolder.getKoinApplication().getKoin()
                    .get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
            // Downloads land in a "beacon" folder under the cache directory of the context the SDK
            // holds, not the current activity's.
            File downloads = new File(sdk.getCacheDir(), "beacon");
            // Any file whose name starts with "sleep-log" counts, so the check does not depend on
            // the exact name the download is saved under.
            java.io.FileFilter downloaded = f -> f.getName().startsWith("sleep-log");
            // listFiles returns null while the folder does not exist yet, hence the null check
            // before reading the length.
            assertTrue(SignedIn.until(phone, () -> downloads.listFiles(downloaded) != null && downloads.listFiles(downloaded).length > 0));
            // The first matching file must start with the text file() wrote, which shows that the
            // uploaded bytes came back.
            assertTrue(new String(Files.readAllBytes(downloads.listFiles(downloaded)[0].toPath()), StandardCharsets.UTF_8)
                    .startsWith("contents of sleep-log.txt"));

            // read once shown: back in the list the mark is off, and it stays off
            phone.step("back");
            // Leaving the thread returns to the conversation list.
            assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ConversationsActivity));
            // Waits until the first row's unread indicator is no longer visible, now that the
            // thread has been shown.
            assertTrue(SignedIn.until(phone, () -> ((RecyclerView) phone.current().findViewById(R.id.beaconList))
                    .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unreadIndicator).getVisibility() != View.VISIBLE));
        } finally {
            // Sets the page size back to 10 for the tests that follow.
            setPageSize(10);
        }
    }

    /**
     * A file name with only two characters before its dot must still download and open.
     */
    @Test
    public void aReplysFileWithAShortNameDownloadsAndOpens() throws Exception {
        // Signs in with the address whose provider identity is used below.
        Device phone = SignedIn.home("conv-short-file@example.org");
        // The provider identity is written out as the signed-in address with the same suffix used
        // in the first test.
        long asked = startConversation("conv-short-file+FEEL-1003@providers.example.org", "My notes", "Can I send my notes?");
        desk("agentRepliesToConversation", asked, "Sam Agent", "Yes, attach them here.");
        // Opens the single conversation and waits for the agent's reply text.
        openOnlyConversation(phone, "My notes", "Yes, attach them here.");

        // "cv.txt" has two characters before its dot, which is the case under test.
        attach(phone, "replyAttach", file(phone.current(), "cv.txt", 64));
        phone.step("type:replyText=Here they are.");
        phone.step("click:replySend");
        // The reply shows both its text and the file name before the file is tapped.
        assertTrue(SignedIn.until(phone, () -> list(phone).contains("Here they are.") && list(phone).contains("cv.txt")));

        // a name shorter than three characters before its dot downloads all the same and is handed to a viewer
        find(tall(phone.current().findViewById(R.id.beaconList)), "cv.txt").performClick();
        // replyStatus is taken before the wait so the same view is checked throughout.
        TextView status = phone.current().findViewById(R.id.replyStatus);
        // Success is the status view going GONE once the file has been handed on.
        boolean opened = SignedIn.until(phone, () -> status.getVisibility() == View.GONE);
        // The status text is the failure message, so a failed open shows what the screen reported.
        assertTrue(status.getText().toString(), opened);
    }

    /**
     * Both a bare web address and an HTML link in a reply must open.
     */
    @Test
    public void aBareWebAddressInAReplyOpensLikeTheRepliesHtmlLink() throws Exception {
        // Signs in with the address whose provider identity is used below.
        Device phone = SignedIn.home("conv-links@example.org");
        // The customer's conversation, created before the agent replies.
        long asked = startConversation("conv-links+FEEL-1003@providers.example.org", "Charger", "Where can I get a charger?");
        // The reply mixes an HTML anchor with a bare www address in plain text.
        desk("agentRepliesToConversation", asked, "Sam Agent", "See <a href=\"https://shop.example/charger\">the shop</a> or www.example.org/help");
        // The anchor renders as its text "the shop", with the markup removed.
        String shown = "See the shop or www.example.org/help";
        // Opens the single conversation and waits for the rendered reply text.
        openOnlyConversation(phone, "Charger", shown);

        // The reply body is found by its full rendered text.
        TextView body = (TextView) find(tall(phone.current().findViewById(R.id.beaconList)), shown);
        // The cast requires the text to be Spanned, which is how the links are carried.
        Spanned text = (Spanned) body.getText();
        List<String> opened = new ArrayList<>();
        // Clicks every clickable span. Each click starts an activity that Robolectric records, and
        // getNextStartedActivity takes it off the queue in click order.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(body);
            opened.add(shadowOf(phone.current()).getNextStartedActivity().getDataString());
        }
        // Sorting removes the span order from the check. "http:" sorts before "https:" because ':'
        // comes before 's'.
        opened.sort(null);
        assertEquals(List.of("http://www.example.org/help", "https://shop.example/charger"), opened);
    }

    @Test
    public void theContactFormFromSettingsTakesTheParticipantIdCustomFieldsUpToThreeFilesKeepsItsDraftAndCreatesTheConversation() throws Exception {
        // Signs in with the address whose participant id prefills the form.
        Device phone = SignedIn.home("conv-form@example.org");
        // Opens the settings screen.
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        // Opens the contact form from settings.
        phone.step("click:activity_settings_message_support");
        // The wait also requires the custom field tagged 14232 to exist, so the checks below do
        // not run before the custom fields are built.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SendMessageActivity
                && phone.current().findViewById(R.id.sendMessageCustomFields).findViewWithTag(14232) != null));
        // The first form instance is kept to compare against the reopened one later.
        Activity form = phone.current();
        // The field tagged 14232 is prefilled with FEEL-1003, the same id that appears in the
        // provider identities above.
        assertEquals("FEEL-1003", ((EditText) form.findViewById(R.id.sendMessageCustomFields).findViewWithTag(14232)).getText().toString());
        // The topic field, tagged 14233.
        Spinner topic = form.findViewById(R.id.sendMessageCustomFields).findViewWithTag(14233);
        // The topic spinner offers exactly 4 entries.
        assertEquals(4, topic.getAdapter().getCount());

        // the message is required
        phone.step("type:sendMessageSubject=Strap broke");
        // Sending with a subject but no message must be refused.
        phone.step("click:sendMessageButton");
        // The refusal shows as an error set on the message field.
        assertTrue(SignedIn.until(phone, () -> ((EditText) form.findViewById(R.id.sendMessageText)).getError() != null));

        // the draft is kept when the form is left and opened again
        phone.step("type:sendMessageName=Cora Form");
        // Fills in the message so the draft has text in every field.
        phone.step("type:sendMessageText=The wristband strap broke today.");
        // Position 2 is chosen for the topic; its value is checked in the stored body below.
        topic.setSelection(2);
        // Leaves the form with the draft filled in.
        phone.step("back");
        // Opens the contact form again directly, with an empty list as the third argument.
        BeaconActivity.open(phone.current(), BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<>());
        // A new instance, not the one left, must show the subject and message again. Device.texts
        // wraps EditText content in brackets, which is why the expected texts carry them.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SendMessageActivity && phone.current() != form
                && phone.texts().containsAll(List.of("[Strap broke]", "[The wristband strap broke today.]"))));

        // a file over 10 MB is refused, three are taken, a fourth is refused
        Activity again = phone.current();
        // 10,000,001 bytes is one byte past 10,000,000, so the file is just over the limit.
        attach(phone, "sendMessageAttach", file(again, "video.mp4", 10_000_001));
        // The refusal is checked right after attach, which has already settled, with no polling.
        assertTrue(phone.texts().toString(), phone.texts().contains("Attachments may be no larger than 10MB"));
        // Three small files, each picked separately.
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) attach(phone, "sendMessageAttach", file(again, name, 10));
        // The attached names show as a single text joined by newlines, in the order they were
        // picked.
        assertTrue(phone.texts().toString(), phone.texts().contains("a.txt\nb.txt\nc.txt"));
        // A fourth tap on the attach button, with three files already attached.
        phone.step("click:sendMessageAttach");
        // That tap shows the message about the three-file limit.
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("You can attach up to 3 files")));

        // The service's ids are taken before sending so that exactly one new conversation can be
        // found afterwards.
        List<?> before = (List<?>) desk("conversationIds");
        // Sends the form.
        phone.step("click:sendMessageButton");
        assertTrue(phone.texts().toString(), SignedIn.until(phone,
                () -> phone.current().findViewById(R.id.sendMessageConfirmation).getVisibility() == View.VISIBLE));
        List<?> after = (List<?>) desk("conversationIds");
        // Sending creates exactly one conversation.
        assertEquals(before.size() + 1, after.size());
        // The newest conversation is taken to be the last id in the list.
        String body = (String) desk("conversationBody", after.get(after.size() - 1));
        // The stored body holds each custom field as an id/value pair: the participant id, and "2"
        // for the topic set to position 2.
        assertTrue(body, body.contains("{\"id\":14232,\"value\":\"FEEL-1003\"}") && body.contains("{\"id\":14233,\"value\":\"2\"}"));
        // The message text also reaches the stored body.
        assertTrue(body, body.contains("The wristband strap broke today."));
        // Counts attachments in the body by taking the text after the attachments key up to the
        // first ']' and splitting it on commas. For example, "1,2,3" gives 3. The count only holds
        // while the entries themselves contain no comma or ']'.
        assertEquals(body, 3, body.split("\"attachments\":\\[")[1].split("]")[0].split(",").length);
    }

    @Test
    public void aVisitorsInvalidEmailIsRefused() throws Exception {
        // Signs in first; the help-desk identity is logged out below.
        Device phone = SignedIn.home("conv-visitor@example.org");
        // Opens settings so the contact form has a screen to open from.
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        // After logout the form belongs to a visitor, and the wait below requires its email field
        // to show.
        Beacon.logout();
        // Opens the contact form directly, with no other screens given.
        BeaconActivity.open(phone.current(), BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<>());
        // Waits until the form shows its email field.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SendMessageActivity
                && phone.current().findViewById(R.id.sendMessageEmail).getVisibility() == View.VISIBLE));
        // The service's ids are taken before the attempted send.
        List<?> before = (List<?>) desk("conversationIds");
        // Fills in the visitor's name.
        phone.step("type:sendMessageName=Vera Visitor");
        // The address has no "@".
        phone.step("type:sendMessageEmail=vera.example.org");
        // Fills in a subject.
        phone.step("type:sendMessageSubject=Hello");
        // Fills in a message, so only the email can be refused.
        phone.step("type:sendMessageText=Can I join?");
        // Tries to send.
        phone.step("click:sendMessageButton");
        // getError returns a CharSequence, so String.valueOf turns it into a String to compare,
        // and "null" while no error is set.
        assertTrue(SignedIn.until(phone, () -> "Please use a valid email address".equals(
                String.valueOf(((EditText) phone.current().findViewById(R.id.sendMessageEmail)).getError()))));
        // No conversation was created: the id list is unchanged.
        assertEquals(before, desk("conversationIds"));
        // The form stays on screen after the refusal.
        assertNotNull(phone.current().findViewById(R.id.sendMessageForm));
    }

    @Test
    public void theMoodBallsMessageMyProviderOpensTheContactFormPrefilledWithTheMomentAndSendsIt() throws Exception {
        // Signs in with this address.
        Device phone = SignedIn.home("conv-mood@example.org");
        // Opens the mood ball from the program screen, as the CAME_FROM extra says.
        SignedIn.open(phone, new Intent(phone.current(), MoodBallActivity.class).putExtra("CAME_FROM", "My Program"));
        // Picks the happy mood.
        phone.step("click:fragment_mood_ball_happy");
        // The tag list is laid out tall so the "Friends" tag has a view to click.
        RecyclerView tags = tall(phone.current().findViewById(co.prinezo.feelapp.R.id.fragment_mood_ball_2_rv));
        // Selects the "Friends" tag.
        find(tags, "Friends").performClick();
        // Continues past the tag page.
        phone.step("click:fragment_mood_ball_2_continue_btn");
        ((FeelEmotionSeekbar) phone.current().findViewById(co.prinezo.feelapp.R.id.fragment_mood_ball_3_seekbar))._setProgress(7);
        // Finishes the intensity page.
        phone.step("click:fragment_mood_ball_3_done_btn");
        // Three text pages in turn, each typed into the same field id and then continued.
        for (String words : new String[]{"A walk", "Good", "I laughed"}) {
            phone.step("type:fragment_mood_ball_4_feeling_et=" + words);
            phone.step("click:fragment_mood_ball_4_continue_btn");
        }
        // Gives the next page a second of looper time before its button is clicked.
        phone.step("wait:1000");
        // Finishes that page.
        phone.step("click:fragment_mood_ball_7a_done_btn");
        // Skips the next page.
        phone.step("click:fragment_mood_ball_7c_skip");
        // Settles the app before the provider button is clicked.
        SignedIn.settle(phone);
        // Opens the contact form for the provider.
        phone.step("click:fragment_mood_ball_7_messageProvider_btn");

        // the contact form under the provider's signed identity, its subject the moment
        assertTrue(phone.texts().toString(), SignedIn.until(phone, () -> phone.current() instanceof SendMessageActivity
                && ((EditText) phone.current().findViewById(R.id.sendMessageSubject)).getText().toString().startsWith("Joyous - ")));
        // The service's ids are taken before sending.
        List<?> before = (List<?>) desk("conversationIds");
        // Fills in the sender's name.
        phone.step("type:sendMessageName=Mo Mood");
        // Fills in the message.
        phone.step("type:sendMessageText=I would like to talk about this.");
        // Sends the form.
        phone.step("click:sendMessageButton");
        // The send counts as done once the confirmation view is visible.
        assertTrue(phone.texts().toString(), SignedIn.until(phone,
                () -> phone.current().findViewById(R.id.sendMessageConfirmation).getVisibility() == View.VISIBLE));
        // Reads the service's ids again after the send.
        List<?> after = (List<?>) desk("conversationIds");
        // Sending creates exactly one conversation.
        assertEquals(before.size() + 1, after.size());
        // The newest conversation is taken to be the last id in the list.
        String body = (String) desk("conversationBody", after.get(after.size() - 1));
        // The stored conversation keeps the "Joyous - " subject prefilled from the moment, along
        // with the typed message.
        assertTrue(body, body.contains("\"subject\":\"Joyous - ") && body.contains("I would like to talk about this."));
    }
}
