/*
 * Caches typed references to every id-bearing view of the profile screen layout, so callers read
 * fields instead of searching the view tree. Both inflate overloads end in bind. bind looks up
 * nineteen children under the root in a fixed order and wraps seven row containers in their own
 * LayoutProfileRowBinding, and only then calls the constructor. A missing child stops bind at the
 * first gap and throws a NullPointerException naming that id, so an instance built by bind never
 * holds a null view. The root must be a ConstraintLayout, because bind casts it after all lookups.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * All fields are public and final and are set once in the constructor, so the object holds no
 * state beyond these view references and nothing here changes them afterwards.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated layout's top view, handed out by getRoot; every other field is a descendant found
   * under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentBottomShadow;

  @NonNull
  public final ConstraintLayout fragmentProfileAccountHeader;

  @NonNull
  public final ImageView fragmentProfileBackBtn;

  /**
   * Row containers are stored as nested bindings, not as views: reach the row's own children
   * through this object, and the container view itself through its getRoot.
   */
  @NonNull
  public final LayoutProfileRowBinding fragmentProfileBirthdayContainer;

  @NonNull
  public final LayoutProfileRowBinding fragmentProfileDominantHandContainer;

  @NonNull
  public final TextView fragmentProfileLogoutBtn;

  @NonNull
  public final LayoutProfileRowBinding fragmentProfileNameContainer;

  @NonNull
  public final LayoutProfileRowBinding fragmentProfilePasswordContainer;

  @NonNull
  public final LayoutProfileRowBinding fragmentProfilePidContainer;

  @NonNull
  public final ScrollView fragmentProfileRowsScrollviewContainer;

  @NonNull
  public final AppCompatButton fragmentProfileSaveChangesBtn;

  @NonNull
  public final ShapeableImageView fragmentProfileSettingsAvatar;

  @NonNull
  public final FloatingActionButton fragmentProfileSettingsAvatarFab;

  @NonNull
  public final ImageView fragmentProfileSettingsBtn;

  @NonNull
  public final ImageView fragmentProfileSettingsBtnIndicator;

  @NonNull
  public final LayoutProfileRowBinding fragmentProfileSexContainer;

  @NonNull
  public final TextView fragmentProfileUserEmail;

  @NonNull
  public final TextView fragmentProfileUsername;

  @NonNull
  public final LayoutProfileRowBinding fragmentProfileWristbandHandContainer;

  public FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentBottomShadow, @NonNull ConstraintLayout fragmentProfileAccountHeader,
      @NonNull ImageView fragmentProfileBackBtn,
      @NonNull LayoutProfileRowBinding fragmentProfileBirthdayContainer,
      @NonNull LayoutProfileRowBinding fragmentProfileDominantHandContainer,
      @NonNull TextView fragmentProfileLogoutBtn,
      @NonNull LayoutProfileRowBinding fragmentProfileNameContainer,
      @NonNull LayoutProfileRowBinding fragmentProfilePasswordContainer,
      @NonNull LayoutProfileRowBinding fragmentProfilePidContainer,
      @NonNull ScrollView fragmentProfileRowsScrollviewContainer,
      @NonNull AppCompatButton fragmentProfileSaveChangesBtn,
      @NonNull ShapeableImageView fragmentProfileSettingsAvatar,
      @NonNull FloatingActionButton fragmentProfileSettingsAvatarFab,
      @NonNull ImageView fragmentProfileSettingsBtn,
      @NonNull ImageView fragmentProfileSettingsBtnIndicator,
      @NonNull LayoutProfileRowBinding fragmentProfileSexContainer,
      @NonNull TextView fragmentProfileUserEmail, @NonNull TextView fragmentProfileUsername,
      @NonNull LayoutProfileRowBinding fragmentProfileWristbandHandContainer) {
    this.rootView = rootView;
    this.contentBottomShadow = contentBottomShadow;
    this.fragmentProfileAccountHeader = fragmentProfileAccountHeader;
    this.fragmentProfileBackBtn = fragmentProfileBackBtn;
    this.fragmentProfileBirthdayContainer = fragmentProfileBirthdayContainer;
    this.fragmentProfileDominantHandContainer = fragmentProfileDominantHandContainer;
    this.fragmentProfileLogoutBtn = fragmentProfileLogoutBtn;
    this.fragmentProfileNameContainer = fragmentProfileNameContainer;
    this.fragmentProfilePasswordContainer = fragmentProfilePasswordContainer;
    this.fragmentProfilePidContainer = fragmentProfilePidContainer;
    this.fragmentProfileRowsScrollviewContainer = fragmentProfileRowsScrollviewContainer;
    this.fragmentProfileSaveChangesBtn = fragmentProfileSaveChangesBtn;
    this.fragmentProfileSettingsAvatar = fragmentProfileSettingsAvatar;
    this.fragmentProfileSettingsAvatarFab = fragmentProfileSettingsAvatarFab;
    this.fragmentProfileSettingsBtn = fragmentProfileSettingsBtn;
    this.fragmentProfileSettingsBtnIndicator = fragmentProfileSettingsBtnIndicator;
    this.fragmentProfileSexContainer = fragmentProfileSexContainer;
    this.fragmentProfileUserEmail = fragmentProfileUserEmail;
    this.fragmentProfileUsername = fragmentProfileUsername;
    this.fragmentProfileWristbandHandContainer = fragmentProfileWristbandHandContainer;
  }

  /**
   * Declares ConstraintLayout instead of the interface's View, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so layout_* attributes on the XML root are not turned into layout params;
   * the caller must add the view to a container that supplies them.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout params
    // and the return value is the layout root; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds the ids, but it must itself be a
   * ConstraintLayout. That cast is the last step, so a wrong root type surfaces as a
   * ClassCastException only after every lookup has passed.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported.
    int id;
    // The block ends in a return, so control cannot fall off its end. The only other exit is a
    // break, which carries the id assigned just before the failed lookup.
    missingId: {
      id = R.id.content_bottom_shadow;
      // findChildViewById searches the root's descendants, not the root itself. Its result type is
      // inferred from the local variable, so a view of another class under this id throws a
      // ClassCastException here rather than returning null.
      View contentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomShadow == null) {
        break missingId;
      }

      id = R.id.fragment_profile_account_header;
      ConstraintLayout fragmentProfileAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileAccountHeader == null) {
        break missingId;
      }

      id = R.id.fragment_profile_back_btn;
      ImageView fragmentProfileBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileBackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_profile_birthday_container;
      // Kept as a plain View, since only the nested binding needs its contents.
      View fragmentProfileBirthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileBirthdayContainer == null) {
        break missingId;
      }
      // The row is bound at once, so a failure inside LayoutProfileRowBinding.bind propagates from
      // here before the remaining ids are checked.
      LayoutProfileRowBinding binding_fragmentProfileBirthdayContainer = LayoutProfileRowBinding.bind(fragmentProfileBirthdayContainer);

      id = R.id.fragment_profile_dominant_hand_container;
      View fragmentProfileDominantHandContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileDominantHandContainer == null) {
        break missingId;
      }
      LayoutProfileRowBinding binding_fragmentProfileDominantHandContainer = LayoutProfileRowBinding.bind(fragmentProfileDominantHandContainer);

      id = R.id.fragment_profile_logout_btn;
      TextView fragmentProfileLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileLogoutBtn == null) {
        break missingId;
      }

      id = R.id.fragment_profile_name_container;
      View fragmentProfileNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileNameContainer == null) {
        break missingId;
      }
      LayoutProfileRowBinding binding_fragmentProfileNameContainer = LayoutProfileRowBinding.bind(fragmentProfileNameContainer);

      id = R.id.fragment_profile_password_container;
      View fragmentProfilePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePasswordContainer == null) {
        break missingId;
      }
      LayoutProfileRowBinding binding_fragmentProfilePasswordContainer = LayoutProfileRowBinding.bind(fragmentProfilePasswordContainer);

      id = R.id.fragment_profile_pid_container;
      View fragmentProfilePidContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePidContainer == null) {
        break missingId;
      }
      LayoutProfileRowBinding binding_fragmentProfilePidContainer = LayoutProfileRowBinding.bind(fragmentProfilePidContainer);

      // Found by id from the root like every other view, so the row containers are located whether
      // or not they sit inside this scroll view.
      id = R.id.fragment_profile_rows_scrollview_container;
      ScrollView fragmentProfileRowsScrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileRowsScrollviewContainer == null) {
        break missingId;
      }

      id = R.id.fragment_profile_save_changes_btn;
      AppCompatButton fragmentProfileSaveChangesBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileSaveChangesBtn == null) {
        break missingId;
      }

      id = R.id.fragment_profile_settings_avatar;
      ShapeableImageView fragmentProfileSettingsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileSettingsAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_profile_settings_avatar_fab;
      FloatingActionButton fragmentProfileSettingsAvatarFab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileSettingsAvatarFab == null) {
        break missingId;
      }

      id = R.id.fragment_profile_settings_btn;
      ImageView fragmentProfileSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileSettingsBtn == null) {
        break missingId;
      }

      id = R.id.fragment_profile_settings_btn_indicator;
      ImageView fragmentProfileSettingsBtnIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileSettingsBtnIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_profile_sex_container;
      View fragmentProfileSexContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileSexContainer == null) {
        break missingId;
      }
      LayoutProfileRowBinding binding_fragmentProfileSexContainer = LayoutProfileRowBinding.bind(fragmentProfileSexContainer);

      id = R.id.fragment_profile_user_email;
      TextView fragmentProfileUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileUserEmail == null) {
        break missingId;
      }

      id = R.id.fragment_profile_username;
      TextView fragmentProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileUsername == null) {
        break missingId;
      }

      id = R.id.fragment_profile_wristband_hand_container;
      View fragmentProfileWristbandHandContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileWristbandHandContainer == null) {
        break missingId;
      }
      LayoutProfileRowBinding binding_fragmentProfileWristbandHandContainer = LayoutProfileRowBinding.bind(fragmentProfileWristbandHandContainer);

      // Reached only when all nineteen lookups found a view; each row argument is the nested
      // binding, not the container view.
      return new FragmentProfileBinding((ConstraintLayout) rootView, contentBottomShadow,
          fragmentProfileAccountHeader, fragmentProfileBackBtn,
          binding_fragmentProfileBirthdayContainer, binding_fragmentProfileDominantHandContainer,
          fragmentProfileLogoutBtn, binding_fragmentProfileNameContainer,
          binding_fragmentProfilePasswordContainer, binding_fragmentProfilePidContainer,
          fragmentProfileRowsScrollviewContainer, fragmentProfileSaveChangesBtn,
          fragmentProfileSettingsAvatar, fragmentProfileSettingsAvatarFab,
          fragmentProfileSettingsBtn, fragmentProfileSettingsBtnIndicator,
          binding_fragmentProfileSexContainer, fragmentProfileUserEmail, fragmentProfileUsername,
          binding_fragmentProfileWristbandHandContainer);
    }
    // Reached only through a break, so id is the first missing view in lookup order; any later
    // missing views go unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // co.prinezo.feelapp:id/fragment_profile_back_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
