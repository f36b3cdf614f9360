/*
 * Connects the success layout to UpdateSuccessFragment by sending go-to-program button clicks to
 * onCancelClicked. unbind removes that listener and can run only once per binding.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class UpdateSuccessFragment_ViewBinding implements Unbinder {
  private UpdateSuccessFragment target;

  private View gotoProgramButtonView;

  @UiThread
  public UpdateSuccessFragment_ViewBinding(final UpdateSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this button. The message names onCancelClicked because that is
    // the method the button calls.
    view = Utils.findRequiredView(source, R.id.fragment_ota_success_gotoprogram_btn, "method 'onCancelClicked'");
    gotoProgramButtonView = view;
    // Debouncing ignores extra taps while one click is being processed, so a double tap causes
    // only a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the button's reference to the fragment.
    gotoProgramButtonView.setOnClickListener(null);
    gotoProgramButtonView = null;
  }
}
