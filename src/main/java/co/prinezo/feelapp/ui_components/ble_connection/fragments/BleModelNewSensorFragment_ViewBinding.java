/*
 * Connects BleModelNewSensorFragment's continue button to onContinueBtnClick through a debounced
 * listener. unbind releases the fragment and the button's listener.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class BleModelNewSensorFragment_ViewBinding implements Unbinder {
    public BleModelNewSensorFragment target;

    public View continueButton;

    @UiThread
    public BleModelNewSensorFragment_ViewBinding(final BleModelNewSensorFragment target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.fragment_ble_model_new_sensor_btn, "method 'onContinueBtnClick'");
        continueButton = view;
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
        // target is nulled right after this check, so calling unbind a second time ends here with
        // an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
