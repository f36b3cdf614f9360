/*
 * Gives typed access to the views of the fragment_login_referred layout. Either inflate overload
 * creates the layout and passes its root to bind, or bind is called directly on a root that is
 * already inflated. bind resolves every child by its ID, and only when all nine are found does it
 * call the constructor, which stores them in public final fields. getRoot then hands back that
 * same ConstraintLayout root. An instance holds view references and no other state.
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

public final class FragmentLoginReferredBinding implements ViewBinding {
  /**
   * When built through bind, this is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Stores the references as given, without checking them; bind is the path that confirms none is
   * null before calling here.
   */
  public FragmentLoginReferredBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText fragmentLoginEmailInput,
      @NonNull CenteredErrorTextInputLayout fragmentLoginEmailInputContainer,
      @NonNull LinearLayout fragmentLoginGetHelpTxt, @NonNull TextView fragmentLoginGetHelpTxtForgot,
      @NonNull AppCompatButton fragmentLoginLoginBtn,
      @NonNull LinearLayout fragmentLoginLoginBtnContainer, @NonNull ImageView fragmentLoginLogo,
      @NonNull TextInputEditText fragmentLoginPassInput,
      @NonNull CenteredErrorTextInputLayout fragmentLoginPassInputContainer) {
    this.rootView = rootView;
    this.fragmentLoginEmailInput = fragmentLoginEmailInput;
    this.fragmentLoginEmailInputContainer = fragmentLoginEmailInputContainer;
    this.fragmentLoginGetHelpTxt = fragmentLoginGetHelpTxt;
    this.fragmentLoginGetHelpTxtForgot = fragmentLoginGetHelpTxtForgot;
    this.fragmentLoginLoginBtn = fragmentLoginLoginBtn;
    this.fragmentLoginLoginBtnContainer = fragmentLoginLoginBtnContainer;
    this.fragmentLoginLogo = fragmentLoginLogo;
    this.fragmentLoginPassInput = fragmentLoginPassInput;
    this.fragmentLoginPassInputContainer = fragmentLoginPassInputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentLoginReferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation, because the inflater is
   * told not to attach; attaching happens afterwards through addView, and only when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentLoginReferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_referred, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException; for example, inflate(inflater, null, true) fails here even though
    // inflation itself succeeded.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root was already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginReferredBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call, and id
    // still holds the ID that was just tried, which is the one the error message names. For
    // example, if the email input is found but its container is not, id equals
    // R.id.fragment_login_email_input_container when the block exits.
    missingId: {
      id = R.id.fragment_login_email_input;
      // findChildViewById returns null when no view with the ID exists under the root; a view of
      // another class would instead fail the implicit generic cast with a ClassCastException.
      TextInputEditText fragmentLoginEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailInput == null) {
        break missingId;
      }

      id = R.id.fragment_login_email_input_container;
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // a ClassCastException here, after all the lookups have passed.
      return new FragmentLoginReferredBinding((ConstraintLayout) rootView, fragmentLoginEmailInput,
          fragmentLoginEmailInputContainer, fragmentLoginGetHelpTxt, fragmentLoginGetHelpTxtForgot,
          fragmentLoginLoginBtn, fragmentLoginLoginBtnContainer, fragmentLoginLogo,
          fragmentLoginPassInput, fragmentLoginPassInputContainer);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
