/*
 * Binds a MoodBoosterActivity to its layout. The constructor finds the recycler view and progress
 * bar in a source view, stores them in the activity's fields, and wires the back button so that
 * clicks call onViewClicked. unbind undoes all three links and may run only once.
 */
package co.prinezo.feelapp.ui_components.mood_booster;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBoosterActivity_ViewBinding implements Unbinder {
    public MoodBoosterActivity target;

    public View backButtonView;

    @UiThread
    public MoodBoosterActivity_ViewBinding(MoodBoosterActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoodBoosterActivity_ViewBinding(final MoodBoosterActivity target, View source) {
        this.target = target;

        View view;
        target.moodBoostersRv = Utils.findRequiredViewAsType(source, R.id.activity_mood_booster_rv, "field 'moodBoostersRv'", RecyclerView.class);
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.activity_mood_booster_back, "method 'onViewClicked'");
        backButtonView = view;
        // The debouncing listener drops a click that arrives right after another one.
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
        MoodBoosterActivity target = this.target;
        // target is cleared just below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moodBoostersRv = null;
        target.loadingIndicator = null;

        // Dropping the listener releases the anonymous class, which holds the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
