/*
 * Binds ParticipantIdInfoFragment's confirm and info text views into its fields, with a debounced
 * click listener on confirm that calls onViewClicked. unbind clears both fields and the listener
 * and may run only once.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class ParticipantIdInfoFragment_ViewBinding implements Unbinder {
  public ParticipantIdInfoFragment target;

  public View confirmView;

  @UiThread
  public ParticipantIdInfoFragment_ViewBinding(final ParticipantIdInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Confirm is looked up once as a View for its listener, then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.fragment_participant_id_confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.fragment_participant_id_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // info has no click handler, so it is looked up directly as a TextView.
    target.info = Utils.findRequiredViewAsType(source, R.id.fragment_participant_id_info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantIdInfoFragment target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.info = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
