package co.prinezo.feelapp.ui_components.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import device.Device;

/** The journal: the user's moments newest first, paged with the cursor, and one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JournalJobsTest {

    /** Logs N moments as the mood ball posts them (POST user/moment), the last one newest. */
    static void logMoments(int n) throws Exception {
        String[] feelings = {"Joyous", "Content", "Sad", "Distressed"};
        for (int i = 1; i <= n; i++) {
            String answer = SignedIn.call("POST", "user/moment?SensorOrUserReported=User&Feeling=" + feelings[i % 4]
                    + "&Events=Event%20" + i + "&Tags=friends&Intensity=5&timestamp=" + System.currentTimeMillis(),
                    "{}", RuntimeEnvironment.getApplication());
            assertTrue(answer, answer.startsWith("200"));
        }
    }

    static RecyclerView laidOut(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, height);
        return rv;
    }

    @Test
    public void theMomentsAreListedNewestFirstPagedWithTheCursorAndOneOpens() throws Exception {
        Device phone = new Device();
        SignedIn.signIn(phone, "journal@example.org", "FEEL-1001");
        logMoments(12);
        JournalListActivity list = (JournalListActivity) SignedIn.open(phone, SignedIn.intent(phone, JournalListActivity.class));

        assertEquals(10, list.adapter.getItemCount());
        assertEquals("Event 12", list.adapter.journals.get(0).getEventText());
        assertEquals("Event 3", list.adapter.journals.get(9).getEventText());
        RecyclerView rv = laidOut(list.findViewById(R.id.activity_journalSearch_rv), 4000);
        assertTrue(phone.texts().toString(), phone.texts().contains("SAD"));

        rv.scrollBy(0, 10000);
        SignedIn.until(phone, () -> list.adapter.getItemCount() == 12);
        assertEquals(12, list.adapter.getItemCount());
        assertEquals("Event 1", list.adapter.journals.get(11).getEventText());
        assertTrue(list.lastPageReached);
        JsonArray all = SignedIn.get("user/journals?limit=20&presign=1").getAsJsonArray();
        assertEquals(all.get(11).getAsJsonObject().get("created").getAsString(), list.lastTimestamp);

        laidOut(rv, 4000).scrollToPosition(0);
        laidOut(rv, 4000).findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.step("wait:1000");
        assertTrue(phone.current() instanceof JournalViewActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("Event 12"));
    }
}
