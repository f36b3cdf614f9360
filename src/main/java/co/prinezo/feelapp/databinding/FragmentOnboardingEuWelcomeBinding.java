/*
 * Ties the three views of the fragment_onboarding_eu_welcome layout to final fields, so callers
 * reach them without lookups. inflate builds the view tree and always ends in bind, which finds
 * each view by id and only then constructs the binding. The root is cast to ScrollView, so the
 * layout's root must be one.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Holds the views of fragment_onboarding_eu_welcome, in the shape of the other binding classes.
 */
public final class FragmentOnboardingEuWelcomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fragmentOnboardingWelcomeHeader;

  @NonNull
  public final TextView fragmentOnboardingWelcomeTxt;

  @NonNull
  public final AppCompatButton nextButton;

  private FragmentOnboardingEuWelcomeBinding(@NonNull ScrollView rootView,
      @NonNull TextView fragmentOnboardingWelcomeHeader,
      @NonNull TextView fragmentOnboardingWelcomeTxt, @NonNull AppCompatButton nextButton) {
    this.rootView = rootView;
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
  public static FragmentOnboardingEuWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingEuWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added after it. When attachToParent is true,
    // parent must therefore be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_eu_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingEuWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break the message names the view that was not
    // found.
    int id;
    // Any missing view breaks out of this block and skips the constructor. Lookups run header,
    // then text, then button, so only the first missing one is reported.
    missingId: {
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

      return new FragmentOnboardingEuWelcomeBinding((ScrollView) rootView,
          fragmentOnboardingWelcomeHeader, fragmentOnboardingWelcomeTxt, nextButton);
    }
    // Turns the id into its full resource name, e.g. "co.prinezo.feelapp:id/next_button", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
