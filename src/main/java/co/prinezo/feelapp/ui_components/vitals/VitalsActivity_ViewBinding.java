/*
 * Connects VitalsActivity to its layout by looking up four views by id and storing them in the
 * activity's fields. It also routes back-button taps to onBackClick. unbind reverses this: it
 * nulls the fields and removes the click listener, and it can succeed only once per binding.
 */
package co.prinezo.feelapp.ui_components.vitals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public class VitalsActivity_ViewBinding implements Unbinder {
    public VitalsActivity target;

    public View backButtonView;

    @UiThread
    public VitalsActivity_ViewBinding(VitalsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VitalsActivity_ViewBinding(final VitalsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has a different type, and the message names the
        // field so the failure can be traced.
        target.vitalRv = Utils.findRequiredViewAsType(source, R.id.activity_vitals_rv, "field 'vitalRv'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.activity_vitals_no_data, "field 'noData'", LinearLayout.class);
        target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.vitals_progress_indicator, "field 'progressIndicator'", LinearProgressIndicator.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_vitals_txt_sessions_header, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_vitals_back_btn, "method 'onBackClick'");
        backButtonView = view;
        // The debouncing listener drops quick repeat taps, so one burst of taps leads to a single
        // onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VitalsActivity target = this.target;
        // A cleared target marks an earlier unbind, so a second call fails here instead of
        // touching views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vitalRv = null;
        target.noData = null;
        target.progressIndicator = null;
        target.title = null;

        // The back view is kept in a field so its listener, which holds the activity, can be
        // removed here.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
