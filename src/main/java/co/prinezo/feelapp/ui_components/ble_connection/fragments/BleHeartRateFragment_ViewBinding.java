/*
 * Binds BleHeartRateFragment's two text views and sends the button's clicks to onViewClicked, and
 * unbind undoes both. The button has no field on the fragment, so only btnView keeps it.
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

public class BleHeartRateFragment_ViewBinding implements Unbinder {
    public BleHeartRateFragment target;

    public View btnView;


    @UiThread
    public BleHeartRateFragment_ViewBinding(final BleHeartRateFragment target, View source) {
        this.target = target;


        target.waitTv = Utils.findRequiredViewAsType(source, R.id.fragment_ble_heart_rate_wait_txt, "field 'waitTv'", TextView.class);
        target.heartRateTv = Utils.findRequiredViewAsType(source, R.id.fragment_ble_heart_rate_value_txt, "field 'heartRateTv'", TextView.class);

        View view;
        // The button is looked up only to attach the click listener. If it is missing, the lookup
        // throws with the quoted method name in the message.
        view = Utils.findRequiredView(source, R.id.fragment_ble_heart_rate_btn, "method 'onViewClicked'");
        btnView = view;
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
        BleHeartRateFragment target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waitTv = null;
        target.heartRateTv = null;

        // Detaching the listener releases its captured reference to the fragment.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
