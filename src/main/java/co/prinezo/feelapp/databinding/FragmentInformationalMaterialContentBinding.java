/*
 * Gives typed access to the three text views of the informational material content layout. inflate
 * builds R.layout.fragment_informational_material_content and passes the root to bind, which finds
 * the content, subtitle and title views in that order and wraps them, with the root as a
 * LinearLayout, in a new binding.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentInformationalMaterialContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public FragmentInformationalMaterialContentBinding(@NonNull LinearLayout root,
      @NonNull TextView content, @NonNull TextView subtitle, @NonNull TextView title) {
    // Assigns without checking; bind is the only path here that ensures each view exists.
    this.root = root;
    this.content = content;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInformationalMaterialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationalMaterialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the new view detached even when a parent is given; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_informational_material_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationalMaterialContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its ID in id.
    int id;
    missingId: {
      // This lookup runs first, so a missing content view is reported even if subtitle and title
      // are also absent.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentInformationalMaterialContentBinding((LinearLayout) rootView, content,
          subtitle, title);
    }
    // The message carries the full resource name of the first missing ID, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
