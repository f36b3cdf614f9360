/*
 * Wires ProfileChangePassFragment to its layout: the constructor looks up the three password
 * fields and attaches debounced click listeners that call onSaveClicked and onBackClicked, and
 * unbind releases all of it. The two button views are kept so unbind can detach their listeners.
 */
package co.prinezo.feelapp.ui_components.profile.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class ProfileChangePassFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ProfileChangePassFragment target;

    public View saveButton;
    public View backButton;

    @UiThread
    public ProfileChangePassFragment_ViewBinding(final ProfileChangePassFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not an
        // EditText, so the layout must contain all three.
        target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.fragment_profilePassword_oldPassword, "field 'editOldPassword'", EditText.class);
        target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.fragment_profilePassword_newPassword, "field 'editNewPassword'", EditText.class);
        target.editRetypePassword = Utils.findRequiredViewAsType(source, R.id.fragment_profilePassword_retype_newPassword, "field 'editRetypePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fragment_profilePassword_save, "method 'onSaveClicked'");
        saveButton = view;
        // Debouncing ignores repeat taps in quick succession, so a double tap does not start two
        // save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_profilePassword_back_btn, "method 'onBackClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileChangePassFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editOldPassword = null;
        target.editNewPassword = null;
        target.editRetypePassword = null;

        // Each listener is detached before its reference is dropped so the button no longer calls
        // back into the fragment.
        saveButton.setOnClickListener(null);
        saveButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
