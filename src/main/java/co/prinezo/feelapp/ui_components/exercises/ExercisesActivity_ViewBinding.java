/*
 * Binds the exercises screen's views to fields on ExercisesActivity by resource id and routes
 * clicks on the back control to its onBackArrowClicked method. The constructor runs every lookup
 * at once, so the activity's layout must already be inflated. unbind then clears those fields and
 * the click listener, and may be called only once.
 */
package co.prinezo.feelapp.ui_components.exercises;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public class ExercisesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, so a second unbind call sees null and
   * throws.
   */
  public ExercisesActivity activity;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View backButton;

  @UiThread
  public ExercisesActivity_ViewBinding(ExercisesActivity target) {
    // Searches the whole window's decor view, so the activity must have set its content view
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExercisesActivity_ViewBinding(final ExercisesActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so layout ids and field types must change together.
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_exercise_tabs, "field 'tabLayout'", TabLayout.class);
    activity.activityExerciseTxtDate = Utils.findRequiredViewAsType(source, R.id.activity_exercise_txt_date, "field 'activityExerciseTxtDate'", TextView.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_exercise_scroll, "field 'scrollView'", NestedScrollView.class);
    activity.assignedLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_exercise_assigned_container, "field 'assignedLinearLayout'", LinearLayout.class);
    activity.assignedExercisesRv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_assigned_rv, "field 'assignedExercisesRv'", RecyclerView.class);
    activity.otherLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_exercise_other_container, "field 'otherLinearLayout'", LinearLayout.class);
    activity.otherExercisesRv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_other_rv, "field 'otherExercisesRv'", RecyclerView.class);
    activity.assignedTitle = Utils.findRequiredViewAsType(source, R.id.activity_exercise_assigned_title, "field 'assignedTitle'", TextView.class);
    activity.otherTitle = Utils.findRequiredViewAsType(source, R.id.activity_exercise_other_title, "field 'otherTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_exercise_back, "method 'onBackArrowClicked'");
    backButton = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onBackArrowClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesActivity target = this.activity;
    // Guards against a second unbind, because the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tabLayout = null;
    target.activityExerciseTxtDate = null;
    target.scrollView = null;
    target.assignedLinearLayout = null;
    target.assignedExercisesRv = null;
    target.otherLinearLayout = null;
    target.otherExercisesRv = null;
    target.assignedTitle = null;
    target.otherTitle = null;

    // Removing the listener also drops the anonymous class's reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
