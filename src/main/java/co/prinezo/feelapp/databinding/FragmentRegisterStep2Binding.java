/*
 * Binds the views of the fragment_register_step2 layout to typed final fields: a back button, two
 * switches each with a container and text, a logo, a prompt and a register button. inflate creates
 * the tree and hands its root to bind. bind finds each child by ID and throws, naming the first
 * one absent, if any is missing. Several IDs here, such as fragment_register_logo and
 * fragment_register_register_btn, are also used by the first registration binding; each lookup
 * searches only the tree passed to bind, so the two never mix.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Every field is final and assigned once, so the binding cannot be pointed at another tree after
 * construction.
 */
public final class FragmentRegisterStep2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout fragmentRegisterGdprContainer;

  /**
   * Exposes the switch view itself; the binding never reads its checked state, so callers query
   * the switch when they need it.
   */
  @NonNull
  public final SwitchCompat fragmentRegisterGdprSwitch;

  @NonNull
  public final TextView fragmentRegisterGdprTxt;

  @NonNull
  public final ImageView fragmentRegisterLogo;

  @NonNull
  public final ConstraintLayout fragmentRegisterPrompt;

  @NonNull
  public final TextView fragmentRegisterPromptText;

  @NonNull
  public final TextView fragmentRegisterPromptTextSignIn;

  @NonNull
  public final AppCompatButton fragmentRegisterRegisterBtn;

  @NonNull
  public final LinearLayout fragmentRegisterRegisterBtnContainer;

  @NonNull
  public final ConstraintLayout fragmentRegisterTermsContainer;

  @NonNull
  public final SwitchCompat fragmentRegisterTermsSwitch;

  @NonNull
  public final TextView fragmentRegisterTermsTv;

  @NonNull
  public final TextView fragmentRegisterTermsTxt;

  /**
   * Takes the root first and then the fourteen children; nothing is validated here, so only bind
   * guarantees that none is missing.
   */
  public FragmentRegisterStep2Binding(@NonNull ScrollView rootView, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout fragmentRegisterGdprContainer,
      @NonNull SwitchCompat fragmentRegisterGdprSwitch,
      @NonNull TextView fragmentRegisterGdprTxt, @NonNull ImageView fragmentRegisterLogo,
      @NonNull ConstraintLayout fragmentRegisterPrompt,
      @NonNull TextView fragmentRegisterPromptText,
      @NonNull TextView fragmentRegisterPromptTextSignIn,
      @NonNull AppCompatButton fragmentRegisterRegisterBtn,
      @NonNull LinearLayout fragmentRegisterRegisterBtnContainer,
      @NonNull ConstraintLayout fragmentRegisterTermsContainer,
      @NonNull SwitchCompat fragmentRegisterTermsSwitch, @NonNull TextView fragmentRegisterTermsTv,
      @NonNull TextView fragmentRegisterTermsTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fragmentRegisterGdprContainer = fragmentRegisterGdprContainer;
    this.fragmentRegisterGdprSwitch = fragmentRegisterGdprSwitch;
    this.fragmentRegisterGdprTxt = fragmentRegisterGdprTxt;
    this.fragmentRegisterLogo = fragmentRegisterLogo;
    this.fragmentRegisterPrompt = fragmentRegisterPrompt;
    this.fragmentRegisterPromptText = fragmentRegisterPromptText;
    this.fragmentRegisterPromptTextSignIn = fragmentRegisterPromptTextSignIn;
    this.fragmentRegisterRegisterBtn = fragmentRegisterRegisterBtn;
    this.fragmentRegisterRegisterBtnContainer = fragmentRegisterRegisterBtnContainer;
    this.fragmentRegisterTermsContainer = fragmentRegisterTermsContainer;
    this.fragmentRegisterTermsSwitch = fragmentRegisterTermsSwitch;
    this.fragmentRegisterTermsTv = fragmentRegisterTermsTv;
    this.fragmentRegisterTermsTxt = fragmentRegisterTermsTxt;
  }

  /**
   * Returns the ScrollView type so callers need no cast to use it as a scroll container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root without parent-derived layout parameters; the
   * caller adds it later.
   */
  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added
   * afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws while the root is already in
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView for the final cast to succeed. A lookup that finds a view of the
   * wrong class throws ClassCastException at its assignment instead of reaching the labelled
   * break.
   */
  @NonNull
  public static FragmentRegisterStep2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block early keeps in id the ID of the view just looked up, and the code after
    // the block reports it; moving a lookup changes which missing view is named first.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fragment_register_gdpr_container;
      ConstraintLayout fragmentRegisterGdprContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterGdprContainer == null) {
        break missingId;
      }

      id = R.id.fragment_register_gdpr_switch;
      SwitchCompat fragmentRegisterGdprSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterGdprSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_register_gdpr_txt;
      TextView fragmentRegisterGdprTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterGdprTxt == null) {
        break missingId;
      }

      id = R.id.fragment_register_logo;
      ImageView fragmentRegisterLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterLogo == null) {
        break missingId;
      }

      id = R.id.fragment_register_prompt;
      ConstraintLayout fragmentRegisterPrompt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPrompt == null) {
        break missingId;
      }

      id = R.id.fragment_register_prompt_text;
      TextView fragmentRegisterPromptText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPromptText == null) {
        break missingId;
      }

      id = R.id.fragment_register_prompt_text_sign_in;
      TextView fragmentRegisterPromptTextSignIn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPromptTextSignIn == null) {
        break missingId;
      }

      id = R.id.fragment_register_register_btn;
      AppCompatButton fragmentRegisterRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterRegisterBtn == null) {
        break missingId;
      }

      id = R.id.fragment_register_register_btn_container;
      LinearLayout fragmentRegisterRegisterBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterRegisterBtnContainer == null) {
        break missingId;
      }

      id = R.id.fragment_register_terms_container;
      ConstraintLayout fragmentRegisterTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterTermsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_register_terms_switch;
      SwitchCompat fragmentRegisterTermsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterTermsSwitch == null) {
        break missingId;
      }

      // This ID and fragment_register_terms_txt differ only in their last segment, so each must
      // exist separately in the layout.
      id = R.id.fragment_register_terms_tv;
      TextView fragmentRegisterTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterTermsTv == null) {
        break missingId;
      }

      id = R.id.fragment_register_terms_txt;
      TextView fragmentRegisterTermsTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterTermsTxt == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new FragmentRegisterStep2Binding((ScrollView) rootView, backBtn,
          fragmentRegisterGdprContainer, fragmentRegisterGdprSwitch, fragmentRegisterGdprTxt,
          fragmentRegisterLogo, fragmentRegisterPrompt, fragmentRegisterPromptText,
          fragmentRegisterPromptTextSignIn, fragmentRegisterRegisterBtn,
          fragmentRegisterRegisterBtnContainer, fragmentRegisterTermsContainer,
          fragmentRegisterTermsSwitch, fragmentRegisterTermsTv, fragmentRegisterTermsTxt);
    }
    // Resolves the remembered numeric ID to its resource name, such as one ending in id/back_btn
    // when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked exception whose message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
