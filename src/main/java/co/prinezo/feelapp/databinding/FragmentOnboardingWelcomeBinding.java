/*
 * Maps the welcome onboarding layout onto typed view references. Both inflate overloads build the
 * tree from R.layout.fragment_onboarding_welcome and pass it to bind. bind resolves four text
 * views and the next button by id and stores them, with the ConstraintLayout root, in final
 * fields. bind can also be called on a tree inflated elsewhere; it either returns a fully
 * populated binding or throws.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentOnboardingWelcomeHeader;

  @NonNull
  public final TextView fragmentOnboardingWelcomeMarcus;

  @NonNull
  public final TextView fragmentOnboardingWelcomeMarcusTxt;

  @NonNull
  public final TextView fragmentOnboardingWelcomeTxt;

  @NonNull
  public final AppCompatButton nextButton;

  /**
   * Does no null checks of its own; bind only calls it after each of the five lookups has returned
   * non-null.
   */
  public FragmentOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentOnboardingWelcomeHeader,
      @NonNull TextView fragmentOnboardingWelcomeMarcus,
      @NonNull TextView fragmentOnboardingWelcomeMarcusTxt,
      @NonNull TextView fragmentOnboardingWelcomeTxt, @NonNull AppCompatButton nextButton) {
    this.rootView = rootView;
    this.fragmentOnboardingWelcomeHeader = fragmentOnboardingWelcomeHeader;
    this.fragmentOnboardingWelcomeMarcus = fragmentOnboardingWelcomeMarcus;
    this.fragmentOnboardingWelcomeMarcusTxt = fragmentOnboardingWelcomeMarcusTxt;
    this.fragmentOnboardingWelcomeTxt = fragmentOnboardingWelcomeTxt;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, and its XML layout_*
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    // Attachment happens here rather than in inflate, so bind still receives the inflated root
    // rather than the parent that inflate(res, parent, true) would return. parent must be non-null
    // when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the view just
    // sought. Checks run header, then the two middle text views, then the body text, then the
    // button.
    missingId: {
      id = R.id.fragment_onboarding_welcome_header;
      TextView fragmentOnboardingWelcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingWelcomeHeader == null) {
        break missingId;
      }

      id = R.id.fragment_onboarding_welcome_marcus;
      TextView fragmentOnboardingWelcomeMarcus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingWelcomeMarcus == null) {
        break missingId;
      }

      id = R.id.fragment_onboarding_welcome_marcus_txt;
      TextView fragmentOnboardingWelcomeMarcusTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingWelcomeMarcusTxt == null) {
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

      return new FragmentOnboardingWelcomeBinding((ConstraintLayout) rootView,
          fragmentOnboardingWelcomeHeader, fragmentOnboardingWelcomeMarcus,
          fragmentOnboardingWelcomeMarcusTxt, fragmentOnboardingWelcomeTxt, nextButton);
    }
    // getResourceName turns the int id back into its entry name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
