/*
 * Wires a NotificationsActivity to its views. The constructor finds the list, the empty-state text
 * and the swipe-refresh layout by id, stores them in the activity's fields, puts a debounced click
 * listener on the back view that calls customBackPressed, and resolves the accent colour. unbind
 * undoes this by clearing those fields and the listener, and works only once.
 */
package co.prinezo.feelapp.ui_components.notifications;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  private View backView;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.notificationsRv = Utils.findRequiredViewAsType(source, R.id.activity_notifications_rv, "field 'notificationsRv'", RecyclerView.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, R.id.activity_notifications_empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.activity_notifications_swipe, "field 'layoutSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_notifications_back, "method 'customBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.customBackPressed(clickedView);
      }
    });
    // The accent colour is resolved once from the source view's context and is not refreshed
    // afterwards.
    Context context = source.getContext();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsRv = null;
    target.emptyListTv = null;
    target.layoutSwipe = null;

    // backView is kept only so its listener can be detached here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
