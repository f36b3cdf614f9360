/*
 * Holds the views of the onboarding_eu_tour_top_tab_layout_selected layout: a LinearLayout root
 * with one ImageButton. Callers inflate the layout through either inflate overload or bind an
 * existing root, and both routes end in bind, which requires the button id beneath the root. The
 * unselected binding in this package looks up the same button id, so both tab states expose the
 * button under the same field name.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class OnboardingEuTourTopTabLayoutSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton onboardingTourTopTabLayoutFab;

  public OnboardingEuTourTopTabLayoutSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton onboardingTourTopTabLayoutFab) {
    this.rootView = rootView;
    this.onboardingTourTopTabLayoutFab = onboardingTourTopTabLayoutFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingEuTourTopTabLayoutSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEuTourTopTabLayoutSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root receive the parent's layout params.
    // Attachment follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.onboarding_eu_tour_top_tab_layout_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEuTourTopTabLayoutSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboarding_tour_top_tab_layout_fab;
      ImageButton onboardingTourTopTabLayoutFab = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTourTopTabLayoutFab == null) {
        break missingId;
      }

      return new OnboardingEuTourTopTabLayoutSelectedBinding((LinearLayout) rootView,
          onboardingTourTopTabLayoutFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
