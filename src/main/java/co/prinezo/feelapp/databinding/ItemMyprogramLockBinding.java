/*
 * Inflates or wraps the item_myprogram_lock layout and exposes its lock image and its FrameLayout
 * root. Both inflate overloads pass the root to bind, which finds the image by id and throws a
 * NullPointerException naming it if absent. itemMyProgramQuest and rootView are the same object.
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

public final class ItemMyprogramLockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView itemMyProgramImgLock;

  @NonNull
  public final FrameLayout itemMyProgramQuest;

  public ItemMyprogramLockBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemMyProgramImgLock, @NonNull FrameLayout itemMyProgramQuest) {
    this.rootView = rootView;
    this.itemMyProgramImgLock = itemMyProgramImgLock;
    this.itemMyProgramQuest = itemMyProgramQuest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramLockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the frame unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_myprogram_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramLockBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break reports item_myProgram_imgLock.
    missingId: {
      id = R.id.item_myProgram_imgLock;
      ImageView itemMyProgramImgLock = ViewBindings.findChildViewById(rootView, id);
      if (itemMyProgramImgLock == null) {
        break missingId;
      }

      // Cast rather than searched for, so a root that is not a FrameLayout fails with
      // ClassCastException once the lock image has been found.
      FrameLayout itemMyProgramQuest = (FrameLayout) rootView;

      return new ItemMyprogramLockBinding((FrameLayout) rootView, itemMyProgramImgLock,
          itemMyProgramQuest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
