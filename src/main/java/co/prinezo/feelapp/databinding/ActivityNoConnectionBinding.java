/*
 * Binds the no-connection screen: a ConstraintLayout root with a settings image and label, a
 * confirm text, a header text, and one more image. The inflate overloads produce the tree and
 * delegate to bind. bind resolves the five children by ID in a fixed order and builds the binding
 * only when every lookup succeeds, otherwise it throws naming the first missing ID.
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

public final class ActivityNoConnectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentConnectionErrorSettingsImg;

  @NonNull
  public final TextView fragmentConnectionErrorSettingsTv;

  @NonNull
  public final TextView fragmentConnectionErrorTxtConfirm;

  @NonNull
  public final TextView fragmentConnectionErrorTxtHeader;

  @NonNull
  public final ImageView imageView;

  public ActivityNoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentConnectionErrorSettingsImg,
      @NonNull TextView fragmentConnectionErrorSettingsTv,
      @NonNull TextView fragmentConnectionErrorTxtConfirm,
      @NonNull TextView fragmentConnectionErrorTxtHeader, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.fragmentConnectionErrorSettingsImg = fragmentConnectionErrorSettingsImg;
    this.fragmentConnectionErrorSettingsTv = fragmentConnectionErrorSettingsTv;
    this.fragmentConnectionErrorTxtConfirm = fragmentConnectionErrorTxtConfirm;
    this.fragmentConnectionErrorTxtHeader = fragmentConnectionErrorTxtHeader;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. This is the form used when the root becomes a
    // whole screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate addView call, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup past the return to the throw, with id left on
    // the ID that failed.
    missingId: {
      // Lookups run in the order below. The first ID that yields null decides the exception
      // message, even if later IDs are also absent. For example, with both the confirm and header
      // texts missing, only fragment_connectionError_txt_confirm is reported.
      id = R.id.fragment_connectionError_settings_img;
      ImageView fragmentConnectionErrorSettingsImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConnectionErrorSettingsImg == null) {
        break missingId;
      }

      id = R.id.fragment_connectionError_settings_tv;
      // findChildViewById returns null when no descendant of the root carries this ID. That null
      // is what triggers the break.
      TextView fragmentConnectionErrorSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConnectionErrorSettingsTv == null) {
        break missingId;
      }

      id = R.id.fragment_connectionError_txt_confirm;
      TextView fragmentConnectionErrorTxtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConnectionErrorTxtConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_connectionError_txt_header;
      TextView fragmentConnectionErrorTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConnectionErrorTxtHeader == null) {
        break missingId;
      }

      id = R.id.imageView;
      // This is the last of the five lookups. Getting past its null check means every constructor
      // argument except the root cast is ready.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast here, after the children. A root that is not a ConstraintLayout therefore
      // only fails once every child has been found.
      return new ActivityNoConnectionBinding((ConstraintLayout) rootView,
          fragmentConnectionErrorSettingsImg, fragmentConnectionErrorSettingsTv,
          fragmentConnectionErrorTxtConfirm, fragmentConnectionErrorTxtHeader, imageView);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, so the thrown
    // NullPointerException identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
