/*
 * Binds the two text views of the fragment_session_error layout, a header and a confirm text,
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind, which looks up both
 * by ID and throws, naming the first one missing.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentSessionErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentSessionErrorTxtConfirm;

  @NonNull
  public final TextView fragmentSessionErrorTxtHeader;

  /**
   * Stores the three references unchecked; bind supplies them only after both lookups succeed.
   */
  public FragmentSessionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentSessionErrorTxtConfirm,
      @NonNull TextView fragmentSessionErrorTxtHeader) {
    this.rootView = rootView;
    this.fragmentSessionErrorTxtConfirm = fragmentSessionErrorTxtConfirm;
    this.fragmentSessionErrorTxtHeader = fragmentSessionErrorTxtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters derived from a container.
   */
  @NonNull
  public static FragmentSessionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater, and only when attachToParent
   * is true; parent must then be non-null.
   */
  @NonNull
  public static FragmentSessionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_session_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast needs rootView to be a ConstraintLayout; a child with a matching ID but another
   * class throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentSessionErrorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves in id the ID that failed; when both views are missing, the confirm ID is
    // reported because it is looked up first.
    missingId: {
      id = R.id.fragment_sessionError_txt_confirm;
      TextView fragmentSessionErrorTxtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionErrorTxtConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_sessionError_txt_header;
      TextView fragmentSessionErrorTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionErrorTxtHeader == null) {
        break missingId;
      }

      return new FragmentSessionErrorBinding((ConstraintLayout) rootView,
          fragmentSessionErrorTxtConfirm, fragmentSessionErrorTxtHeader);
    }
    // Resolves that ID to its resource name, and the throw below prefixes it with a fixed message
    // in an unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
