/*
 * Signs a participant into the weekly tasks screen and works its first task through both paths.
 * Tapping the row opens a sheet whose start button leads into the journal list. The row's dots
 * open a dialog whose second entry marks the task done. The final check reads both the activity's
 * flat task list and the same task inside its module, so the two views of the task must agree.
 */
package co.prinezo.feelapp.ui_components.weekly_tasks;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import device.Device;

/** Weekly tasks by week from GET user/exercises: a task starts from its sheet and is marked done from its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class WeeklyTasksJobsTest {

    @Test
    public void aWeeklyTaskStartsAndIsMarkedDone() throws Exception {
        Device phone = new Device();
        WeeklyTasksActivity a = (WeeklyTasksActivity) SignedIn.open(phone, "week@example.org", "FEEL-1001", WeeklyTasksActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(
                "Weekly tasks", "Week 1", "Week 2", "Write in your journal", "Breathing exercise")));
        // Rows are reached through their view holders, so position 0 must already be laid out when
        // the test clicks it.
        RecyclerView rv = a.findViewById(R.id.activity_weekly_tasks_rv);

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pause lets the sheet finish showing before its start button is clicked.
        phone.step("wait:500");
        phone.step("click:fragment_weekly_task_menu_start");
        assertTrue(phone.current() instanceof JournalListActivity);
        phone.step("back");

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_weekly_task_img_dots).performClick();
        phone.step("wait:500");
        // The dots open an AlertDialog whose list holds the menu entries; the latest dialog shown
        // is taken to reach it.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(phone.texts().toString(), "Mark as done".equals(menu.getItemAtPosition(1)));
        // performItemClick at position 1 fires the list's item listener as a tap on that entry
        // would.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        phone.step("wait:1000");
        assertTrue(a.weeklyTasks.get(0).isCompleted());
        assertTrue(a.getModules().get(0).getWeeklyTasks().get(0).isCompleted());
    }
}
