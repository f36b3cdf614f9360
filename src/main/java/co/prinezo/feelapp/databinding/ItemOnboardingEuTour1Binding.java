/*
 * Holds typed references into the item_onboarding_eu_tour_1 layout: a ScrollView, two TextViews
 * and the LinearLayout root. inflate builds the tree and passes it to bind, which looks up each
 * child by id and constructs the binding. If a child is missing, bind throws and names the first
 * id not found. bind also works on a tree inflated elsewhere.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemOnboardingEuTour1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView onboardingTour1BodySv;

  /**
   * Filled from the onboarding_tour_2_body id, the same id ItemOnboardingEuTour2Binding looks up;
   * only the ScrollView id differs between the two bindings.
   */
  @NonNull
  public final TextView onboardingTour2Body;

  @NonNull
  public final TextView onboardingTour2Header;

  public ItemOnboardingEuTour1Binding(@NonNull LinearLayout rootView,
      @NonNull ScrollView onboardingTour1BodySv, @NonNull TextView onboardingTour2Body,
      @NonNull TextView onboardingTour2Header) {
    this.rootView = rootView;
    this.onboardingTour1BodySv = onboardingTour1BodySv;
    this.onboardingTour2Body = onboardingTour2Body;
    this.onboardingTour2Header = onboardingTour2Header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingEuTour1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingEuTour1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_onboarding_eu_tour_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingEuTour1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order is ScrollView, body, header, which decides which id the exception names when
      // more than one is missing.
      ScrollView onboardingTour1BodySv = (ScrollView) ViewBindings.findChildViewById(rootView,
          R.id.onboarding_tour_1_body_sv);
      if (onboardingTour1BodySv == null) {
        id = R.id.onboarding_tour_1_body_sv;
        break missingId;
      }

      TextView onboardingTour2Body = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.onboarding_tour_2_body);
      if (onboardingTour2Body == null) {
        id = R.id.onboarding_tour_2_body;
        break missingId;
      }

      TextView onboardingTour2Header = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.onboarding_tour_2_header);
      if (onboardingTour2Header == null) {
        id = R.id.onboarding_tour_2_header;
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another class passes them and
      // then throws ClassCastException.
      return new ItemOnboardingEuTour1Binding((LinearLayout) rootView, onboardingTour1BodySv,
          onboardingTour2Body, onboardingTour2Header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
