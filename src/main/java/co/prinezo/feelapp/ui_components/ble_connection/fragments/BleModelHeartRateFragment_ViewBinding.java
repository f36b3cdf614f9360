/*
 * Connects BleModelHeartRateFragment to its inflated layout. The constructor assigns the
 * heart-rate TextView and routes continue-button clicks to onContinueBtnClick. unbind undoes both,
 * and it may be called only once per binding.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class BleModelHeartRateFragment_ViewBinding implements Unbinder {
    public BleModelHeartRateFragment target;

    public View continueButton;

    @UiThread
    public BleModelHeartRateFragment_ViewBinding(final BleModelHeartRateFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks this id or it is not a TextView, so layout
        // mismatches fail when the view is created.
        target.heartRateTv = Utils.findRequiredViewAsType(source, R.id.hearRateTv, "field 'heartRateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_ble_model_heart_rate_btn, "method 'onContinueBtnClick'");
        continueButton = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
        // open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContinueBtnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BleModelHeartRateFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heartRateTv = null;

        // Removing the listener stops the button holding a reference to the fragment after
        // unbinding.
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
