/*
 * Wraps the my-program view layout, which has a date, an image, a progress text, a right-hand
 * FrameLayout container and a title under a ConstraintLayout root. inflate builds the tree from
 * R.layout.layout_myprogram_view and defers to bind. bind finds each child by resource id in a
 * fixed order and returns a new instance only when all five are present. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutMyprogramViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView customButtonDate;

  @NonNull
  public final ImageView customButtonImage;

  @NonNull
  public final TextView customButtonProgress;

  @NonNull
  public final FrameLayout customButtonRightContainer;

  @NonNull
  public final TextView customButtonTitle;

  public LayoutMyprogramViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customButtonDate, @NonNull ImageView customButtonImage,
      @NonNull TextView customButtonProgress, @NonNull FrameLayout customButtonRightContainer,
      @NonNull TextView customButtonTitle) {
    this.rootView = rootView;
    this.customButtonDate = customButtonDate;
    this.customButtonImage = customButtonImage;
    this.customButtonProgress = customButtonProgress;
    this.customButtonRightContainer = customButtonRightContainer;
    this.customButtonTitle = customButtonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyprogramViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyprogramViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but attaching is done by addView below so
    // that bind receives the layout root.
    View root = inflater.inflate(R.layout.layout_myprogram_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyprogramViewBinding bind(@NonNull View rootView) {
    // Records the id of each lookup as it happens, so the throw after the block can name the
    // failed one.
    int id;
    missingId: {
      id = R.id.custom_button_date;
      TextView customButtonDate = ViewBindings.findChildViewById(rootView, id);
      if (customButtonDate == null) {
        break missingId;
      }

      id = R.id.custom_button_image;
      ImageView customButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (customButtonImage == null) {
        break missingId;
      }

      id = R.id.custom_button_progress;
      TextView customButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (customButtonProgress == null) {
        break missingId;
      }

      // This lookup uses the exact resource name custom_button_rightContainer, so renaming that id
      // in the layout makes bind fail here.
      id = R.id.custom_button_rightContainer;
      FrameLayout customButtonRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (customButtonRightContainer == null) {
        break missingId;
      }

      id = R.id.custom_button_title;
      TextView customButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (customButtonTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutMyprogramViewBinding((ConstraintLayout) rootView, customButtonDate,
          customButtonImage, customButtonProgress, customButtonRightContainer, customButtonTitle);
    }
    // getResourceName turns the numeric id into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
