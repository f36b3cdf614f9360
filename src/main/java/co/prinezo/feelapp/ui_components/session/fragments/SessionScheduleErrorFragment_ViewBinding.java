/*
 * Attaches a debounced click listener to the confirm view that calls the fragment's onViewClicked,
 * and removes it in unbind, which throws if it runs a second time.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleErrorFragment_ViewBinding implements Unbinder {
  public SessionScheduleErrorFragment target;

  /**
   * Kept only so that unbind can clear its listener.
   */
  public View confirmView;

  @UiThread
  public SessionScheduleErrorFragment_ViewBinding(
      final SessionScheduleErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_sessionError_txt_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
