/*
 * Sends clicks on BleModelAdditionalFunctionality's continue button to onContinueBtnClick and
 * detaches that listener in unbind. The fragment has no bound fields, so the button is kept only
 * here.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class BleModelAdditionalFunctionality_ViewBinding implements Unbinder {
  public BleModelAdditionalFunctionality target;

  public View continueView;

  @UiThread
  public BleModelAdditionalFunctionality_ViewBinding(final BleModelAdditionalFunctionality target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_ble_model_additional_functionality_btn, "method 'onContinueBtnClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueBtnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the already-unbound flag: the first unbind nulls it and a second one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listener drops its reference to the fragment.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
