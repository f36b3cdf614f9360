/*
 * Connects the continue button in the activity's layout to its onClick handler through a click
 * listener that suppresses rapid repeat clicks. unbind reverses this by detaching the listener and
 * dropping both references.
 */
package co.prinezo.feelapp.ui_components.referred;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class NewProgramInfoActivity_ViewBinding implements Unbinder {
    public NewProgramInfoActivity target;

    public View continueButton;

    @UiThread
    public NewProgramInfoActivity_ViewBinding(NewProgramInfoActivity target) {
        // The window's decor view is used as the root for finding the button.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewProgramInfoActivity_ViewBinding(final NewProgramInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the ID is missing from the layout. The description string names the handler in
        // that error.
        view = Utils.findRequiredView(source, R.id.activity_new_program_continue_btn, "method 'onClick'");
        continueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Bindings can be cleared once only; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
