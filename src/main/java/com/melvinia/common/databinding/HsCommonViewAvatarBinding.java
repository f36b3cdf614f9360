/*
 * View binding for an avatar layout that holds an image view and an initials text view. bind()
 * looks up both children by id under a given root and wraps them with that root. inflate()
 * inflates the layout into a parent and then binds against the parent. A missing child makes
 * bind() throw NullPointerException naming its resource.
 */
package com.melvinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melvinia.common.R;

@SuppressWarnings({"PMD.UseUtilityClass", "PMD.VariableNamingConventions"})
public final class HsCommonViewAvatarBinding implements ViewBinding {
  // Whatever view was given to bind(); after inflate() this is the parent, not the layout's own
  // top view.
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView avatarInitials;

  public HsCommonViewAvatarBinding(
      @NonNull View rootView,
      @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatTextView avatarInitials) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarInitials = avatarInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @SuppressWarnings("PMD.SignatureDeclareThrowsException")
  @NonNull
  public static HsCommonViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarInitials;
      AppCompatTextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitials == null) {
        break missingId;
      }

      return new HsCommonViewAvatarBinding((View) rootView, avatarImage, avatarInitials);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @SuppressWarnings("PMD.SignatureDeclareThrowsException")
  @NonNull
  public static HsCommonViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to the parent, so the
    // children can then be found under it.
    inflater.inflate(R.layout.hs_common_view_avatar, parent);
    return bind(parent);
  }
}
