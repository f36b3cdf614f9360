/*
 * Wires a RecordFragment to its inflated layout. The constructor finds each required view by ID,
 * casts it and stores it in the fragment's fields. It hooks the back, close and record buttons to
 * the fragment's onViewClicked, and loads drawables, a font and two strings from the view's
 * context. unbind later clears the view fields and detaches the click listeners, and can succeed
 * only once per binding.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class RecordFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the binding was already
     * cleared.
     */
    public RecordFragment target;

    /**
     * The back, close and record views are also held here so unbind can still remove their
     * listeners after the fragment's own fields are nulled.
     */
    public View backBtnView;

    public View closeBtnView;

    public View recordBtnView;

    @UiThread
    public RecordFragment_ViewBinding(final RecordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the ID is absent from
        // source or the view has another type, so every listed view must be in the layout.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_record_root, "field 'rootView'", ConstraintLayout.class);
        // Clickable views are fetched as plain Views first and then cast, so the same View object
        // can also get the listener.
        view = Utils.findRequiredView(source, R.id.fragment_record_back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.fragment_record_back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debounced listener hands the clicked view to onViewClicked, so the fragment tells
        // the buttons apart by view ID; the close and record buttons below repeat this pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_record_close_btn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.fragment_record_close_btn, "field 'closeBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_record_record_btn, "field 'record' and method 'onViewClicked'");
        target.record = Utils.castView(view, R.id.fragment_record_record_btn, "field 'record'", ImageView.class);
        recordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.headerTxt = Utils.findRequiredViewAsType(source, R.id.fragment_record_header_txt, "field 'headerTxt'", TextView.class);
        target.recordingTimeTxt = Utils.findRequiredViewAsType(source, R.id.fragment_record_header_time, "field 'recordingTimeTxt'", TextView.class);
        target.footerHelpTxt = Utils.findRequiredViewAsType(source, R.id.fragment_record_record_help_txt, "field 'footerHelpTxt'", TextView.class);
        target.recordFooterLayout = Utils.findRequiredViewAsType(source, R.id.fragment_record_record_container, "field 'recordFooterLayout'", ConstraintLayout.class);
        target.visualizerView = Utils.findRequiredViewAsType(source, R.id.fragment_record_record_visualizer, "field 'visualizerView'", VisualizerView.class);

        // These resources are read once from the source view's context; unbind leaves them in
        // place and clears only view references.
        Context context = source.getContext();
        Resources res = context.getResources();
		target.micDrawable = ContextCompat.getDrawable(context, R.drawable.ic_microfone);
        target.pauseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_stop);
        target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
        target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);
        target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
        target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
        target.gothamLight = ResourcesCompat.getFont(context, R.font.gotham_light);
        target.stopMessage = res.getString(R.string.calibration_press_button_stop);
        target.startMessage = res.getString(R.string.calibration_press_button_start);
	}

    @Override
    @CallSuper
    public void unbind() {
        RecordFragment target = this.target;
        // target is nulled before the fields, so a second unbind call throws instead of running
        // the clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.backBtn = null;
        target.closeBtn = null;
        target.record = null;
        target.headerTxt = null;
        target.recordingTimeTxt = null;
        target.footerHelpTxt = null;
        target.recordFooterLayout = null;
        target.visualizerView = null;

        // Removing the listeners drops the anonymous listeners, which capture the fragment, from
        // the views.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        recordBtnView.setOnClickListener(null);
        recordBtnView = null;
    }
}
