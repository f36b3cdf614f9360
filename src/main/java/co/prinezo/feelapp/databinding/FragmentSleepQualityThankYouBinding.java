/*
 * Binds the fragment_sleep_quality_thank_you layout: a ConstraintLayout root with one Button, one
 * ImageView and one TextView. Construction goes through inflate into bind, which verifies each id
 * before building the binding. If any view is absent, bind throws a NullPointerException naming
 * it.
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

public final class FragmentSleepQualityThankYouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentSleepQualityThankYouGoToMyProgram;

  /**
   * The field names follow the ids imageView2 and textView2 as they stand. bind requires both,
   * just as it requires the button.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  public FragmentSleepQualityThankYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentSleepQualityThankYouGoToMyProgram, @NonNull ImageView imageView2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.fragmentSleepQualityThankYouGoToMyProgram = fragmentSleepQualityThankYouGoToMyProgram;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepQualityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepQualityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_quality_thank_you, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent. The inflated root is
      // added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepQualityThankYouBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is button, image, text. id is overwritten before each lookup, so the
      // message below names the view that failed.
      id = R.id.fragment_sleep_quality_thank_you_go_to_my_program;
      Button fragmentSleepQualityThankYouGoToMyProgram = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSleepQualityThankYouGoToMyProgram == null) {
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

      return new FragmentSleepQualityThankYouBinding((ConstraintLayout) rootView,
          fragmentSleepQualityThankYouGoToMyProgram, imageView2, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
