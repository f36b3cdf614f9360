/*
 * Routes taps on the thank-you screen's homepage button to onHomepageBtnClicked. No fragment
 * fields are bound, so the binding keeps only the button view, which it needs to detach the
 * listener later. The constructor fails if the inflated layout lacks that button.
 */
package co.prinezo.feelapp.ui_components.wellbeing.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class WellbeingSuccessFragment_ViewBinding implements Unbinder {
    public WellbeingSuccessFragment target;

    public View homepageBtnView;

    @UiThread
    public WellbeingSuccessFragment_ViewBinding(final WellbeingSuccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_wellbeing_success_go_to_homepage, "method 'onHomepageBtnClicked'");
        homepageBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a single burst of taps does not
        // start the home screen repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHomepageBtnClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WellbeingSuccessFragment target = this.target;
        // A second unbind throws. Clearing target first makes any later call trip this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        homepageBtnView.setOnClickListener(null);
        homepageBtnView = null;
    }
}
