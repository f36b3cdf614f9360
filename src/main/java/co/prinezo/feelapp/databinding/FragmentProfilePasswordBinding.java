/*
 * Holds typed references to the password change screen: a header with a back button and header
 * text, three TextInputEditText fields for the old, new and retyped password, and a save control.
 * inflate leads into bind, which finds seven children under the root in order and builds the
 * object only when all of them exist. The first missing child aborts with a NullPointerException
 * naming its id. Nothing here reads or compares the password texts; callers get the fields and do
 * that themselves.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Fixed after construction: every field is final and assigned once, and no method changes them.
 */
public final class FragmentProfilePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentProfilePasswordBackBtn;

  @NonNull
  public final ConstraintLayout fragmentProfilePasswordHeader;

  @NonNull
  public final TextInputEditText fragmentProfilePasswordNewPassword;

  @NonNull
  public final TextInputEditText fragmentProfilePasswordOldPassword;

  @NonNull
  public final TextInputEditText fragmentProfilePasswordRetypeNewPassword;

  /**
   * Save is typed as a TextView, so any click behaviour must be attached by the caller through
   * this reference.
   */
  @NonNull
  public final TextView fragmentProfilePasswordSave;

  @NonNull
  public final TextView fragmentProfilePasswordTxtHeader;

  /**
   * Stores the arguments unchecked; only bind ensures that none is null.
   */
  public FragmentProfilePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentProfilePasswordBackBtn,
      @NonNull ConstraintLayout fragmentProfilePasswordHeader,
      @NonNull TextInputEditText fragmentProfilePasswordNewPassword,
      @NonNull TextInputEditText fragmentProfilePasswordOldPassword,
      @NonNull TextInputEditText fragmentProfilePasswordRetypeNewPassword,
      @NonNull TextView fragmentProfilePasswordSave,
      @NonNull TextView fragmentProfilePasswordTxtHeader) {
    this.rootView = rootView;
    this.fragmentProfilePasswordBackBtn = fragmentProfilePasswordBackBtn;
    this.fragmentProfilePasswordHeader = fragmentProfilePasswordHeader;
    this.fragmentProfilePasswordNewPassword = fragmentProfilePasswordNewPassword;
    this.fragmentProfilePasswordOldPassword = fragmentProfilePasswordOldPassword;
    this.fragmentProfilePasswordRetypeNewPassword = fragmentProfilePasswordRetypeNewPassword;
    this.fragmentProfilePasswordSave = fragmentProfilePasswordSave;
    this.fragmentProfilePasswordTxtHeader = fragmentProfilePasswordTxtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false, so parent only provides layout params and the returned view is the
    // layout root; the add below performs the attach.
    View root = inflater.inflate(R.layout.fragment_profile_password, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and the cast checks this only after all seven lookups
   * succeed.
   */
  @NonNull
  public static FragmentProfilePasswordBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The ids keep the layout's mixed camelCase and underscore spelling; a view lacking any of
      // them leads to the throw below.
      id = R.id.fragment_profilePassword_back_btn;
      ImageView fragmentProfilePasswordBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordBackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_profilePassword_header;
      ConstraintLayout fragmentProfilePasswordHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordHeader == null) {
        break missingId;
      }

      id = R.id.fragment_profilePassword_newPassword;
      // Typed as TextInputEditText, so the view under this id must be that class or a subclass, or
      // the inferred cast fails here.
      TextInputEditText fragmentProfilePasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.fragment_profilePassword_oldPassword;
      TextInputEditText fragmentProfilePasswordOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordOldPassword == null) {
        break missingId;
      }

      id = R.id.fragment_profilePassword_retype_newPassword;
      TextInputEditText fragmentProfilePasswordRetypeNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordRetypeNewPassword == null) {
        break missingId;
      }

      id = R.id.fragment_profilePassword_save;
      TextView fragmentProfilePasswordSave = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordSave == null) {
        break missingId;
      }

      id = R.id.fragment_profilePassword_txt_header;
      TextView fragmentProfilePasswordTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordTxtHeader == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new FragmentProfilePasswordBinding((ConstraintLayout) rootView,
          fragmentProfilePasswordBackBtn, fragmentProfilePasswordHeader,
          fragmentProfilePasswordNewPassword, fragmentProfilePasswordOldPassword,
          fragmentProfilePasswordRetypeNewPassword, fragmentProfilePasswordSave,
          fragmentProfilePasswordTxtHeader);
    }
    // Reports only the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id in package:type/entry form, e.g.
    // "co.prinezo.feelapp:id/fragment_profilePassword_save".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
