/*
 * Connects the error layout to UpdateErrorFragment. It fills the header, sub-text and button
 * fields, and sends clicks on the start-over and cancel buttons to their handlers. unbind clears
 * those fields and listeners so the fragment no longer holds views from the destroyed layout.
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

public class UpdateErrorFragment_ViewBinding implements Unbinder {
  private UpdateErrorFragment target;

  private View startOverButtonView;

  private View cancelButtonView;

  @UiThread
  public UpdateErrorFragment_ViewBinding(final UpdateErrorFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragment_ota_error_txt_header, "field 'titleTv'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.fragment_ota_error_sub_text, "field 'subText'", TextView.class);
    // The start-over button serves as both a field and a click target, so it is found once, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_ota_error_start_over_btn, "field 'button' and method 'onStartOverClicked'");
    target.button = Utils.castView(view, R.id.fragment_ota_error_start_over_btn, "field 'button'", TextView.class);
    startOverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because onStartOverClicked takes a View parameter.
        target.onStartOverClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ota_error_cancel_btn, "method 'onCancelClicked'");
    cancelButtonView = view;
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
    // The target is copied locally so its fields can still be cleared after the member is set to
    // null.
    UpdateErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from using stale views if it outlives its layout.
    target.titleTv = null;
    target.subText = null;
    target.button = null;

    startOverButtonView.setOnClickListener(null);
    startOverButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
