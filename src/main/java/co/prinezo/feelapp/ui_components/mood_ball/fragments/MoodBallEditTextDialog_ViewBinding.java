/*
 * Binds MoodBallEditTextDialog's annotated fields. It looks up the three views, wires the close
 * and submit buttons to onViewClicked through debouncing listeners, and loads the four gradient
 * drawables from the source view's context. unbind clears the view fields and button listeners,
 * and it can succeed only once.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallEditTextDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were already cleared.
     */
    public MoodBallEditTextDialog target;

    /**
     * Both button views are kept so unbind can detach their listeners.
     */
    public View closeBtnView;

    public View submitBtnView;

    @UiThread
    public MoodBallEditTextDialog_ViewBinding(MoodBallEditTextDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is missing or of the wrong type; the
        // description string names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.dialog_mood_ball_edittext_popup_container, "field 'rootView'", RelativeLayout.class);
        target.newFeelingEt = Utils.findRequiredViewAsType(source, R.id.dialog_mood_ball_edittext_et, "field 'newFeelingEt'", EditText.class);
        target.editTextTitle= Utils.findRequiredViewAsType(source, R.id.dialog_mood_ball_edittext_title, "field 'editTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_mood_ball_edittext_close_btn, "method 'onViewClicked'");
        closeBtnView = view;
        // The debouncing listener lets a rapid repeat click through only after the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_mood_ball_edittext_btn, "method 'onViewClicked'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });


        Context context = source.getContext();
        // Drawables are resolved from the source view's context. unbind leaves these four fields
        // set.
        target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
        target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
        target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
        target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);


    }

    @Override
    @CallSuper
    public void unbind() {
        MoodBallEditTextDialog target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.newFeelingEt = null;
        target.editTextTitle = null;

        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;


    }
}
