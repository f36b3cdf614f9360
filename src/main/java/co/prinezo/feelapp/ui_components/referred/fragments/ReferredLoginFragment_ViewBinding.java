/*
 * Fills ReferredLoginFragment's three input fields by view ID. Both the login button and the
 * forgot link are routed to onViewClicked, which tells them apart by view ID. Click listeners
 * suppress rapid repeats. The two buttons are held in fields so that unbind can detach their
 * listeners and clear the fragment's fields.
 */
package co.prinezo.feelapp.ui_components.referred.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CenteredErrorTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

public class ReferredLoginFragment_ViewBinding implements Unbinder {
    public ReferredLoginFragment target;

    public View loginButton;
    public View forgotButton;

    @UiThread
    public ReferredLoginFragment_ViewBinding(final ReferredLoginFragment target, View source) {
        this.target = target;

        View view;
        // Throws if a view is missing or is not of the expected type. The quoted string names the
        // field in that error.
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_login_email_input_container, "field 'emailInputLayout'", CenteredErrorTextInputLayout.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_email_input, "field 'emailEditText'", TextInputEditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_pass_input, "field 'passwordEditText'", TextInputEditText.class);
        // The local variable is reused for both buttons. Each button is also saved in its own
        // field, because unbind needs both to remove their listeners.
        view = Utils.findRequiredView(source, R.id.fragment_login_login_btn, "method 'onViewClicked'");
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_login_get_help_txt_forgot, "method 'onViewClicked'");
        forgotButton = view;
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
        // A local copy is taken so the fragment's fields can still be cleared after this.target is
        // set to null.
        ReferredLoginFragment target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailInputLayout = null;
        target.emailEditText = null;
        target.passwordEditText = null;

        loginButton.setOnClickListener(null);
        loginButton = null;
        forgotButton.setOnClickListener(null);
        forgotButton = null;
    }
}
