/*
 * Wires WellbeingQuestionsFragment to its inflated layout. The constructor finds the four answer
 * seek bars, checks their type, and stores them in the fragment's fields. It then routes taps on
 * the submit button to onSubmitClicked. unbind undoes this by nulling the seek bar fields and
 * detaching the submit listener. No seek bar listener is attached here; the fragment attaches its
 * own after binding.
 */
package co.prinezo.feelapp.ui_components.wellbeing.fragments;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class WellbeingQuestionsFragment_ViewBinding implements Unbinder {
    public WellbeingQuestionsFragment target;

    public View submitView;

    @UiThread
    public WellbeingQuestionsFragment_ViewBinding(final WellbeingQuestionsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // found is not a SeekBar.
        target.feelingInterestedSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_wellbeing_questions_was_feeling_interested, "field 'feelingInterestedSeekBar'", SeekBar.class);
        target.feelingEnergeticSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_wellbeing_questions_was_feeling_energetic, "field 'feelingEnergeticSeekBar'", SeekBar.class);
        target.troubleRelaxingSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_wellbeing_questions_had_trouble_relaxing, "field 'troubleRelaxingSeekBar'", SeekBar.class);
        target.dealtWithProblemsSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_wellbeing_questions_dealt_with_problems, "field 'dealtWithProblemsSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.fragment_wellbeing_questions_submit, "method 'onSubmitClicked'");
        submitView = view;
        // The debouncing listener drops rapid repeat taps on submit, which limits duplicate
        // requests from a single burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WellbeingQuestionsFragment target = this.target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feelingInterestedSeekBar = null;
        target.feelingEnergeticSeekBar = null;
        target.troubleRelaxingSeekBar = null;
        target.dealtWithProblemsSeekBar = null;

        // Detaching the listener stops the submit button from keeping the fragment reachable after
        // unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
