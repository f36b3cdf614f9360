/*
 * Holds typed references into the item_onboarding_eu_tour_2 layout: body and header TextViews, a
 * ScrollView and the LinearLayout root. Both inflate overloads build the tree and pass it to bind,
 * which resolves each child by id and constructs the binding. If a child is missing, bind throws
 * and names the first missing id. bind also wraps a tree inflated elsewhere.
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

public final class ItemOnboardingEuTour2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView onboardingTour2Body;

  /**
   * Looked up under onboarding_tour_2_body_sv; ItemOnboardingEuTour1Binding reads the same body
   * and header ids but a different ScrollView id.
   */
  @NonNull
  public final ScrollView onboardingTour2BodySv;

  @NonNull
  public final TextView onboardingTour2Header;

  public ItemOnboardingEuTour2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView onboardingTour2Body, @NonNull ScrollView onboardingTour2BodySv,
      @NonNull TextView onboardingTour2Header) {
    this.rootView = rootView;
    this.onboardingTour2Body = onboardingTour2Body;
    this.onboardingTour2BodySv = onboardingTour2BodySv;
    this.onboardingTour2Header = onboardingTour2Header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingEuTour2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingEuTour2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but attached only below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_onboarding_eu_tour_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingEuTour2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Body is checked before the ScrollView and header, so it is the one reported when all three
      // are absent.
      TextView onboardingTour2Body = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.onboarding_tour_2_body);
      if (onboardingTour2Body == null) {
        id = R.id.onboarding_tour_2_body;
        break missingId;
      }

      ScrollView onboardingTour2BodySv = (ScrollView) ViewBindings.findChildViewById(rootView,
          R.id.onboarding_tour_2_body_sv);
      if (onboardingTour2BodySv == null) {
        id = R.id.onboarding_tour_2_body_sv;
        break missingId;
      }

      TextView onboardingTour2Header = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.onboarding_tour_2_header);
      if (onboardingTour2Header == null) {
        id = R.id.onboarding_tour_2_header;
        break missingId;
      }

      return new ItemOnboardingEuTour2Binding((LinearLayout) rootView, onboardingTour2Body,
          onboardingTour2BodySv, onboardingTour2Header);
    }
    // getResourceName gives the package:type/entry form of the absent id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
