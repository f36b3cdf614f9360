/*
 * Binds BleIntroFragment's three clickable views to its onViewClicked handler and stores skipBtn
 * on the fragment, and unbind reverses all of it. Each clickable view is kept in its own field so
 * its listener can be removed later, since only the skip view is exposed to the fragment.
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

public class BleIntroFragment_ViewBinding implements Unbinder {
    public BleIntroFragment target;

    public View skipView;
    public View showMeHowView;
    public View continueView;

    @UiThread
    public BleIntroFragment_ViewBinding(final BleIntroFragment target, View source) {
        this.target = target;

        View view;
        // The skip view is both the skipBtn field and a click source, so one lookup plus a
        // TextView cast covers both.
        view = Utils.findRequiredView(source, R.id.fragment_ble_step_1_skip, "field 'skipBtn' and method 'onViewClicked'");
        target.skipBtn = Utils.castView(view, R.id.fragment_ble_step_1_skip, "field 'skipBtn'", TextView.class);
        skipView = view;
        // All three listeners call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_ble_step_1_show_me_how, "method 'onViewClicked'");
        showMeHowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_ble_step_1_btn, "method 'onViewClicked'");
        continueView = view;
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
        BleIntroFragment target = this.target;
        // Nulling target before clearing makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skipBtn = null;

        // Removing each listener breaks the link from the views back to the fragment.
        skipView.setOnClickListener(null);
        skipView = null;
        showMeHowView.setOnClickListener(null);
        showMeHowView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
