/*
 * Binds the activity_ble layout to typed references: its root ConstraintLayout and three
 * ImageViews found by ID under it. A caller either uses one of the two inflate overloads, which
 * both end in bind, or passes an already inflated view straight to bind. bind either returns a
 * binding with every field set or throws, so no field is ever left null.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityBleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because the layout's root is itself the view exposed under
   * this name.
   */
  @NonNull
  public final ConstraintLayout bleActivityRoot;

  @NonNull
  public final ImageView fragmentBleAlreadyConnectedCircle1;

  @NonNull
  public final ImageView fragmentBleAlreadyConnectedCircle2;

  @NonNull
  public final ImageView fragmentBleAlreadyConnectedCircle3;

  public ActivityBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bleActivityRoot,
      @NonNull ImageView fragmentBleAlreadyConnectedCircle1,
      @NonNull ImageView fragmentBleAlreadyConnectedCircle2,
      @NonNull ImageView fragmentBleAlreadyConnectedCircle3) {
    this.rootView = rootView;
    this.bleActivityRoot = bleActivityRoot;
    this.fragmentBleAlreadyConnectedCircle1 = fragmentBleAlreadyConnectedCircle1;
    this.fragmentBleAlreadyConnectedCircle2 = fragmentBleAlreadyConnectedCircle2;
    this.fragmentBleAlreadyConnectedCircle3 = fragmentBleAlreadyConnectedCircle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false makes
    // inflate return the layout's own root rather than parent, so bind gets the right view. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so leaving this block by break
    // leaves id naming the view that was not found. Lookups run in field order: if circle_1 is
    // found but circle_2 is not, the exception names circle_2 and circle_3 is never searched.
    missingId: {
      // The cast throws ClassCastException when the given view is not a ConstraintLayout.
      ConstraintLayout bleActivityRoot = (ConstraintLayout) rootView;

      id = R.id.fragment_ble_already_connected_circle_1;
      ImageView fragmentBleAlreadyConnectedCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleAlreadyConnectedCircle1 == null) {
        break missingId;
      }

      id = R.id.fragment_ble_already_connected_circle_2;
      ImageView fragmentBleAlreadyConnectedCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleAlreadyConnectedCircle2 == null) {
        break missingId;
      }

      id = R.id.fragment_ble_already_connected_circle_3;
      ImageView fragmentBleAlreadyConnectedCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleAlreadyConnectedCircle3 == null) {
        break missingId;
      }

      return new ActivityBleBinding((ConstraintLayout) rootView, bleActivityRoot,
          fragmentBleAlreadyConnectedCircle1, fragmentBleAlreadyConnectedCircle2,
          fragmentBleAlreadyConnectedCircle3);
    }
    // getResourceName turns the int ID into a readable name of the form package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
