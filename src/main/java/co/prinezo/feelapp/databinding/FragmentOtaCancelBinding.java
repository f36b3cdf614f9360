/*
 * Maps the OTA cancel layout onto typed view references: inflate builds the tree from
 * R.layout.fragment_ota_cancel, and bind fetches the button and title text views by id, returning
 * a binding only when both exist.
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

public final class FragmentOtaCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView to match the lookup in bind, so the layout element with this id must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView fragmentOtaCancelButton;

  @NonNull
  public final TextView fragmentOtaCancelTitle;

  public FragmentOtaCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentOtaCancelButton, @NonNull TextView fragmentOtaCancelTitle) {
    this.rootView = rootView;
    this.fragmentOtaCancelButton = fragmentOtaCancelButton;
    this.fragmentOtaCancelTitle = fragmentOtaCancelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; adding happens below and needs parent to be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ota_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaCancelBinding bind(@NonNull View rootView) {
    int id;
    // There are two lookups, button first. If both are missing, the error names the button id,
    // because the first break leaves id there.
    missingId: {
      id = R.id.fragment_ota_cancel_button;
      TextView fragmentOtaCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaCancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_ota_cancel_title;
      TextView fragmentOtaCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaCancelTitle == null) {
        break missingId;
      }

      return new FragmentOtaCancelBinding((ConstraintLayout) rootView, fragmentOtaCancelButton,
          fragmentOtaCancelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
