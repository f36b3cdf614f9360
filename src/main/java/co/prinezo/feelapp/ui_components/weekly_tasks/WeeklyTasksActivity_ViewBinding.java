/*
 * Looks up the weekly tasks screen's views under a root view, stores them in the activity's
 * fields, and wires the back arrow to the activity's onBackArrowClicked through a debouncing click
 * listener. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. unbind clears those fields and the listener, and works only once
 * per binding.
 */
package co.prinezo.feelapp.ui_components.weekly_tasks;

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

public class WeeklyTasksActivity_ViewBinding implements Unbinder {
  public WeeklyTasksActivity target;

  public View backArrowView;

  @UiThread
  public WeeklyTasksActivity_ViewBinding(WeeklyTasksActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyTasksActivity_ViewBinding(final WeeklyTasksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_weekly_tasks_tabs, "field 'tabLayout'", TabLayout.class);
    target.activityWeeklyTasksTxtDate = Utils.findRequiredViewAsType(source, R.id.activity_weekly_tasks_txt_date, "field 'activityWeeklyTasksTxtDate'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_weekly_tasks_scroll, "field 'scrollView'", NestedScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.activity_weekly_tasks_container, "field 'linearLayout'", LinearLayout.class);
    target.weeklyTasksRv = Utils.findRequiredViewAsType(source, R.id.activity_weekly_tasks_rv, "field 'weeklyTasksRv'", RecyclerView.class);
    // The back arrow is kept in a field so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.activity_weekly_tasks_back, "method 'onBackArrowClicked'");
    backArrowView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid taps do not run the back action several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyTasksActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.activityWeeklyTasksTxtDate = null;
    target.scrollView = null;
    target.linearLayout = null;
    target.weeklyTasksRv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
