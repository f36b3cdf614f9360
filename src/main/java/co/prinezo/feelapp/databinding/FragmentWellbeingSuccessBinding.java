/*
 * Gives typed access to the fragment_wellbeing_success layout: its ConstraintLayout root, a
 * button, an image and a text view. Both inflate methods end in bind, which looks each view up
 * once and fails with a NullPointerException naming the first absent id; the final fields never
 * change afterwards.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentWellbeingSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentWellbeingSuccessGoToHomepage;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  public FragmentWellbeingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentWellbeingSuccessGoToHomepage, @NonNull ImageView imageView2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.fragmentWellbeingSuccessGoToHomepage = fragmentWellbeingSuccessGoToHomepage;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWellbeingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWellbeingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the view is added by hand below instead,
    // which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wellbeing_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWellbeingSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button is checked first, then imageView2, then textView2; the first null leaves id at
    // that view's id, for example R.id.imageView2 when only the image is absent.
    missingId: {
      id = R.id.fragment_wellbeing_success_go_to_homepage;
      Button fragmentWellbeingSuccessGoToHomepage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWellbeingSuccessGoToHomepage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root element of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentWellbeingSuccessBinding((ConstraintLayout) rootView,
          fragmentWellbeingSuccessGoToHomepage, imageView2, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
