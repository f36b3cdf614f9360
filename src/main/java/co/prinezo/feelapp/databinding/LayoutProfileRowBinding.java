/*
 * Gives typed access to one profile row: an editable field, an icon and a title under a
 * ConstraintLayout root. inflate builds the tree from R.layout.layout_profile_row and delegates to
 * bind. bind resolves the three children in order and builds a new instance only when all are
 * found. Otherwise it throws a NullPointerException whose message carries the first missing
 * resource name.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutProfileRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with this id must be an EditText or one of its subclasses. Any
   * other type fails in bind with ClassCastException.
   */
  @NonNull
  public final EditText layoutProfileRowEt;

  @NonNull
  public final ImageView layoutProfileRowIcon;

  @NonNull
  public final TextView layoutProfileRowTitle;

  public LayoutProfileRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText layoutProfileRowEt, @NonNull ImageView layoutProfileRowIcon,
      @NonNull TextView layoutProfileRowTitle) {
    this.rootView = rootView;
    this.layoutProfileRowEt = layoutProfileRowEt;
    this.layoutProfileRowIcon = layoutProfileRowIcon;
    this.layoutProfileRowTitle = layoutProfileRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row with no parent, so it has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_row, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is looked up first, so if it is missing the icon and title are never searched.
      id = R.id.layout_profile_row_et;
      EditText layoutProfileRowEt = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileRowEt == null) {
        break missingId;
      }

      id = R.id.layout_profile_row_icon;
      ImageView layoutProfileRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileRowIcon == null) {
        break missingId;
      }

      id = R.id.layout_profile_row_title;
      TextView layoutProfileRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileRowTitle == null) {
        break missingId;
      }

      // All three children were found at this point, and only the cast of the root to
      // ConstraintLayout can still fail.
      return new LayoutProfileRowBinding((ConstraintLayout) rootView, layoutProfileRowEt,
          layoutProfileRowIcon, layoutProfileRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
