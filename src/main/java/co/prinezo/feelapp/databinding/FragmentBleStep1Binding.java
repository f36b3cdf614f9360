/*
 * Binds the fragment_ble_step_1 layout to five TextViews under a ConstraintLayout root. Both
 * inflate methods build the tree and give its root to bind. bind looks up each child by id in a
 * fixed order. It either builds the binding with all five children or throws a
 * NullPointerException naming the first id it could not find. Fields are final and set only by the
 * constructor.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentBleStep1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so code reaching it through the binding sees only TextView methods
   * unless it casts.
   */
  @NonNull
  public final TextView fragmentBleStep1Btn;

  @NonNull
  public final TextView fragmentBleStep1ShowMeHow;

  @NonNull
  public final TextView fragmentBleStep1Skip;

  @NonNull
  public final TextView fragmentBleStep1Txt1;

  @NonNull
  public final TextView fragmentBleStep1Txt2;

  public FragmentBleStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentBleStep1Btn, @NonNull TextView fragmentBleStep1ShowMeHow,
      @NonNull TextView fragmentBleStep1Skip, @NonNull TextView fragmentBleStep1Txt1,
      @NonNull TextView fragmentBleStep1Txt2) {
    this.rootView = rootView;
    this.fragmentBleStep1Btn = fragmentBleStep1Btn;
    this.fragmentBleStep1ShowMeHow = fragmentBleStep1ShowMeHow;
    this.fragmentBleStep1Skip = fragmentBleStep1Skip;
    this.fragmentBleStep1Txt1 = fragmentBleStep1Txt1;
    this.fragmentBleStep1Txt2 = fragmentBleStep1Txt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_ble_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run as btn, show_me_how, skip, txt1, txt2. Example: with skip and txt2 both absent,
      // the first two lookups pass, the skip lookup breaks out, and the message names
      // fragment_ble_step_1_skip.
      id = R.id.fragment_ble_step_1_btn;
      TextView fragmentBleStep1Btn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep1Btn == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_1_show_me_how;
      TextView fragmentBleStep1ShowMeHow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep1ShowMeHow == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_1_skip;
      TextView fragmentBleStep1Skip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep1Skip == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_1_txt1;
      TextView fragmentBleStep1Txt1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep1Txt1 == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_1_txt2;
      TextView fragmentBleStep1Txt2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep1Txt2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentBleStep1Binding((ConstraintLayout) rootView, fragmentBleStep1Btn,
          fragmentBleStep1ShowMeHow, fragmentBleStep1Skip, fragmentBleStep1Txt1,
          fragmentBleStep1Txt2);
    }
    // Only a break reaches this line, so id is the id whose lookup returned null. getResourceName
    // gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
