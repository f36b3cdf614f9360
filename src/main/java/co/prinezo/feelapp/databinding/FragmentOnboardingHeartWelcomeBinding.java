/*
 * Maps the heart-welcome onboarding layout onto typed view references. Both inflate overloads
 * build the tree from R.layout.fragment_onboarding_heart_welcome and pass it to bind. bind finds
 * the logo image, two text views and the next button by id. It wraps them, with the ScrollView
 * root, in an immutable instance, and any missing id ends in a NullPointerException.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentOnboardingHeartWelcomeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView fragmentFeelHeartPolisLogo;

  @NonNull
  public final TextView fragmentOnboardingWelcomeHeader;

  @NonNull
  public final TextView fragmentOnboardingWelcomeTxt;

  @NonNull
  public final AppCompatButton nextButton;

  public FragmentOnboardingHeartWelcomeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView fragmentFeelHeartPolisLogo,
      @NonNull TextView fragmentOnboardingWelcomeHeader,
      @NonNull TextView fragmentOnboardingWelcomeTxt, @NonNull AppCompatButton nextButton) {
    this.rootView = rootView;
    this.fragmentFeelHeartPolisLogo = fragmentFeelHeartPolisLogo;
    this.fragmentOnboardingWelcomeHeader = fragmentOnboardingWelcomeHeader;
    this.fragmentOnboardingWelcomeTxt = fragmentOnboardingWelcomeTxt;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingHeartWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingHeartWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_heart_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingHeartWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it naming the first view not
    // found, in the order logo, header, text, button.
    missingId: {
      id = R.id.fragment_feel_heart_polis_logo;
      ImageView fragmentFeelHeartPolisLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeelHeartPolisLogo == null) {
        break missingId;
      }

      id = R.id.fragment_onboarding_welcome_header;
      TextView fragmentOnboardingWelcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingWelcomeHeader == null) {
        break missingId;
      }

      id = R.id.fragment_onboarding_welcome_txt;
      TextView fragmentOnboardingWelcomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingWelcomeTxt == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentOnboardingHeartWelcomeBinding((ScrollView) rootView,
          fragmentFeelHeartPolisLogo, fragmentOnboardingWelcomeHeader, fragmentOnboardingWelcomeTxt,
          nextButton);
    }
    // Example: if only next_button is absent, the first three checks pass and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
