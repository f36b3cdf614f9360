/*
 * Binds the onboarding_tour_top_tab_layout_selected layout: a LinearLayout root and the
 * ImageButton found under onboarding_tour_top_tab_layout_fab. Inflating goes from
 * inflate(inflater) to the three-argument overload with no parent, then to bind. A root obtained
 * any other way can be given to bind directly, and either way the button must exist below the root
 * or bind throws.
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

public final class OnboardingTourTopTabLayoutSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton onboardingTourTopTabLayoutFab;

  public OnboardingTourTopTabLayoutSelectedBinding(@NonNull LinearLayout rootView,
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
  public static OnboardingTourTopTabLayoutSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTourTopTabLayoutSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as the one-argument overload passes, gives the root no parent layout params.
    // With a real parent, attaching still waits until the check below.
    View root = inflater.inflate(R.layout.onboarding_tour_top_tab_layout_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTourTopTabLayoutSelectedBinding bind(@NonNull View rootView) {
    int id;
    // The label lets the single lookup skip to the error path while id still names the button id
    // for the message.
    missingId: {
      id = R.id.onboarding_tour_top_tab_layout_fab;
      ImageButton onboardingTourTopTabLayoutFab = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTourTopTabLayoutFab == null) {
        break missingId;
      }

      return new OnboardingTourTopTabLayoutSelectedBinding((LinearLayout) rootView,
          onboardingTourTopTabLayoutFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
