/*
 * Connects a MoodBallLogTimeFragment to its inflated layout. The constructor looks up each view by
 * id, assigns the fragment's fields, routes four clickable views to onViewClicked, and loads the
 * four mood background drawables from the layout's context. unbind reverses this by clearing the
 * view fields and detaching the click listeners, and it may run only once per binding.
 * ButterKnife.bind in the fragment's onCreateView creates this binding, so the fragment's view
 * fields are filled only between that call and unbind.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallLogTimeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public MoodBallLogTimeFragment target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    public View doneBtnView, closeBtnView, backBtnView, otherView;

    @UiThread
    public MoodBallLogTimeFragment_ViewBinding(MoodBallLogTimeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view has another type; the quoted text names the field in that message.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7a_root, "field 'rootView'", RelativeLayout.class);
        target.fragmentMoodBall7aPickerView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7a_picker_view, "field 'fragmentMoodBall7aPickerView'", ConstraintLayout.class);
        target.hoursPicker = Utils.findRequiredViewAsType(source, R.id.timer_picker_hours, "field 'hoursPicker'", NumberPicker.class);
        target.secondsPicker = Utils.findRequiredViewAsType(source, R.id.timer_picker_minutes, "field 'secondsPicker'", NumberPicker.class);
        target.lastPicker = Utils.findRequiredViewAsType(source, R.id.timer_picker_AM_or_PM, "field 'lastPicker'", NumberPicker.class);
        target.fragmentMoodBall7aViewpagerView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7a_vp_view, "field 'fragmentMoodBall7aViewpagerView'", ConstraintLayout.class);
        target.selectedHourTv = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7a_vp_selected_value, "field 'selectedHourTv'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7a_view_pager, "field 'mViewPager'", ViewPager.class);

        // The done button is both a field and a click source, so it is found once and then cast to
        // AppCompatButton.
        doneBtnView = Utils.findRequiredView(source, R.id.fragment_mood_ball_7a_done_btn, "field 'doneBtn' and method 'onViewClicked'");
        target.doneBtn = Utils.castView(doneBtnView, R.id.fragment_mood_ball_7a_done_btn, "field 'doneBtn'", AppCompatButton.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable post, so a rapid double tap does not call onViewClicked twice.
        doneBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Close, back and the Other control only drive onViewClicked, which tells them apart by
        // view id.
        closeBtnView = Utils.findRequiredView(source, R.id.fragment_mood_ball_7a_close_btn, "method 'onViewClicked'");
        closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        backBtnView = Utils.findRequiredView(source, R.id.fragment_mood_ball_7a_back_btn, "method 'onViewClicked'");
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        otherView = Utils.findRequiredView(source, R.id.fragment_mood_ball_7a_vp_other, "method 'onViewClicked'");
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The drawables are resolved through the layout's context, so they follow its theme and
        // configuration.
        Context context = source.getContext();

        target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
        target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);
        target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
        target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoodBallLogTimeFragment target = this.target;

        // A second unbind throws instead of running on fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so any later unbind fails the check above.
        this.target = null;

        // Only the view fields are cleared; the drawables stay on the fragment.
        target.rootView = null;
        target.fragmentMoodBall7aPickerView = null;
        target.hoursPicker = null;
        target.secondsPicker = null;
        target.lastPicker = null;
        target.fragmentMoodBall7aViewpagerView = null;
        target.selectedHourTv = null;
        target.mViewPager = null;
        target.doneBtn = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // back into the fragment.
        doneBtnView.setOnClickListener(null);
        doneBtnView = null;

        closeBtnView.setOnClickListener(null);
        closeBtnView = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;

        otherView.setOnClickListener(null);
        otherView = null;
    }
}
