/*
 * Connects the thank-you layout's go-to-program view to onGoToMyProgramBtnClicked through a
 * debounced listener, and detaches it again on unbind. The view is required, so binding throws a
 * descriptive exception if the layout lacks it.
 */
package co.prinezo.feelapp.ui_components.sleep_quality.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SleepQualityThankYouFragment_ViewBinding implements Unbinder {

    public SleepQualityThankYouFragment target;

    @UiThread
    public SleepQualityThankYouFragment_ViewBinding(SleepQualityThankYouFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the handler method in the exception thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.fragment_sleep_quality_thank_you_go_to_my_program, "method 'onGoToMyProgramBtnClicked'");
        goToMyProgramButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToMyProgramBtnClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        goToMyProgramButton.setOnClickListener(null);
        goToMyProgramButton = null;

    }

    /**
     * Held only so that unbind can clear its listener.
     */
    public View goToMyProgramButton;
}
