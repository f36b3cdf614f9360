/*
 * Connects the cancel-instructions layout to its fragment by finding the cancel button and routing
 * its clicks to onCancelClicked. unbind reverses this, and it must be called exactly once per
 * binding.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class UpdateCancelInstructionsFragment_ViewBinding implements Unbinder {
  private UpdateCancelInstructionsFragment target;

  private View cancelButtonView;

  @UiThread
  public UpdateCancelInstructionsFragment_ViewBinding(final UpdateCancelInstructionsFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string goes into that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.fragment_ota_cancel_button, "method 'onCancelClicked'");
    cancelButtonView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so one tap cannot trigger cancel twice.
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
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbinding.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
