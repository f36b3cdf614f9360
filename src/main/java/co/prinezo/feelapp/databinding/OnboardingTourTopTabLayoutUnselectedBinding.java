/*
 * Binds the onboarding_tour_top_tab_layout_unselected layout, whose LinearLayout root must contain
 * an ImageButton with id onboarding_tour_top_tab_layout_fab. It looks up the same button id as the
 * selected-state binding, so code that swaps between the two states can reach the button through
 * one field name. The inflate overloads and bind share one path: inflate, optionally attach, then
 * bind.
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

public final class OnboardingTourTopTabLayoutUnselectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton onboardingTourTopTabLayoutFab;

  public OnboardingTourTopTabLayoutUnselectedBinding(@NonNull LinearLayout rootView,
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
  public static OnboardingTourTopTabLayoutUnselectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTourTopTabLayoutUnselectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, so the returned view is always the layout root handed
    // to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_tour_top_tab_layout_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTourTopTabLayoutUnselectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboarding_tour_top_tab_layout_fab;
      ImageButton onboardingTourTopTabLayoutFab = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTourTopTabLayoutFab == null) {
        break missingId;
      }

      return new OnboardingTourTopTabLayoutUnselectedBinding((LinearLayout) rootView,
          onboardingTourTopTabLayoutFab);
    }
    // Reached only after the button lookup failed; the message carries the resource name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
