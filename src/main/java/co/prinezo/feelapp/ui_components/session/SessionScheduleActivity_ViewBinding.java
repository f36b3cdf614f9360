/*
 * Binds the session schedule screen's header views into a SessionScheduleActivity and forwards the
 * close button's taps to onCloseClicked. The close view is kept here so that unbind can detach its
 * listener after clearing the activity's fields. Unbinding more than once throws.
 */
package co.prinezo.feelapp.ui_components.session;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleActivity_ViewBinding implements Unbinder {
  public SessionScheduleActivity activity;

  public View closeBtnView;

  @UiThread
  public SessionScheduleActivity_ViewBinding(SessionScheduleActivity activity) {
    // Looks up the views under the window's decor view, so the ids must be in the activity's
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SessionScheduleActivity_ViewBinding(final SessionScheduleActivity activity, View source) {
    this.activity = activity;

    activity.headerGroup = Utils.findRequiredViewAsType(source, R.id.activity_sessionSchedule_headerGroup, "field 'headerGroup'", Group.class);
    activity.sessionScheduleHeader = Utils.findRequiredViewAsType(source, R.id.activity_sessionSchedule_header, "field 'sessionScheduleHeader'", TextView.class);
    // The close view is not stored on the activity; it is found only so the click handler can be
    // attached.
    View view = Utils.findRequiredView(source, R.id.activity_sessionSchedule_close, "method 'onCloseClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored; onCloseClicked takes no arguments.
        activity.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleActivity activity = this.activity;
    // Clearing this.activity first makes any later call fail here instead of touching views that
    // are already gone.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.headerGroup = null;
    activity.sessionScheduleHeader = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
