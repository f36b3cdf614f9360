/*
 * Opens CBTActivity for signed-in users and checks the texts it shows. The pages are stepped
 * through by moving the view pager directly, and pressing done raises the CBT quest's
 * completed_subquests on the backend from 0 to 2. A user with participant id RELIEF-2001 sees a
 * different intro text.
 */
package co.prinezo.feelapp.ui_components.cbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.ui_components.SignedIn;
import device.Device;

/** The CBT tour: its pages' headers and texts (a relief user's own texts), and the quest marked done. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CBTJobsTest {

    /**
     * Walks every module's quests in GET user/myprogram and returns the completion_status of the
     * first quest whose quest_id is "CBT", or null if there is none.
     */
    static JsonObject cbtStatus() throws Exception {
        for (JsonElement m : SignedIn.get("user/myprogram").getAsJsonObject().getAsJsonArray("modules")) {
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("quests")) {
                if (q.getAsJsonObject().get("quest_id").getAsString().equals("CBT")) return q.getAsJsonObject().getAsJsonObject("completion_status");
            }
        }
        return null;
    }

    @Test
    public void theTourPagesThroughAndMarksTheQuestDone() throws Exception {
        Device phone = new Device();
        CBTActivity a = (CBTActivity) SignedIn.open(phone, "cbt@example.org", "FEEL-1001", CBTActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("Your emotion journal"));
        assertTrue(phone.texts().toString(), phone.texts().contains("The journal helps you see how situations, thoughts and feelings are linked."));
        // Done is not shown on the first page.
        assertFalse(phone.texts().contains("Done"));
        for (String header : new String[] {"Situation", "Thoughts", "Behaviour"}) {
            // Each pass advances one page, so the three headers must appear in this order on the
            // second to fourth pages.
            a.binding.viewPager.setCurrentItem(a.binding.viewPager.getCurrentItem() + 1);
            phone.step("wait:500");
            assertTrue(phone.texts().toString(), phone.texts().contains(header));
        }
        assertTrue(phone.texts().contains("Describe what you did and how your body felt."));
        assertEquals(0, cbtStatus().get("completed_subquests").getAsInt());
        phone.step("click:done_button");
        phone.step("wait:1000");
        assertEquals(2, cbtStatus().get("completed_subquests").getAsInt());
    }

    @Test
    public void aReliefUserReadsTheReliefTexts() throws Exception {
        Device phone = new Device();
        SignedIn.open(phone, "relief@example.org", "RELIEF-2001", CBTActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains(
                "The journal helps you and your coach see how situations, thoughts and feelings are linked."));
    }
}
