/*
 * Gives typed access to the single image view of the informational material icon layout. inflate
 * builds R.layout.fragment_informational_material_icon, and bind checks that the icon view exists
 * before wrapping it with its FrameLayout root.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentInformationalMaterialIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView iconView;

  public FragmentInformationalMaterialIconBinding(@NonNull FrameLayout root,
      @NonNull ImageView iconView) {
    this.root = root;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInformationalMaterialIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationalMaterialIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.fragment_informational_material_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationalMaterialIconBinding bind(@NonNull View rootView) {
    // On a missing child view, leave the block with its ID in id.
    int id;
    missingId: {
      id = R.id.icon_view;
      // With just one required child, a null result always means this icon view is the one
      // reported.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout.
      return new FragmentInformationalMaterialIconBinding((FrameLayout) rootView, iconView);
    }
    // Converts the missing ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
