/*
 * Holds the views of the onboarding_eu_tour_top_tab_layout_unselected layout: a LinearLayout root
 * and a single ImageButton. The two inflate overloads inflate that layout and route its root
 * through bind, which can also wrap a root inflated elsewhere. bind fails fast with a
 * NullPointerException naming the button id if the button is absent, so an instance it returns
 * never holds a null button.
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

public final class OnboardingEuTourTopTabLayoutUnselectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton onboardingTourTopTabLayoutFab;

  public OnboardingEuTourTopTabLayoutUnselectedBinding(@NonNull LinearLayout rootView,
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
  public static OnboardingEuTourTopTabLayoutUnselectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEuTourTopTabLayoutUnselectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs. The root is then added by hand if requested.
    View root = inflater.inflate(R.layout.onboarding_eu_tour_top_tab_layout_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEuTourTopTabLayoutUnselectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboarding_tour_top_tab_layout_fab;
      ImageButton onboardingTourTopTabLayoutFab = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTourTopTabLayoutFab == null) {
        break missingId;
      }

      // Casts the root unchecked, so a root that is not a LinearLayout throws ClassCastException.
      return new OnboardingEuTourTopTabLayoutUnselectedBinding((LinearLayout) rootView,
          onboardingTourTopTabLayoutFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
