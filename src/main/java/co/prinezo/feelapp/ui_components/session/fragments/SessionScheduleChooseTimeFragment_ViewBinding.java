/*
 * Connects the fragment's annotated fields and click handlers to views in its inflated layout, and
 * detaches them again. The constructor looks up each required view by id, assigns the casts to the
 * fragment's fields and attaches debounced listeners to the contact support text and the back
 * image. unbind clears those fields and listeners and may run only once.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleChooseTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SessionScheduleChooseTimeFragment target;

  /**
   * Views are kept only so that unbind can remove their click listeners.
   */
  public View contactSupportView;

  public View backImageView;

  @UiThread
  public SessionScheduleChooseTimeFragment_ViewBinding(
      final SessionScheduleChooseTimeFragment target, View source) {
    this.target = target;

    View view;
    target.sessionScheduleRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleChooseTime_recycler, "field 'sessionScheduleRecycler'", RecyclerView.class);
    target.steps = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleChooseTime_steps, "field 'steps'", TextView.class);
    // The contact support view is both a field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.fragment_sessions_schedule_time_contact_support, "field 'contactSupport' and method 'onContactSupportClicked'");
    target.contactSupport = Utils.castView(view, R.id.fragment_sessions_schedule_time_contact_support, "field 'contactSupport'", TextView.class);
    contactSupportView = view;
    // The debouncing listener drops taps that arrive in quick succession before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSupportClicked();
      }
    });
    target.sessionScheduleTimezone = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleChooseTime_time_timezone, "field 'sessionScheduleTimezone'", TextView.class);
    // The back image has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.fragment_sessionScheduleStep2_img_back, "method 'onBackImageClicked'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleChooseTimeFragment target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sessionScheduleRecycler = null;
    target.steps = null;
    target.contactSupport = null;
    target.sessionScheduleTimezone = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    contactSupportView.setOnClickListener(null);
    contactSupportView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
