/*
 * Binds the fragment_ble_model_new_sensor layout to a button, a LinearLayout and a title TextView
 * under a ConstraintLayout root. Both inflate methods build the tree and pass its root to bind.
 * bind requires all three children: the first missing one makes it throw a NullPointerException
 * with that id's resource name. When every child is found, it calls the constructor, which stores
 * each view once in a final field.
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

public final class FragmentBleModelNewSensorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentBleModelNewSensorBtn;

  /**
   * Only the LinearLayout itself is bound; any views it contains are not bound by this class.
   */
  @NonNull
  public final LinearLayout newSensorPointsWrapper;

  @NonNull
  public final TextView newSensorTitle;

  public FragmentBleModelNewSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentBleModelNewSensorBtn,
      @NonNull LinearLayout newSensorPointsWrapper, @NonNull TextView newSensorTitle) {
    this.rootView = rootView;
    this.fragmentBleModelNewSensorBtn = fragmentBleModelNewSensorBtn;
    this.newSensorPointsWrapper = newSensorPointsWrapper;
    this.newSensorTitle = newSensorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleModelNewSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleModelNewSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so the root is added only by the check below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ble_model_new_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleModelNewSensorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order button, wrapper, title. If the wrapper is missing, the title is
      // never looked up.
      id = R.id.fragment_ble_model_new_sensor_btn;
      Button fragmentBleModelNewSensorBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelNewSensorBtn == null) {
        break missingId;
      }

      id = R.id.new_sensor_points_wrapper;
      LinearLayout newSensorPointsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newSensorPointsWrapper == null) {
        break missingId;
      }

      id = R.id.new_sensor_title;
      TextView newSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSensorTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBleModelNewSensorBinding((ConstraintLayout) rootView,
          fragmentBleModelNewSensorBtn, newSensorPointsWrapper, newSensorTitle);
    }
    // id holds the failing lookup's id, which is turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
