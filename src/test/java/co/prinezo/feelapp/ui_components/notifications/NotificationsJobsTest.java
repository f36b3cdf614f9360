/*
 * Drives the notification screen under Robolectric with a signed-in Device and checks what the UI
 * shows and what the backend stores, through the SignedIn helpers. The private helpers find views
 * by their exact text, tap question rows, and add notifications to a user's stored JSON data by
 * reflection before the screen opens. Each test signs in its own address, so the backend data one
 * test changes is never read by another. Results arrive through background calls, so every check
 * polls with SignedIn.until instead of asserting at once.
 */
package co.prinezo.feelapp.ui_components.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.session.SessionActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.SleepQualityActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import device.Device;

/** The notification centre: the list and its pages, marking read, a button's action (the wellbeing check-in), a row's action
 * (the sleep-quality questions) and its dismissal once answered. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationsJobsTest {

    /**
     * Depth-first search that returns the first TextView whose characters equal the text exactly,
     * or null. contentEquals compares the characters of any CharSequence, so styled text with the
     * same characters still matches. The loop re-checks instanceof ViewGroup on every pass, so a
     * leaf view ends the search for that branch at once.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Robolectric never lays out the list on its own, so measuring and laying it out at 720x1280
     * here creates its child rows; without this getChildAt returns null. The index counts laid-out
     * children, not adapter positions, so it only holds for rows that fit in the first 1280
     * pixels.
     */
    private static void tapRow(Activity a, int list, int index) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        rv.getChildAt(index).findViewById(R.id.sleep_quality_answer_text).performClick();
    }

    /** The view showing this text in the notification list, scrolled into sight. */
    private static View inList(Device phone, String text) throws Exception {
        // Scrolls to each adapter position in turn and waits 100 ms so that row gets bound. It
        // then searches every row currently bound, not only position i, and returns the first
        // match. It gives null only after every position has been tried.
        RecyclerView rv = phone.current().findViewById(R.id.activity_notifications_rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            phone.step("wait:100");
            View v = withText(rv, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Adds a notification created at CREATED with the BUTTONS (a JSON array) to the backend stand-in's data of the user with EMAIL (the servers run in the process's own class loader). */
    private static void addNotification(String email, long created, String message, String buttons) throws Exception {
        // The stored user and its Gson objects belong to the system class loader, not the test's
        // sandboxed one, so JsonParser and JsonElement are loaded from that loader and every call
        // goes through reflection. The message and buttons are inserted verbatim into the JSON
        // text, so they must not contain quotes or backslashes. Status "read" keeps the added row
        // out of the unread count. The created millis fill both created and scheduled_timestamp.
        ClassLoader process = ClassLoader.getSystemClassLoader();
        Object user = SignedIn.storedUser(email);
        Object data = user.getClass().getField("data").get(user);
        Object list = data.getClass().getMethod("getAsJsonArray", String.class).invoke(data, "notifications");
        Object n = Class.forName("com.google.gson.JsonParser", true, process).getMethod("parseString", String.class).invoke(null,
                "{\"type\":\"emotionLogPrompt\",\"status\":\"read\",\"created\":\"" + created + "\",\"scheduled_timestamp\":\"" + created
                        + "\",\"message\":\"" + message + "\",\"action\":{\"type\":\"open\",\"content\":\"feel://emotions/\"},\"buttons\":" + buttons + "}");
        list.getClass().getMethod("add", Class.forName("com.google.gson.JsonElement", true, process)).invoke(list, n);
    }

    @Test
    public void aButtonOpensTheCheckInWhichIsAnsweredAndTheRowIsRead() throws Exception {
        Device phone = SignedIn.phone("notes@example.org");
        Activity list = SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        assertTrue(SignedIn.until(phone, () -> inList(phone, "Check in") != null));
        // the app takes a second button as feedback on a moment: a notification about none has no such button
        assertTrue(inList(phone, "Connect") != null && inList(phone, "Later") == null);
        inList(phone, "Check in").performClick();
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof CheckInActivity));
        Activity checkIn = phone.current();
        // The check-in screen is open at this point, yet the test still polls the backend until
        // every notification counts as read. That marking is done by the app, not by this test.
        assertTrue(SignedIn.until(phone, () -> SignedIn.call("GET", "user/checknotifications", null, list).contains("\"unread_notifications\":0")));
        // Each slider is touched at a percentage of its width. The last assertion shows how
        // positions map to stored response ids: 0 gives 1, 30 gives 2, 70 gives 4 and 100 gives 5.
        for (String touch : new String[]{"was_feeling_interested=0", "was_feeling_energetic=30", "had_trouble_relaxing=70", "dealt_with_problems=100"}) {
            phone.step("touch:fragment_wellbeing_questions_" + touch);
        }
        phone.step("click:fragment_wellbeing_questions_submit");
        // The submit button leaves the screen once the answers are sent, so its absence marks the
        // submit as finished.
        assertTrue(SignedIn.until(phone, () -> checkIn.findViewById(R.id.fragment_wellbeing_questions_submit) == null));
        StringBuilder answers = new StringBuilder();
        // Builds "question=response " pairs from the first recorded user/responses request, in the
        // order the app sent them.
        for (JsonElement a : SignedIn.recorded("notes@example.org", "user/responses").get(0).getAsJsonObject().getAsJsonArray("answers")) {
            answers.append(a.getAsJsonObject().get("question_id").getAsString()).append('=').append(a.getAsJsonObject().get("response_id").getAsString()).append(' ');
        }
        assertEquals("was_feeling_interested=1 was_feeling_energetic=2 had_trouble_relaxing=4 dealt_with_problems=5 ", answers.toString());
    }

    /** Opens the sleep questions from their row in the list and answers both, without submitting; gives the screen. */
    private static Activity answerSleepQuestions(Device phone) throws Exception {
        assertTrue(SignedIn.until(phone, () -> inList(phone, "How did you sleep last night?") != null));
        // The text view is nested inside the row, and the click listener sits on the row
        // container. Climbing parents until that id is reached gives the clickable view.
        View row = inList(phone, "How did you sleep last night?");
        while (row.getId() != R.id.item_notif_no_btn_container) row = (View) row.getParent();
        row.performClick();
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SleepQualityActivity));
        Activity sleep = phone.current();
        // Picks the first answer in the sleep-quality list and the second in the rest-quality
        // list, which is the one answer per question the submit needs.
        tapRow(sleep, R.id.sleep_quality_question_list, 0);
        tapRow(sleep, R.id.rest_quality_question_list, 1);
        return sleep;
    }

    @Test
    public void aRowOpensTheSleepQuestionsAndTheAnsweredNotificationIsDismissed() throws Exception {
        Device phone = SignedIn.phone("sleep@example.org");
        Activity list = SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        Activity sleep = answerSleepQuestions(phone);
        phone.step("click:fragment_sleep_quality_questions_submit");
        assertTrue(SignedIn.until(phone, () -> sleep.findViewById(R.id.fragment_sleep_quality_questions_submit) == null));
        // Once answered, the sleep notification must be gone from the first ten the backend
        // returns, not just hidden in the UI.
        assertTrue(SignedIn.until(phone, () -> !SignedIn.call("GET", "user/notifications?limit=10", null, list).contains("How did you sleep")));
    }

    @Test
    public void sleepAnswersSentAsTheUserLeavesArriveWithoutACrash() throws Exception {
        Device phone = SignedIn.phone("sleep-leaving@example.org");
        Activity list = SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        Activity sleep = answerSleepQuestions(phone);
        // the answers go out and the user leaves before they are taken
        sleep.findViewById(R.id.fragment_sleep_quality_questions_submit).performClick();
        // Back is pressed in the same main-looper turn as the submit, before any reply can arrive.
        // The "wait:0" step then runs only the work that is already queued.
        sleep.onBackPressed();
        phone.step("wait:0");
        assertTrue(SignedIn.until(phone, () -> SignedIn.recorded("sleep-leaving@example.org", "user/sleep-quality") != null));
        SignedIn.settle(phone);
        // The list activity is the same instance as before, so leaving the sleep screen returned
        // to it and did not rebuild it.
        assertTrue(phone.current() == list);
    }

    @Test
    public void aMomentAnsweredNotMeHoldsTheFeedbackAndItsNotificationStaysGone() throws Exception {
        // A bare Device is used because SignedIn.open takes the address and participant id itself.
        Device phone = new Device();
        Activity list = SignedIn.open(phone, "not-me@example.org", "FEEL-1095", NotificationsActivity.class);
        assertTrue(SignedIn.until(phone, () -> inList(phone, "Not me") != null));
        inList(phone, "Not me").performClick();
        // The second radio option is the "not me" feedback. button1 is the dialog's positive
        // button, which sends it.
        phone.step("click:radioButton2");
        phone.step("click:button1");
        // The journal entry behind the moment now carries the rejected feedback.
        assertTrue(SignedIn.until(phone, () -> SignedIn.get("user/journals").toString().contains("\"feedback\":\"rejected\"")));
        SignedIn.settle(phone);
        // After settling, the moment row is gone from the UI and from the backend, while an
        // unrelated row ("Check in") still shows. This proves the app removed only that one
        // notification.
        assertTrue(inList(phone, "Your wristband noticed a moment. How did you feel?") == null);
        assertTrue(inList(phone, "Check in") != null);
        assertTrue(!SignedIn.call("GET", "user/notifications?limit=10", null, list).contains("noticed a moment"));
    }

    @Test
    public void theListIsPagedFromTheCreatedTimeOfThePagesLastRow() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "notes-pages@example.org", "FEEL-1094");
        NotificationsActivity list = (NotificationsActivity) SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        assertTrue(SignedIn.until(phone, () -> list.notifications != null));
        JsonArray all = SignedIn.get("user/notifications?limit=20").getAsJsonArray();
        assertEquals(13, all.size());
        assertEquals(10, list.notifications.size());
        assertEquals(all.get(9).getAsJsonObject().get("created").getAsString(), list.pageCursor);

        RecyclerView rv = list.findViewById(R.id.activity_notifications_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // Scrolling far past the end reaches the list's last row, which asks for the next page.
        // That page holds the remaining 3, making 10 + 3 = 13, and the list is then flagged as on
        // its last page.
        rv.scrollBy(0, 100000);
        assertTrue(SignedIn.until(phone, () -> list.notifications.size() == 13));
        assertTrue(list.lastPage);
        assertEquals("How are you feeling? Log a moment (reminder 9).", list.notifications.get(12).getMessage());
    }

    @Test
    public void aNotificationFromThisDayLastYearShowsItsDateNotToday() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "notes-year@example.org", "FEEL-1001");
        // Same day of the year, one year back, keeping the current time of day.
        Calendar lastYear = Calendar.getInstance();
        int today = lastYear.get(Calendar.DAY_OF_YEAR);
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.DAY_OF_YEAR, today);
        addNotification("notes-year@example.org", lastYear.getTimeInMillis(), "A moment logged a year ago.", "[]");
        SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        assertTrue(SignedIn.until(phone, () -> inList(phone, "A moment logged a year ago.") != null));
        View row = inList(phone, "A moment logged a year ago.");
        while (row.getId() != R.id.item_notif_no_btn_container) row = (View) row.getParent();
        String date = ((TextView) row.findViewById(R.id.item_notif_no_btn_date)).getText().toString();
        // The row's date label must start with the weekday, month and day of last year's date, not
        // with a label for today. The assertion message carries the text actually shown.
        assertTrue(date, date.startsWith(new SimpleDateFormat("EE, MMM dd, ", Locale.US).format(lastYear.getTime())));
    }

    @Test
    public void aRejectSentFirstStillLeavesTheFirstButtonToTheOpenAction() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "notes-order@example.org", "FEEL-1001");
        // The reject button comes first in the JSON and the open button second.
        addNotification("notes-order@example.org", System.currentTimeMillis(), "Book your next session.",
                "[{\"label\":\"Not now\",\"action\":{\"type\":\"reject\"}},{\"label\":\"Book\",\"action\":{\"type\":\"open\",\"content\":\"feel://sessions/\"}}]");
        SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        assertTrue(SignedIn.until(phone, () -> inList(phone, "Book") != null));
        // Even so, the "Book" button lands in the first button slot, and clicking it follows its
        // link to the sessions screen.
        assertEquals(R.id.item_notif_with_btn_1, inList(phone, "Book").getId());
        inList(phone, "Book").performClick();
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SessionActivity));
    }

    @Test
    public void afterAPullToRefreshAtTheListsEndScrollingLoadsTheNextPageAgain() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "notes-refresh@example.org", "FEEL-1094");
        NotificationsActivity list = (NotificationsActivity) SignedIn.open(phone, SignedIn.intent(phone, NotificationsActivity.class));
        assertTrue(SignedIn.until(phone, () -> list.notifications != null));
        RecyclerView rv = list.findViewById(R.id.activity_notifications_rv);
        // Loads all 13 rows and reaches the last page before the refresh.
        rv.scrollBy(0, 100000);
        assertTrue(SignedIn.until(phone, () -> list.notifications.size() == 13 && list.lastPage));

        // pull-to-refresh: the swipe layout's refresh listener (its spinner's view animation, which calls it, is not drawn under Robolectric)
        rv.scrollBy(0, -100000);
        // Called directly, as the refresh listener would be.
        list.reloadNotifications();
        // The reload starts again from the first page of 10.
        assertTrue(SignedIn.until(phone, () -> list.notifications != null && list.notifications.size() == 10));
        rv.scrollBy(0, 100000);
        // A new scroll to the end fetches the last 3 again. This only passes if the reload reset
        // the cursor and the last-page flag.
        assertTrue(SignedIn.until(phone, () -> list.notifications.size() == 13));
        assertEquals("How are you feeling? Log a moment (reminder 9).", list.notifications.get(12).getMessage());
    }
}
