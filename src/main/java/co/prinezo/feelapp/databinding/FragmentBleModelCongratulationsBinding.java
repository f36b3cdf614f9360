/*
 * Turns the fragment_ble_model_congratulations layout into a typed holder for its views. Both
 * inflate methods build the view tree and hand its root to bind. bind finds four required child
 * views by id and then either returns a binding that holds them or throws, naming the first view
 * that is missing. The fields are final and set only by the constructor, so a binding never points
 * at views from another tree.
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
import androidx.viewpager2.widget.ViewPager2;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentBleModelCongratulationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentBleModelCongratulationsBtn;

  /**
   * The binding holds this TabLayout next to the pager, but nothing in this class links the two.
   */
  @NonNull
  public final TabLayout fragmentBleModelCongratulationsDots;

  @NonNull
  public final ViewPager2 fragmentBleModelCongratulationsPager;

  @NonNull
  public final TextView textView5;

  public FragmentBleModelCongratulationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentBleModelCongratulationsBtn,
      @NonNull TabLayout fragmentBleModelCongratulationsDots,
      @NonNull ViewPager2 fragmentBleModelCongratulationsPager, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.fragmentBleModelCongratulationsBtn = fragmentBleModelCongratulationsBtn;
    this.fragmentBleModelCongratulationsDots = fragmentBleModelCongratulationsDots;
    this.fragmentBleModelCongratulationsPager = fragmentBleModelCongratulationsPager;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleModelCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleModelCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that this method decides about attaching, while a non-null
    // parent still supplies layout params. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ble_model_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleModelCongratulationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_ble_model_congratulations_btn;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when no
      // view has the id.
      Button fragmentBleModelCongratulationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelCongratulationsBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ble_model_congratulations_dots;
      TabLayout fragmentBleModelCongratulationsDots = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelCongratulationsDots == null) {
        break missingId;
      }

      id = R.id.fragment_ble_model_congratulations_pager;
      ViewPager2 fragmentBleModelCongratulationsPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelCongratulationsPager == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentBleModelCongratulationsBinding((ConstraintLayout) rootView,
          fragmentBleModelCongratulationsBtn, fragmentBleModelCongratulationsDots,
          fragmentBleModelCongratulationsPager, textView5);
    }
    // This line runs only after a break, so id holds the id whose lookup failed. getResourceName
    // turns it into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
