/*
 * Connects MoodBallBodilySensationsFragment to its inflated layout. The constructor looks up the
 * root layout and the tag list, failing if a required view is missing, and routes all five buttons
 * to onViewClicked through debounced listeners. It also loads the two gradient drawables that
 * setupView uses. unbind reverses the view and listener work, nulling the fragment's view fields
 * and detaching the listeners, and it may be called only once.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallBodilySensationsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    public MoodBallBodilySensationsFragment target;

    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    public View closeBtnView;
    public View backBtnView;
    public View continueBtnView;
    public View skipView;
    public View addTagView;

    @UiThread
    public MoodBallBodilySensationsFragment_ViewBinding(final MoodBallBodilySensationsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_5_root, "field 'rootView'", ConstraintLayout.class);
        target.bodilySensationTagsRv = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_5_rv, "field 'bodilySensationTagsRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_mood_ball_5_close_btn, "method 'onViewClicked'");
        closeBtnView = view;
        // The debouncing listener ignores a further tap that arrives before the first one has been
        // handled, so one tap opens at most one dialog or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mood_ball_5_back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mood_ball_5_continue_btn, "method 'onViewClicked'");
        continueBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mood_ball_5_skip, "method 'onViewClicked'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mood_ball_5_add_tag, "method 'onViewClicked'");
        addTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The drawables are resolved from the view's context, which fills the fragment's
        // @BindDrawable fields before setupView reads them.
        Context context = source.getContext();
        target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
        target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoodBallBodilySensationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind fails immediately.
        this.target = null;

        target.rootView = null;
        target.bodilySensationTagsRv = null;

        // Removing each listener drops its reference to the fragment, which the button view would
        // otherwise keep alive.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        addTagView.setOnClickListener(null);
        addTagView = null;
    }
}
