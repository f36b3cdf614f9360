/*
 * Wires ForgotFragment to its inflated layout. The constructor finds the two input views and
 * stores them in the fragment's fields. It also gives the reset button and the footer click
 * listeners that both call onViewClicked. unbind reverses this once, clearing the fragment's
 * fields, the listeners and its own view references.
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

public class ForgotFragment_ViewBinding implements Unbinder {
  public ForgotFragment target;

  /**
   * The button and footer have no fields in the fragment, so their views are kept here only so
   * unbind can remove their listeners.
   */
  public View forgotBtnView;

  public View footerView;

  @UiThread
  public ForgotFragment_ViewBinding(final ForgotFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw with the quoted description,
    // so a layout mismatch fails at bind time.
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_email_input_container, "field 'emailInputLayout'", CenteredErrorTextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_email_input, "field 'emailEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_forgot_forgot_btn, "method 'onViewClicked'");
    forgotBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_forgot_footer, "method 'onViewClicked'");
    footerView = view;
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
    ForgotFragment target = this.target;
    // target is nulled before anything else is cleared, so a second call throws instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.emailEditText = null;

    forgotBtnView.setOnClickListener(null);
    forgotBtnView = null;
    footerView.setOnClickListener(null);
    footerView = null;
  }
}
