/*
 * Connects CheckInActivity's back and close image views to the activity. The constructor looks
 * both views up in a source view, stores them in the activity's fields, and routes each click to
 * onViewClicked. unbind reverses every step. Binding must happen before the activity touches
 * backBtn or closeBtn.
 */
package co.prinezo.feelapp.ui_components.wellbeing;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class CheckInActivity_ViewBinding implements Unbinder {
    public CheckInActivity target;

    public View backBtnView;
    public View closeBtnView;

    @UiThread
    public CheckInActivity_ViewBinding(CheckInActivity target) {
        // When no explicit source is given, the views are looked up in the whole window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and method if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not call
        // finish over and over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckInActivity target = this.target;
        // A second unbind throws. Clearing target first makes this check trip on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.closeBtn = null;

        // Detaching the click handlers stops the views from keeping the activity reachable through
        // the anonymous listeners.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
