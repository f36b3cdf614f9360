/*
 * Binds the fragment_ble_model_congratulations_page layout to a LinearLayout root holding one
 * ImageView and one TextView. Both inflate methods build the tree and pass its root to bind. bind
 * finds both children by id and either returns a binding or throws a NullPointerException that
 * names the missing id.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentBleModelCongratulationsPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentBleModelCongratulationsPageIcon;

  @NonNull
  public final TextView fragmentBleModelCongratulationsPageTv;

  public FragmentBleModelCongratulationsPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentBleModelCongratulationsPageIcon,
      @NonNull TextView fragmentBleModelCongratulationsPageTv) {
    this.rootView = rootView;
    this.fragmentBleModelCongratulationsPageIcon = fragmentBleModelCongratulationsPageIcon;
    this.fragmentBleModelCongratulationsPageTv = fragmentBleModelCongratulationsPageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleModelCongratulationsPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleModelCongratulationsPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it supplies layout params; any attaching is done by the
    // next lines. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ble_model_congratulations_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleModelCongratulationsPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The icon is checked before the text. If both are missing, the message names
      // fragment_ble_model_congratulations_page_icon.
      id = R.id.fragment_ble_model_congratulations_page_icon;
      ImageView fragmentBleModelCongratulationsPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelCongratulationsPageIcon == null) {
        break missingId;
      }

      id = R.id.fragment_ble_model_congratulations_page_tv;
      TextView fragmentBleModelCongratulationsPageTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleModelCongratulationsPageTv == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentBleModelCongratulationsPageBinding((LinearLayout) rootView,
          fragmentBleModelCongratulationsPageIcon, fragmentBleModelCongratulationsPageTv);
    }
    // id still holds the id of the lookup that returned null when this runs. Its resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
