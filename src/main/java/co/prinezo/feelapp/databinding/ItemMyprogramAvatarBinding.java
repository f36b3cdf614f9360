/*
 * Inflates or wraps the item_myprogram_avatar layout and exposes its single avatar image under a
 * FrameLayout root. Both inflate overloads end in bind, which finds the image by id and throws a
 * NullPointerException naming it if it is absent.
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

public final class ItemMyprogramAvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView itemMyProgramAvatar;

  public ItemMyprogramAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemMyProgramAvatar) {
    this.rootView = rootView;
    this.itemMyProgramAvatar = itemMyProgramAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the frame unattached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches it afterward, and that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_myprogram_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramAvatarBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always reports item_myProgram_avatar.
    missingId: {
      id = R.id.item_myProgram_avatar;
      ImageView itemMyProgramAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMyProgramAvatar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemMyprogramAvatarBinding((FrameLayout) rootView, itemMyProgramAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
