/*
 * Binds the activity_calibration layout, whose only exposed view is its root ConstraintLayout; the
 * inflate overloads inflate that layout and hand it to bind, which only checks and casts the root.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

public final class ActivityCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calibrationActivityRoot;

  public ActivityCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calibrationActivityRoot) {
    this.rootView = rootView;
    this.calibrationActivityRoot = calibrationActivityRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // still returns the layout's own root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is the only check, and it throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; the cast fails with ClassCastException for any view that is not a
    // ConstraintLayout.
    ConstraintLayout calibrationActivityRoot = (ConstraintLayout) rootView;

    return new ActivityCalibrationBinding((ConstraintLayout) rootView, calibrationActivityRoot);
  }
}
