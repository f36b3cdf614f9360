/*
 * Drives ExercisesActivity for signed-in users: the lists grouped by week, the dots menu of an
 * assigned exercise (notes, mark as done, mark as not done) and the screens that rows open. tapRow
 * clicks a row or its dots icon, and pick clicks an entry of the latest list dialog; each then
 * lets the phone run. The first test checks the activity's exercise models after each choice. The
 * second checks where journal, web and breathing rows lead.
 */
package co.prinezo.feelapp.ui_components.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterBreathingActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import device.Device;

/** Exercises by module from GET user/exercises, their menu (notes, done, not done) and where they lead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ExercisesJobsTest {

    /** Taps row POSITION of list RV (its dots when DOTS), as a finger would. */
    static void tapRow(Device phone, RecyclerView rv, int position, boolean dots) throws Exception {
        // The row at POSITION must already be laid out, or there is no view holder to click.
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(position);
        (dots ? row.itemView.findViewById(R.id.item_exercise_img_dots) : row.itemView).performClick();
        phone.step("wait:500");
    }

    /** Picks ITEM from the list dialog that shows. */
    static void pick(Device phone, String item) throws Exception {
        // Reads the list of the dialog shown last, so the menu opened by tapRow must still be the
        // latest dialog.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are compared as strings with ITEM, and each match is clicked.
            if (item.equals(list.getItemAtPosition(i))) list.performItemClick(list.getChildAt(i), i, i);
        }
        phone.step("wait:2000");
    }

    @Test
    public void anExerciseGetsANoteIsDoneAndUndone() throws Exception {
        Device phone = new Device();
        ExercisesActivity a = (ExercisesActivity) SignedIn.open(phone, "ex@example.org", "FEEL-1001", ExercisesActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList(
                "Week 1", "Week 2", "Assigned exercises", "Write in your journal", "Other exercises", "Breathing exercise")));
        RecyclerView assigned = a.findViewById(R.id.activity_exercise_assigned_rv);

        tapRow(phone, assigned, 0, true);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("Notes", "Mark as done")));
        pick(phone, "Notes");
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.editText2)).setText("Wrote before bed.");
        phone.step("click:button1");
        phone.step("wait:1000");
        assertEquals("Wrote before bed.", a.assignedExercises.get(0).getNote());
        assertTrue(a.assignedAdapter.exercises.get(0).hasNote());

        tapRow(phone, assigned, 0, true);
        pick(phone, "Mark as done");
        assertTrue(a.assignedExercises.get(0).isCompleted());
        tapRow(phone, assigned, 0, true);
        assertTrue(phone.texts().toString(), phone.texts().contains("Mark as not done"));
        pick(phone, "Mark as not done");
        assertFalse(a.assignedExercises.get(0).isCompleted());
        // Undoing done leaves the note written earlier in place.
        assertEquals("Wrote before bed.", a.assignedExercises.get(0).getNote());
    }

    @Test
    public void journalWebAndBreathingExercisesOpenTheirScreens() throws Exception {
        Device phone = new Device();
        ExercisesActivity a = (ExercisesActivity) SignedIn.open(phone, "open@example.org", "FEEL-1002", ExercisesActivity.class);
        RecyclerView assigned = a.findViewById(R.id.activity_exercise_assigned_rv);
        RecyclerView other = a.findViewById(R.id.activity_exercise_other_rv);

        // Assigned row 0 opens a menu with its description and a start button, which leads to the
        // journal list.
        tapRow(phone, assigned, 0, false);
        assertTrue(phone.texts().toString(), phone.texts().contains("Log how you feel each day."));
        phone.step("click:fragment_exercise_menu_start");
        assertTrue(phone.current() instanceof JournalListActivity);
        phone.step("back");

        // Other row 1 opens the web view directly, with no menu; its back_btn returns to the
        // exercises.
        tapRow(phone, other, 1, false);
        assertTrue(phone.current() instanceof WebviewActivity);
        phone.step("click:back_btn");

        // Other row 0 opens a menu whose start button leads to the breathing screen.
        tapRow(phone, other, 0, false);
        phone.step("click:fragment_exercise_menu_start");
        assertTrue(phone.current().toString(), phone.current() instanceof MoodBoosterBreathingActivity);
    }
}
