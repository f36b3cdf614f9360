/*
 * Connects the update-progress layout to UpdateProgressFragment. It fills the percent view, title
 * and percent-text fields, and routes cancel-button clicks to onCancelClicked. Each binding
 * supports one unbind, which clears the fields and the listener.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomPercentView;

public class UpdateProgressFragment_ViewBinding implements Unbinder {
  private UpdateProgressFragment target;

  private View cancelButtonView;

  @UiThread
  public UpdateProgressFragment_ViewBinding(final UpdateProgressFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a CustomPercentView, so a layout change shows up as
    // an exception during binding.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_ota_update_layout_percent, "field 'progressBar'", CustomPercentView.class);
    target.progressTitle = Utils.findRequiredViewAsType(source, R.id.fragment_ota_update_progress_title, "field 'progressTitle'", TextView.class);
    target.progressPercent = Utils.findRequiredViewAsType(source, R.id.fragment_ota_update_progress_percent, "field 'progressPercent'", TextView.class);
    // The cancel button only gets a listener; no fragment field keeps it.
    view = Utils.findRequiredView(source, R.id.fragment_ota_update_cancel_btn, "method 'onCancelClicked'");
    cancelButtonView = view;
    // Debouncing drops repeat taps while a click is being handled, so cancel runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target usable for clearing its fields after the member reference is
    // dropped.
    UpdateProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's progress fields are null after this, so the fragment must not update progress
    // once unbind has run.
    target.progressBar = null;
    target.progressTitle = null;
    target.progressPercent = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
