/*
 * Gives typed access to the thirteen views of the login screen layout. Both inflate overloads
 * build R.layout.fragment_login and pass its root to bind. bind looks up the twelve required
 * children in a fixed order, stops at the first one absent, and otherwise builds the binding with
 * the root cast to ConstraintLayout. The fields are final and set only by the constructor, so each
 * binding refers to exactly one view tree; inflating again creates a new tree and a new binding.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Identical to the view handed to bind, typed as ConstraintLayout so getRoot returns it
   * directly.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText fragmentLoginEmailInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentLoginEmailInputContainer;

  @NonNull
  public final LinearLayout fragmentLoginGetHelpTxt;

  @NonNull
  public final TextView fragmentLoginGetHelpTxtForgot;

  @NonNull
  public final AppCompatButton fragmentLoginLoginBtn;

  @NonNull
  public final LinearLayout fragmentLoginLoginBtnContainer;

  @NonNull
  public final ImageView fragmentLoginLogo;

  @NonNull
  public final TextInputEditText fragmentLoginPassInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentLoginPassInputContainer;

  @NonNull
  public final ConstraintLayout fragmentLoginPrompt;

  @NonNull
  public final TextView fragmentLoginPromptText;

  @NonNull
  public final TextView fragmentLoginPromptTextSignUp;

  /**
   * Takes the twelve child views plus the root and assigns them unchanged; it performs no null
   * checks, so passing views that bind did not find is the caller's responsibility.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText fragmentLoginEmailInput,
      @NonNull CenteredErrorTextInputLayout fragmentLoginEmailInputContainer,
      @NonNull LinearLayout fragmentLoginGetHelpTxt,
      @NonNull TextView fragmentLoginGetHelpTxtForgot,
      @NonNull AppCompatButton fragmentLoginLoginBtn,
      @NonNull LinearLayout fragmentLoginLoginBtnContainer, @NonNull ImageView fragmentLoginLogo,
      @NonNull TextInputEditText fragmentLoginPassInput,
      @NonNull CenteredErrorTextInputLayout fragmentLoginPassInputContainer,
      @NonNull ConstraintLayout fragmentLoginPrompt, @NonNull TextView fragmentLoginPromptText,
      @NonNull TextView fragmentLoginPromptTextSignUp) {
    this.root = root;
    this.fragmentLoginEmailInput = fragmentLoginEmailInput;
    this.fragmentLoginEmailInputContainer = fragmentLoginEmailInputContainer;
    this.fragmentLoginGetHelpTxt = fragmentLoginGetHelpTxt;
    this.fragmentLoginGetHelpTxtForgot = fragmentLoginGetHelpTxtForgot;
    this.fragmentLoginLoginBtn = fragmentLoginLoginBtn;
    this.fragmentLoginLoginBtnContainer = fragmentLoginLoginBtnContainer;
    this.fragmentLoginLogo = fragmentLoginLogo;
    this.fragmentLoginPassInput = fragmentLoginPassInput;
    this.fragmentLoginPassInputContainer = fragmentLoginPassInputContainer;
    this.fragmentLoginPrompt = fragmentLoginPrompt;
    this.fragmentLoginPromptText = fragmentLoginPromptText;
    this.fragmentLoginPromptTextSignUp = fragmentLoginPromptTextSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root's layout parameters are resolved against it; false defers attaching
    // to the explicit check below, so attaching is controlled by one flag.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView; the
    // one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its ID in id.
    int id;
    missingId: {
      id = R.id.fragment_login_email_input;
      // Each lookup searches below rootView; the first null leaves the block with id set, so later
      // views are never searched.
      TextInputEditText fragmentLoginEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailInput == null) {
        break missingId;
      }

      id = R.id.fragment_login_email_input_container;
      // The lookup result is cast to the declared type when assigned, so a view with this ID but
      // of another class throws ClassCastException rather than being treated as missing.
      CenteredErrorTextInputLayout fragmentLoginEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_login_get_help_txt;
      LinearLayout fragmentLoginGetHelpTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginGetHelpTxt == null) {
        break missingId;
      }

      id = R.id.fragment_login_get_help_txt_forgot;
      TextView fragmentLoginGetHelpTxtForgot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginGetHelpTxtForgot == null) {
        break missingId;
      }

      id = R.id.fragment_login_login_btn;
      AppCompatButton fragmentLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginLoginBtn == null) {
        break missingId;
      }

      id = R.id.fragment_login_login_btn_container;
      LinearLayout fragmentLoginLoginBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginLoginBtnContainer == null) {
        break missingId;
      }

      id = R.id.fragment_login_logo;
      ImageView fragmentLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginLogo == null) {
        break missingId;
      }

      // The password input follows the email, help and button views in the checks, so when, for
      // example, both the email and password inputs are missing, only the email input's ID is
      // reported.
      id = R.id.fragment_login_pass_input;
      TextInputEditText fragmentLoginPassInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPassInput == null) {
        break missingId;
      }

      id = R.id.fragment_login_pass_input_container;
      CenteredErrorTextInputLayout fragmentLoginPassInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPassInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_login_prompt;
      ConstraintLayout fragmentLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPrompt == null) {
        break missingId;
      }

      id = R.id.fragment_login_prompt_text;
      TextView fragmentLoginPromptText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPromptText == null) {
        break missingId;
      }

      id = R.id.fragment_login_prompt_text_sign_up;
      TextView fragmentLoginPromptTextSignUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPromptTextSignUp == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, fragmentLoginEmailInput,
          fragmentLoginEmailInputContainer, fragmentLoginGetHelpTxt, fragmentLoginGetHelpTxtForgot,
          fragmentLoginLoginBtn, fragmentLoginLoginBtnContainer, fragmentLoginLogo,
          fragmentLoginPassInput, fragmentLoginPassInputContainer, fragmentLoginPrompt,
          fragmentLoginPromptText, fragmentLoginPromptTextSignUp);
    }
    // getResourceName turns the failing ID into its package:type/entry name, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
