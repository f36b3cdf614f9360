/*
 * Connects RegisterFragment to its inflated layout: the constructor looks up each view by id,
 * writes it into the matching fragment field, and routes taps on the register button and the
 * sign-in prompt to onViewClicked. unbind reverses this by clearing those fields and detaching
 * both listeners, and may run only once per binding. The two click views are kept in their own
 * fields so unbind can still reach them after the fragment's fields are cleared.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public RegisterFragment target;

  public View registerButtonView;
  public View signInPromptView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_input_container, "field 'emailInputLayout'", CenteredErrorTextInputLayout.class);
    target.pwdInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_register_pass_input_container, "field 'pwdInputLayout'", CenteredErrorTextInputLayout.class);
    target.pwdConfirmInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_register_pass_confirmInput_container, "field 'pwdConfirmInputLayout'", CenteredErrorTextInputLayout.class);
    target.pidInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_register_id_input_container, "field 'pidInputLayout'", CenteredErrorTextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_input, "field 'emailEditText'", TextInputEditText.class);
    target.idEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_id_input, "field 'idEditText'", TextInputEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_pass_input, "field 'passwordEditText'", TextInputEditText.class);
    target.passwordConfirmEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_pass_confirmInput, "field 'passwordConfirmEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_register_register_btn, "method 'onViewClicked'");
    registerButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the next
    // main-thread pass, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_register_prompt_text_sign_in, "method 'onViewClicked'");
    signInPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after the shared reference
    // is dropped.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.pwdInputLayout = null;
    target.pwdConfirmInputLayout = null;
    target.pidInputLayout = null;
    target.emailEditText = null;
    target.idEditText = null;
    target.passwordEditText = null;
    target.passwordConfirmEditText = null;

    // Removing the listeners keeps them from holding the old fragment or calling onViewClicked
    // after its fields are null.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    signInPromptView.setOnClickListener(null);
    signInPromptView = null;
  }
}
