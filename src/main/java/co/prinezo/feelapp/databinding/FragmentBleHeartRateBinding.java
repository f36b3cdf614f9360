/*
 * Binds a heart-rate layout with three text views: a button, a value label and a waiting label.
 * inflate produces the root and passes it to bind. bind finds the three children in that order and
 * returns a binding, or throws a NullPointerException naming the first id not found.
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

public final class FragmentBleHeartRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentBleHeartRateBtn;

  @NonNull
  public final TextView fragmentBleHeartRateValueTxt;

  @NonNull
  public final TextView fragmentBleHeartRateWaitTxt;

  /**
   * Copies the root and the three views into final fields without checks.
   */
  public FragmentBleHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentBleHeartRateBtn, @NonNull TextView fragmentBleHeartRateValueTxt,
      @NonNull TextView fragmentBleHeartRateWaitTxt) {
    this.rootView = rootView;
    this.fragmentBleHeartRateBtn = fragmentBleHeartRateBtn;
    this.fragmentBleHeartRateValueTxt = fragmentBleHeartRateValueTxt;
    this.fragmentBleHeartRateWaitTxt = fragmentBleHeartRateWaitTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching is done by the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ble_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleHeartRateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it identifies the failed lookup. With the
    // button present and the value text missing, the message names
    // fragment_ble_heart_rate_value_txt and the wait text is never checked.
    missingId: {
      id = R.id.fragment_ble_heart_rate_btn;
      TextView fragmentBleHeartRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleHeartRateBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ble_heart_rate_value_txt;
      TextView fragmentBleHeartRateValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleHeartRateValueTxt == null) {
        break missingId;
      }

      id = R.id.fragment_ble_heart_rate_wait_txt;
      TextView fragmentBleHeartRateWaitTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleHeartRateWaitTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBleHeartRateBinding((ConstraintLayout) rootView, fragmentBleHeartRateBtn,
          fragmentBleHeartRateValueTxt, fragmentBleHeartRateWaitTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
