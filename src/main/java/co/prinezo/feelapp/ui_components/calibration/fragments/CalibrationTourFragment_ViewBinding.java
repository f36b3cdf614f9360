/*
 * Binds the description text view of CalibrationTourFragment from its inflated view and clears
 * that field again on unbind.
 */
package co.prinezo.feelapp.ui_components.calibration.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class CalibrationTourFragment_ViewBinding implements Unbinder {
  public CalibrationTourFragment target;

  @UiThread
  public CalibrationTourFragment_ViewBinding(CalibrationTourFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view found is not a TextView.
    target.calibrationTourDescription = Utils.findRequiredViewAsType(source, R.id.fragment_calibrationTour_description, "field 'calibrationTourDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationTourFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calibrationTourDescription = null;
  }
}
