/*
 * Binds the views of BleConnectionFragment's layout to its fields, sends the button's clicks to
 * onViewClicked and resolves the pink colour once. unbind then removes every view link. The
 * constructor runs once on the UI thread with the inflated root, and unbind must run at most once
 * after it.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class BleConnectionFragment_ViewBinding implements Unbinder {
    public BleConnectionFragment target;

    /**
     * Kept only so unbind can detach the click listener; the fragment's btn field is cleared
     * separately.
     */
    public View btnView;

    @UiThread
    public BleConnectionFragment_ViewBinding(final BleConnectionFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the layout lacks
        // that id, so a renamed id fails at bind time rather than later.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_title, "field 'titleTv'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_subtitle, "field 'subtitleTv'", TextView.class);
        target.connectionStatusTv = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_connection_status_tv, "field 'connectionStatusTv'", TextView.class);
        // One lookup serves both the btn field and the click handler; castView then checks that
        // the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.fragment_ble_step_2_btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.fragment_ble_step_2_btn, "field 'btn'", TextView.class);
        btnView = view;
        // The debouncing listener ignores a second click that arrives before the main thread
        // re-enables clicks, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.circle1Img = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_circle_1, "field 'circle1Img'", ImageView.class);
        target.circle3Img = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_circle_3, "field 'circle3Img'", ImageView.class);
        target.batteryImg = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_battery_status_img, "field 'batteryImg'", ImageView.class);
        target.noticeImg = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_battery_notice_img, "field 'noticeImg'", ImageView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_ble_step_2_battery_status_pb, "field 'pb'", ProgressBar.class);

        // colorPink is a plain int resolved once here from the view's context, so unbind has
        // nothing to clear for it.
        Context context = source.getContext();
        target.colorPink = ContextCompat.getColor(context, R.color.pink);
    }

    @Override
    @CallSuper
    public void unbind() {
        BleConnectionFragment target = this.target;
        // target is read into a local and nulled before the views are cleared, so a repeated
        // unbind throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.subtitleTv = null;
        target.connectionStatusTv = null;
        target.btn = null;
        target.circle1Img = null;
        target.circle3Img = null;
        target.batteryImg = null;
        target.noticeImg = null;
        target.pb = null;

        // Removing the listener drops its captured reference to the fragment, which the view would
        // otherwise keep reachable.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
