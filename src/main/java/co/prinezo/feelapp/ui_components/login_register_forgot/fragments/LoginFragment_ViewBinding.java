/*
 * Connects LoginFragment to its layout. The constructor finds the email container, the email and
 * password inputs and the login button, and fills the matching fragment fields. It gives the login
 * button, the sign-up prompt and the forgot link each a click listener that calls onViewClicked.
 * It keeps its own references to those three clickable views, so unbind can detach their listeners
 * after clearing the fragment fields.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  public View loginBtnView;

  public View signUpView;

  public View forgotView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_login_email_input_container, "field 'emailInputLayout'", CenteredErrorTextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_email_input, "field 'emailEditText'", TextInputEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_pass_input, "field 'passwordEditText'", TextInputEditText.class);
    // The login button is both a field and a click target, so it is found once as a plain View. It
    // is cast to AppCompatButton for the field and kept uncast for listener cleanup.
    view = Utils.findRequiredView(source, R.id.fragment_login_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.fragment_login_login_btn, "field 'loginBtn'", AppCompatButton.class);
    loginBtnView = view;
    // Each listener debounces rapid repeat clicks, which keeps a double tap from sending two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_prompt_text_sign_up, "method 'onViewClicked'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_get_help_txt_forgot, "method 'onViewClicked'");
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginBtn = null;

    // Removing the listeners drops the anonymous callbacks that capture target, so the views no
    // longer hold the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
  }
}
