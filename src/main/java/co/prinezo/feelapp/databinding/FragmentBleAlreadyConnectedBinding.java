/*
 * Binds a screen layout with three circle images, a title, a subtitle and a text view used as a
 * button, exposing each as a typed field. Inflation goes through the two inflate overloads: the
 * one-argument form delegates with no parent, and both finish in bind. bind resolves the six
 * children one after another. It either returns a fully populated binding or throws, naming the
 * first id it could not find. The root must also be a ConstraintLayout for the final cast to
 * succeed.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Holds only view references and no other state, so each binding is tied to the single view tree
 * it was built from.
 */
public final class FragmentBleAlreadyConnectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentBleAlreadyConnectedBtn;

  @NonNull
  public final ImageView fragmentBleAlreadyConnectedCircle1;

  @NonNull
  public final ImageView fragmentBleAlreadyConnectedCircle2;

  @NonNull
  public final ImageView fragmentBleAlreadyConnectedCircle3;

  @NonNull
  public final TextView fragmentBleAlreadyConnectedSubtitle;

  @NonNull
  public final TextView fragmentBleAlreadyConnectedTitle;

  /**
   * Assigns each argument to its field and performs no null checks of its own.
   */
  public FragmentBleAlreadyConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentBleAlreadyConnectedBtn,
      @NonNull ImageView fragmentBleAlreadyConnectedCircle1,
      @NonNull ImageView fragmentBleAlreadyConnectedCircle2,
      @NonNull ImageView fragmentBleAlreadyConnectedCircle3,
      @NonNull TextView fragmentBleAlreadyConnectedSubtitle,
      @NonNull TextView fragmentBleAlreadyConnectedTitle) {
    this.rootView = rootView;
    this.fragmentBleAlreadyConnectedBtn = fragmentBleAlreadyConnectedBtn;
    this.fragmentBleAlreadyConnectedCircle1 = fragmentBleAlreadyConnectedCircle1;
    this.fragmentBleAlreadyConnectedCircle2 = fragmentBleAlreadyConnectedCircle2;
    this.fragmentBleAlreadyConnectedCircle3 = fragmentBleAlreadyConnectedCircle3;
    this.fragmentBleAlreadyConnectedSubtitle = fragmentBleAlreadyConnectedSubtitle;
    this.fragmentBleAlreadyConnectedTitle = fragmentBleAlreadyConnectedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleAlreadyConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleAlreadyConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so the layout params suit it. Attaching is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ble_already_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBleAlreadyConnectedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: button, circles 1 to 3, subtitle, title. id is set before each
    // one, so the break leaves it on the first absent view. If circle 2 is missing, circle 3, the
    // subtitle and the title are never searched.
    missingId: {
      id = R.id.fragment_ble_already_connected_btn;
      TextView fragmentBleAlreadyConnectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleAlreadyConnectedBtn == null) {
        break missingId;
      }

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

      id = R.id.fragment_ble_already_connected_subtitle;
      TextView fragmentBleAlreadyConnectedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleAlreadyConnectedSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_ble_already_connected_title;
      TextView fragmentBleAlreadyConnectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleAlreadyConnectedTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragmentBleAlreadyConnectedBinding((ConstraintLayout) rootView,
          fragmentBleAlreadyConnectedBtn, fragmentBleAlreadyConnectedCircle1,
          fragmentBleAlreadyConnectedCircle2, fragmentBleAlreadyConnectedCircle3,
          fragmentBleAlreadyConnectedSubtitle, fragmentBleAlreadyConnectedTitle);
    }
    // Yields the full resource name, for example
    // "co.prinezo.feelapp:id/fragment_ble_already_connected_title" when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller either gets a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
