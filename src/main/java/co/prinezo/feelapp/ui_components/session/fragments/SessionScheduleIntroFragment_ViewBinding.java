/*
 * Binds SessionScheduleIntroFragment's two TextViews and makes the "let's start" text the click
 * target for onConfirmClicked. unbind undoes both steps and may run only once.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleIntroFragment_ViewBinding implements Unbinder {
  public SessionScheduleIntroFragment target;

  public View letsStartView;

  @UiThread
  public SessionScheduleIntroFragment_ViewBinding(final SessionScheduleIntroFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, throws IllegalStateException naming the
    // field.
    target.sessionScheduleIntroTxt1 = Utils.findRequiredViewAsType(source, R.id.fragment_session_schedule_intro_txt, "field 'sessionScheduleIntroTxt1'", TextView.class);
    // One lookup serves both the field and the click handler. findRequiredView fetches the view
    // once, castView checks that it is a TextView, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.fragment_session_schedule_intro_txt_lets_start, "field 'sessionScheduleIntroTxt2' and method 'onConfirmClicked'");
    target.sessionScheduleIntroTxt2 = Utils.castView(view, R.id.fragment_session_schedule_intro_txt_lets_start, "field 'sessionScheduleIntroTxt2'", TextView.class);
    letsStartView = view;
    // A tap arriving before the main thread has finished handling the previous debounced tap is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleIntroFragment target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sessionScheduleIntroTxt1 = null;
    target.sessionScheduleIntroTxt2 = null;

    // Detaching the listener stops the view from reaching the fragment through the captured final
    // parameter.
    letsStartView.setOnClickListener(null);
    letsStartView = null;
  }
}
