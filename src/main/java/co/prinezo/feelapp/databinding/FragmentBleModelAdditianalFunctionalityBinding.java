/*
 * Binds a layout holding a Button and a title text view, exposing both as typed fields. The
 * inflate overloads feed the inflated root to bind. bind requires both children and a
 * ConstraintLayout root, and throws a NullPointerException naming the first missing id.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentBleModelAdditianalFunctionalityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentBleModelAdditionalFunctionalityBtn;

  @NonNull
  public final TextView newSensorTitle;

  /**
   * Stores the root and both views as given; no lookups or checks happen here.
   */
  public FragmentBleModelAdditianalFunctionalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentBleModelAdditionalFunctionalityBtn, @NonNull TextView newSensorTitle) {
    this.rootView = rootView;
    this.fragmentBleModelAdditionalFunctionalityBtn = fragmentBleModelAdditionalFunctionalityBtn;
    this.newSensorTitle = newSensorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleModelAdditianalFunctionalityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleModelAdditianalFunctionalityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because its third argument is false; parent only supplies
    // layout params. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ble_model_additianal_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleModelAdditianalFunctionalityBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched first. If it is missing, the break leaves id on it and
    // new_sensor_title is never looked up.
    missingId: {
      id = R.id.fragment_ble_model_additional_functionality_btn;
      Button fragmentBleModelAdditionalFunctionalityBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelAdditionalFunctionalityBtn == null) {
        break missingId;
      }

      id = R.id.new_sensor_title;
      TextView newSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSensorTitle == null) {
        break missingId;
      }

      return new FragmentBleModelAdditianalFunctionalityBinding((ConstraintLayout) rootView,
          fragmentBleModelAdditionalFunctionalityBtn, newSensorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
