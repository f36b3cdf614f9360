/*
 * Connects NoConnectionActivity's retry and settings views to its handlers and detaches them
 * again. The two-argument constructor looks up both views, failing if either is missing, and gives
 * each a debounced listener calling onRetryClicked or onSettingsClicked. unbind clears those
 * listeners and references and may run only once.
 */
package co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class NoConnectionActivity_ViewBinding implements Unbinder {
    public NoConnectionActivity target;

    public View retryView;
    public View settingsView;

    @UiThread
    public NoConnectionActivity_ViewBinding(NoConnectionActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoConnectionActivity_ViewBinding(final NoConnectionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the string names the method in that error.
        view = Utils.findRequiredView(source, R.id.fragment_connectionError_txt_confirm, "method 'onRetryClicked'");
        retryView = view;
        // A debouncing listener drops rapid repeat taps, so a double tap does not run a handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_connectionError_settings_img, "method 'onSettingsClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoConnectionActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        retryView.setOnClickListener(null);
        retryView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
