/*
 * Binds the views of the fragment_register layout to typed final fields, so callers reach four
 * text inputs with their containers, a logo, a prompt and a button without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by ID and then either builds the binding or throws, naming the first view it could not
 * find. getRoot returns the ScrollView at the top of the tree for the host to display, and the
 * other fields point into that same tree for the binding's whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and set once in the constructor, so inflating the layout again needs a new
 * binding rather than updating this one.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Top of the tree and the value getRoot returns; bind fills it by casting the view it was given,
   * not by looking it up.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextInputEditText fragmentRegisterEmailInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentRegisterEmailInputContainer;

  @NonNull
  public final TextInputEditText fragmentRegisterIdInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentRegisterIdInputContainer;

  @NonNull
  public final ImageView fragmentRegisterLogo;

  @NonNull
  public final TextInputEditText fragmentRegisterPassConfirmInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentRegisterPassConfirmInputContainer;

  @NonNull
  public final TextInputEditText fragmentRegisterPassInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentRegisterPassInputContainer;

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

  public FragmentRegisterBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText fragmentRegisterEmailInput,
      @NonNull CenteredErrorTextInputLayout fragmentRegisterEmailInputContainer,
      @NonNull TextInputEditText fragmentRegisterIdInput,
      @NonNull CenteredErrorTextInputLayout fragmentRegisterIdInputContainer,
      @NonNull ImageView fragmentRegisterLogo,
      @NonNull TextInputEditText fragmentRegisterPassConfirmInput,
      @NonNull CenteredErrorTextInputLayout fragmentRegisterPassConfirmInputContainer,
      @NonNull TextInputEditText fragmentRegisterPassInput,
      @NonNull CenteredErrorTextInputLayout fragmentRegisterPassInputContainer,
      @NonNull ConstraintLayout fragmentRegisterPrompt,
      @NonNull TextView fragmentRegisterPromptText,
      @NonNull TextView fragmentRegisterPromptTextSignIn,
      @NonNull AppCompatButton fragmentRegisterRegisterBtn,
      @NonNull LinearLayout fragmentRegisterRegisterBtnContainer) {
    this.rootView = rootView;
    this.fragmentRegisterEmailInput = fragmentRegisterEmailInput;
    this.fragmentRegisterEmailInputContainer = fragmentRegisterEmailInputContainer;
    this.fragmentRegisterIdInput = fragmentRegisterIdInput;
    this.fragmentRegisterIdInputContainer = fragmentRegisterIdInputContainer;
    this.fragmentRegisterLogo = fragmentRegisterLogo;
    this.fragmentRegisterPassConfirmInput = fragmentRegisterPassConfirmInput;
    this.fragmentRegisterPassConfirmInputContainer = fragmentRegisterPassConfirmInputContainer;
    this.fragmentRegisterPassInput = fragmentRegisterPassInput;
    this.fragmentRegisterPassInputContainer = fragmentRegisterPassInputContainer;
    this.fragmentRegisterPrompt = fragmentRegisterPrompt;
    this.fragmentRegisterPromptText = fragmentRegisterPromptText;
    this.fragmentRegisterPromptTextSignIn = fragmentRegisterPromptTextSignIn;
    this.fragmentRegisterRegisterBtn = fragmentRegisterRegisterBtn;
    this.fragmentRegisterRegisterBtnContainer = fragmentRegisterRegisterBtnContainer;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build the root's layout parameters from,
   * so the caller must supply them when adding the root.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent goes to the inflater only so the root gets layout parameters that suit it; the inflater
   * is always told not to attach. parent must be non-null when attachToParent is true, because
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * The cast at the end requires rootView itself to be a ScrollView; otherwise a
   * ClassCastException follows even after every lookup succeeds. A null result is never returned.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id keeps the last ID tried, so breaking out of this labelled block leaves it pointing at the
    // absent view. The lookup order decides which view is reported when several are missing.
    missingId: {
      id = R.id.fragment_register_email_input;
      // The result is cast to the declared type on assignment, so a view with this ID but a
      // different class throws ClassCastException here rather than breaking out.
      TextInputEditText fragmentRegisterEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterEmailInput == null) {
        break missingId;
      }

      id = R.id.fragment_register_email_input_container;
      CenteredErrorTextInputLayout fragmentRegisterEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_register_id_input;
      TextInputEditText fragmentRegisterIdInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterIdInput == null) {
        break missingId;
      }

      id = R.id.fragment_register_id_input_container;
      CenteredErrorTextInputLayout fragmentRegisterIdInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterIdInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_register_logo;
      ImageView fragmentRegisterLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterLogo == null) {
        break missingId;
      }

      // The constant keeps the mixed-case segment confirmInput, so the layout must declare the ID
      // with the same spelling.
      id = R.id.fragment_register_pass_confirmInput;
      TextInputEditText fragmentRegisterPassConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPassConfirmInput == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_confirmInput_container;
      CenteredErrorTextInputLayout fragmentRegisterPassConfirmInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPassConfirmInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_input;
      TextInputEditText fragmentRegisterPassInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPassInput == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_input_container;
      CenteredErrorTextInputLayout fragmentRegisterPassInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPassInputContainer == null) {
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

      // Reached only when all fourteen lookups found a view; the arguments must follow the
      // constructor's parameter order, not the lookup order.
      return new FragmentRegisterBinding((ScrollView) rootView, fragmentRegisterEmailInput,
          fragmentRegisterEmailInputContainer, fragmentRegisterIdInput,
          fragmentRegisterIdInputContainer, fragmentRegisterLogo, fragmentRegisterPassConfirmInput,
          fragmentRegisterPassConfirmInputContainer, fragmentRegisterPassInput,
          fragmentRegisterPassInputContainer, fragmentRegisterPrompt, fragmentRegisterPromptText,
          fragmentRegisterPromptTextSignIn, fragmentRegisterRegisterBtn,
          fragmentRegisterRegisterBtnContainer);
    }
    // Converts the numeric ID left by the failed lookup into its full resource name, for example
    // one ending in id/fragment_register_logo when the logo is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Because the exception is unchecked,
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
