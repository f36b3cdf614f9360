/*
 * Wires the already-connected button to the fragment's onViewClicked through a debouncing click
 * listener, and removes that listener on unbind.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class BleAlreadyConnectedFragment_ViewBinding implements Unbinder {
  public BleAlreadyConnectedFragment target;

  public View alreadyConnectedBtn;

  @UiThread
  public BleAlreadyConnectedFragment_ViewBinding(final BleAlreadyConnectedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view; the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_ble_already_connected_btn, "method 'onViewClicked'");
    alreadyConnectedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    alreadyConnectedBtn.setOnClickListener(null);
    alreadyConnectedBtn = null;
  }
}
