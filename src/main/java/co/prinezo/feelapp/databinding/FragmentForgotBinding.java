/*
 * Gives typed access to the views of the forgot-password screen layout. Either inflate overload
 * builds R.layout.fragment_forgot and forwards the new root to bind. bind looks up eight required
 * children one after another, stops at the first one missing, and otherwise passes them all, with
 * the root cast to ConstraintLayout, to the constructor. The fields are final, so a binding always
 * refers to the single view tree it was created from.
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

public final class FragmentForgotBinding implements ViewBinding {
  /**
   * Is the very view passed to bind, so getRoot returns it without any further lookup or cast.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText fragmentForgotEmailInput;

  @NonNull
  public final CenteredErrorTextInputLayout fragmentForgotEmailInputContainer;

  @NonNull
  public final ConstraintLayout fragmentForgotFooter;

  @NonNull
  public final TextView fragmentForgotFooterText;

  @NonNull
  public final TextView fragmentForgotFooterTextSignUp;

  @NonNull
  public final AppCompatButton fragmentForgotForgotBtn;

  @NonNull
  public final LinearLayout fragmentForgotForgotBtnContainer;

  @NonNull
  public final ImageView fragmentForgotLogo;

  /**
   * Only assigns the arguments; it adds no null checks of its own, so a caller that skips bind
   * must supply real views itself.
   */
  public FragmentForgotBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText fragmentForgotEmailInput,
      @NonNull CenteredErrorTextInputLayout fragmentForgotEmailInputContainer,
      @NonNull ConstraintLayout fragmentForgotFooter, @NonNull TextView fragmentForgotFooterText,
      @NonNull TextView fragmentForgotFooterTextSignUp,
      @NonNull AppCompatButton fragmentForgotForgotBtn,
      @NonNull LinearLayout fragmentForgotForgotBtnContainer, @NonNull ImageView fragmentForgotLogo) {
    this.root = root;
    this.fragmentForgotEmailInput = fragmentForgotEmailInput;
    this.fragmentForgotEmailInputContainer = fragmentForgotEmailInputContainer;
    this.fragmentForgotFooter = fragmentForgotFooter;
    this.fragmentForgotFooterText = fragmentForgotFooterText;
    this.fragmentForgotFooterTextSignUp = fragmentForgotFooterTextSignUp;
    this.fragmentForgotForgotBtn = fragmentForgotForgotBtn;
    this.fragmentForgotForgotBtnContainer = fragmentForgotForgotBtnContainer;
    this.fragmentForgotLogo = fragmentForgotLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; false stops the inflater from attaching,
    // because attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_forgot, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException; the view is
    // added to the end of the parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its ID in id.
    int id;
    missingId: {
      id = R.id.fragment_forgot_email_input;
      // Lookups follow a fixed order, which decides which ID the error names when several views
      // are missing.
      TextInputEditText fragmentForgotEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotEmailInput == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_email_input_container;
      // The lookup result is cast to the declared type on assignment, so a view with this ID but
      // of another class throws ClassCastException instead of returning null.
      CenteredErrorTextInputLayout fragmentForgotEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_footer;
      ConstraintLayout fragmentForgotFooter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotFooter == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_footer_text;
      TextView fragmentForgotFooterText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotFooterText == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_footer_text_sign_up;
      TextView fragmentForgotFooterTextSignUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotFooterTextSignUp == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_forgot_btn;
      // The button and its container are separate lookups; if both are missing, only the button's
      // ID appears in the error because it is checked first.
      AppCompatButton fragmentForgotForgotBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotForgotBtn == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_forgot_btn_container;
      LinearLayout fragmentForgotForgotBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotForgotBtnContainer == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_logo;
      ImageView fragmentForgotLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotLogo == null) {
        break missingId;
      }

      // All eight views were found; rootView must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragmentForgotBinding((ConstraintLayout) rootView, fragmentForgotEmailInput,
          fragmentForgotEmailInputContainer, fragmentForgotFooter, fragmentForgotFooterText,
          fragmentForgotFooterTextSignUp, fragmentForgotForgotBtn, fragmentForgotForgotBtnContainer,
          fragmentForgotLogo);
    }
    // id keeps the last ID tried, which is the missing one, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
