/*
 * Binds the fragment_ble_model_heart_rate layout to five required child views under a
 * ConstraintLayout root. Both inflate methods build the tree and pass its root to bind. bind looks
 * the children up one by one in a fixed order. It returns a binding only when all five are found;
 * otherwise it throws a NullPointerException naming the first id that could not be found.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentBleModelHeartRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentBleModelHeartRateBtn;

  /**
   * Looked up under R.id.hearRateTv, with the field name following that id exactly as spelled.
   */
  @NonNull
  public final TextView hearRateTv;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView newSensorTitle;

  @NonNull
  public final TextView textView10;

  public FragmentBleModelHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentBleModelHeartRateBtn, @NonNull TextView hearRateTv,
      @NonNull LinearLayout linearLayout4, @NonNull TextView newSensorTitle,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.fragmentBleModelHeartRateBtn = fragmentBleModelHeartRateBtn;
    this.hearRateTv = hearRateTv;
    this.linearLayout4 = linearLayout4;
    this.newSensorTitle = newSensorTitle;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleModelHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleModelHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; the parent only supplies layout params here.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ble_model_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleModelHeartRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the message reports. Example: if both linearLayout4 and
      // textView10 are absent, the button and hearRateTv lookups succeed, the linearLayout4 lookup
      // breaks out, and textView10 is never checked.
      id = R.id.fragment_ble_model_heart_rate_btn;
      Button fragmentBleModelHeartRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelHeartRateBtn == null) {
        break missingId;
      }

      id = R.id.hearRateTv;
      TextView hearRateTv = ViewBindings.findChildViewById(rootView, id);
      if (hearRateTv == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.new_sensor_title;
      TextView newSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSensorTitle == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentBleModelHeartRateBinding((ConstraintLayout) rootView,
          fragmentBleModelHeartRateBtn, hearRateTv, linearLayout4, newSensorTitle, textView10);
    }
    // Reached only through a break, with id set to the failing lookup. The message carries the
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
