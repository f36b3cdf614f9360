/*
 * Wires the activity's back and close views to its onViewClicked handler and removes that wiring
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView. Each click listener is debounced against rapid repeated taps.
 */
package co.prinezo.feelapp.ui_components.sleep_quality;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SleepQualityActivity_ViewBinding implements Unbinder {

    public SleepQualityActivity target;

    @UiThread
    public SleepQualityActivity_ViewBinding(SleepQualityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SleepQualityActivity_ViewBinding(final SleepQualityActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing from the layout throws here, with a message naming the
        // handler method.
        view = Utils.findRequiredView(source, R.id.activity_sleep_quality_back, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_sleep_quality_close_btn, "method 'onViewClicked'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of doing nothing; clearing target first marks the binding
        // as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backButton.setOnClickListener(null);
        backButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;

    }

    /**
     * Kept so that unbind can detach the listeners it set.
     */
    public View backButton;
    public View closeButton;
}
