/*
 * Drives the journal screens end to end on a simulated phone that SignedIn has signed in, after
 * posting moments straight to the API. The tests then read the list activity's adapter, paging
 * state and views. logMoments seeds moments in order, so the last one posted is the newest.
 * laidOut gives a RecyclerView a fixed size so that its rows exist before a test reads or clicks
 * them. Each test signs in first, then seeds, then opens screens; the edit test also compares the
 * API's stored moment before and after the mood ball run.
 */
package co.prinezo.feelapp.ui_components.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.journal.views.ScaleButton;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import device.Device;

/** The journal: the user's moments newest first, paged with the cursor, and one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JournalJobsTest {

    /** Logs N moments as the mood ball posts them (POST user/moment), the last one newest. */
    static void logMoments(int n) throws Exception {
        // The feeling is picked by i % 4, so i=1 is Content, 2 Sad, 3 Distressed and 4 Joyous,
        // then the cycle repeats; with 12 moments, moments 2, 6 and 10 are Sad, which the list
        // test looks for as SAD.
        String[] feelings = {"Joyous", "Content", "Sad", "Distressed"};
        // The loop starts at 1, so the event texts run from "Event 1" to "Event N", posted oldest
        // first.
        for (int i = 1; i <= n; i++) {
            // Every field travels in the query string and the body is an empty JSON object; %20
            // encodes the space, so the stored events text reads "Event i" as the assertions
            // expect.
            String answer = SignedIn.call("POST", "user/moment?SensorOrUserReported=User&Feeling=" + feelings[i % 4]
                    + "&Events=Event%20" + i + "&Tags=friends&Intensity=5&timestamp=" + System.currentTimeMillis(),
                    "{}", RuntimeEnvironment.getApplication());
            // The reply string carries the status code at its front and doubles as the failure
            // message, so a refused post shows what the server answered.
            assertTrue(answer, answer.startsWith("200"));
        }
    }

    /**
     * Measures both dimensions EXACTLY, at 720 px by the given height, and lays the list out so it
     * binds the rows that fit; findViewHolderForAdapterPosition finds only rows that have been
     * laid out. It returns the same view so the calls can chain.
     */
    static RecyclerView laidOut(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, height);
        return rv;
    }

    @Test
    public void theMomentsAreListedNewestFirstPagedWithTheCursorAndOneOpens() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "journal@example.org", "FEEL-1001");
        // Twelve moments are two more than the first page of ten checked below, so scrolling must
        // fetch a second page of two.
        logMoments(12);
        JournalListActivity list = (JournalListActivity) SignedIn.open(phone, SignedIn.intent(phone, JournalListActivity.class));

        // First page, newest first: index 0 is Event 12 and index 9 is Event 12 − 9 = Event 3.
        assertEquals(10, list.adapter.getItemCount());
        assertEquals("Event 12", list.adapter.journals.get(0).getEventText());
        assertEquals("Event 3", list.adapter.journals.get(9).getEventText());
        // A 4000 px height binds every row of the first page, so texts() can see the row labels.
        RecyclerView rv = laidOut(list.findViewById(R.id.activity_journalSearch_rv), 4000);
        assertTrue(phone.texts().toString(), phone.texts().contains("SAD"));

        // Scrolling far past the end asks for the next page; the reply takes real time, hence the
        // polling wait.
        rv.scrollBy(0, 10000);
        SignedIn.until(phone, () -> list.adapter.getItemCount() == 12);
        assertEquals(12, list.adapter.getItemCount());
        assertEquals("Event 1", list.adapter.journals.get(11).getEventText());
        // After the short page the list knows it has reached the end. Its cursor must equal the
        // created value of the oldest moment, which is index 11 in the API's own newest-first list
        // of up to 20.
        assertTrue(list.lastPageReached);
        JsonArray all = SignedIn.get("user/journals?limit=20&presign=1").getAsJsonArray();
        assertEquals(all.get(11).getAsJsonObject().get("created").getAsString(), list.lastTimestamp);

        // After the scroll the list is scrolled back and laid out again, so that the holder at
        // position 0 (Event 12) exists to click.
        laidOut(rv, 4000).scrollToPosition(0);
        laidOut(rv, 4000).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Simulated time lets the view activity start before the checks.
        phone.step("wait:1000");
        assertTrue(phone.current() instanceof JournalViewActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("Event 12"));
        // its intensity bar: ten cells side by side over the gradient, the moment's 5th the fade
        ScaleButton bar = phone.current().findViewById(R.id.activity_journal_scaleButton);
        // Index 4 is the fifth cell because indexes start at 0; == compares against the very
        // drawable object the bar holds as selectedDrawable.
        assertTrue(bar.gradientWrapper.getHeight() > 0 && bar.percentViews[4].getTop() == bar.percentViews[3].getTop()
                && bar.percentViews[4].getLeft() > bar.percentViews[3].getLeft() && bar.percentViews[4].getBackground() == bar.selectedDrawable);
    }

    /**
     * A moment logged with the journal's add button ends on View my journal, which takes over the list's request
     * (FLAG_ACTIVITY_FORWARD_RESULT): back on the list, the moment tops it, and a new user's empty list no longer says so.
     */
    @Test
    public void aMomentLoggedFromTheJournalTopsTheListAfterItIsViewed() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "journal-log@example.org", "FEEL-1001");
        JournalListActivity list = (JournalListActivity) SignedIn.open(phone, SignedIn.intent(phone, JournalListActivity.class));
        // A new user has no moments, so the empty message is expected before logging.
        assertTrue(phone.texts().toString(), phone.texts().contains("You have no moments logged yet."));
        // The continue button of the words step is pressed three times: one answer typed, then two
        // left blank.
        for (String step : new String[]{"click:add_emotion", "wait:1000", "click:fragment_mood_ball_happy", "tap:Friends",
                "click:fragment_mood_ball_2_continue_btn", "click:fragment_mood_ball_3_skip",
                "type:fragment_mood_ball_4_feeling_et=Dinner with my sister", "click:fragment_mood_ball_4_continue_btn",
                "click:fragment_mood_ball_4_continue_btn", "click:fragment_mood_ball_4_continue_btn", "wait:1000",
                "click:fragment_mood_ball_7a_done_btn", "click:fragment_mood_ball_7c_skip", "wait:1000"}) {
            phone.step(step);
        }
        // Waits for the moment's post to finish before leaving the thanks screen.
        SignedIn.settle(phone);
        // step returns the activity on top after the step.
        assertTrue(phone.step("click:fragment_mood_ball_7_viewJournal_btn") instanceof JournalViewActivity);
        // assertSame proves back returns to the list instance opened earlier, so the checks below
        // read the adapter of a list that had to pick up the new moment itself.
        assertSame(list, phone.step("back"));
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Dinner with my sister", list.adapter.journals.get(0).getEventText());
        assertFalse(phone.texts().toString(), phone.texts().contains("You have no moments logged yet."));
    }

    /**
     * The journal's Edit moment runs the mood ball again for the moment shown (MOMENT_TIMESTAMP): the
     * answers go out with PUT user/moment and the journal shows them.
     */
    @Test
    public void aMomentEditedFromTheJournalIsSavedWithPutAndTheJournalShowsTheEdit() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "journal-edit@example.org", "FEEL-1001");
        logMoments(1);
        // The stored created value is kept so the test can later prove the edit changed this same
        // moment rather than adding one.
        String created = SignedIn.get("user/journals?limit=1&presign=1").getAsJsonArray().get(0).getAsJsonObject().get("created").getAsString();
        JournalListActivity shown = (JournalListActivity) SignedIn.open(phone, SignedIn.intent(phone, JournalListActivity.class));
        // A 1280 px height is enough to bind the single row.
        laidOut(shown.findViewById(R.id.activity_journalSearch_rv), 1280).findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.step("wait:1000");
        phone.step("click:activity_journal_editMoment");
        assertTrue(phone.step("wait:1000") instanceof MoodBallActivity);
        phone.step("click:fragment_mood_ball_happy");
        // The tags are found by walking the bound rows and clicking the one whose text is Friends.
        RecyclerView tags = laidOut(phone.current().findViewById(R.id.fragment_mood_ball_2_rv), 1280);
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = tags.getChildAt(i).findViewById(R.id.item_tag);
            if (tag.getText().toString().equals("Friends")) tag.performClick();
        }
        phone.step("click:fragment_mood_ball_2_continue_btn");
        phone.step("click:fragment_mood_ball_3_skip");
        // The first words step gets the event text; the next two are left blank.
        for (String answer : new String[]{"Dinner with my sister", "", ""}) {
            phone.step("type:fragment_mood_ball_4_feeling_et=" + answer);
            phone.step("click:fragment_mood_ball_4_continue_btn");
        }
        phone.step("wait:1000");
        phone.step("click:fragment_mood_ball_7a_done_btn");
        phone.step("click:fragment_mood_ball_7c_skip");
        SignedIn.settle(phone);

        // A limit of 10 would also return a second moment if the edit had posted one, so a size of
        // 1 shows it was updated in place.
        JsonArray moments = SignedIn.get("user/journals?limit=10&presign=1").getAsJsonArray();
        assertEquals(1, moments.size());
        JsonObject moment = moments.get(0).getAsJsonObject();
        assertEquals(created, moment.get("created").getAsString());
        assertEquals("Joyous", moment.get("Feeling").getAsString());
        assertEquals("Dinner with my sister", moment.get("Events").getAsString());
        // Tags come back as a JSON array holding the lower-case tag, though the screen shows
        // Friends.
        assertEquals("[\"friends\"]", moment.get("Tags").toString());
        // The updated time must be later than the original created time; both are parsed as longs.
        assertTrue(Long.parseLong(moment.get("updated").getAsString()) > Long.parseLong(created));

        // A fresh list is opened so it reads the edited moment from the server.
        JournalListActivity list = (JournalListActivity) SignedIn.open(phone, SignedIn.intent(phone, JournalListActivity.class));
        assertEquals(1, list.adapter.getItemCount());
        laidOut(list.findViewById(R.id.activity_journalSearch_rv), 1280).findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.step("wait:1000");
        // The view shows the feeling upper-cased, hence JOYOUS.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("JOYOUS", "Dinner with my sister")));
    }
}
