/*
 * Holds the views of the scrollable_dialog layout: a ConstraintLayout root and the EditText under
 * id editText2. Both inflate overloads lead to bind, which finds that EditText below the root and
 * throws if it is absent. So the editText2 field of an instance returned by bind is never null.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ScrollableDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText2;

  public ScrollableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText2) {
    this.rootView = rootView;
    this.editText2 = editText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root itself is returned for bind. With attachToParent
    // true, addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.scrollable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      return new ScrollableDialogBinding((ConstraintLayout) rootView, editText2);
    }
    // Reached only when editText2 was missing; the resource name resolves the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
