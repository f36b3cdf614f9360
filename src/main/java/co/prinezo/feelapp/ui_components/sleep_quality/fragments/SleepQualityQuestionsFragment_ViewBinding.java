/*
 * Finds the fragment's two answer lists and its submit view in the inflated layout and assigns the
 * lists to the fragment's fields. It loads both answer string arrays from resources and routes
 * debounced submit clicks to onSubmitButtonClick. unbind reverses this by nulling the list fields
 * and detaching the submit listener, but it leaves the string arrays set. A missing required view
 * fails at bind time with a message naming the field or method.
 */
package co.prinezo.feelapp.ui_components.sleep_quality.fragments;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SleepQualityQuestionsFragment_ViewBinding implements Unbinder {

    public SleepQualityQuestionsFragment target;

    @UiThread
    public SleepQualityQuestionsFragment_ViewBinding(SleepQualityQuestionsFragment target, View source) {
        this.target = target;

        // Fails with a descriptive exception if the view is absent or is not a RecyclerView.
        target.sleepQualityRecyclerView = Utils.findRequiredViewAsType(source, R.id.sleep_quality_question_list, "field 'sleepQualityRecyclerView'", RecyclerView.class);
        target.restQualityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rest_quality_question_list, "field 'restQualityRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fragment_sleep_quality_questions_submit, "method 'onSubmitButtonClick'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitButtonClick(p0);
            }
        });

        // The arrays are read through the inflated view's context.
        Resources resources = source.getContext().getResources();
        target.sleepQualityAnswers = resources.getStringArray(R.array.sleep_quality_answers);
        target.restQualityAnswers = resources.getStringArray(R.array.rest_quality_answers);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after the binding
        // drops its own reference; a second unbind throws.
        SleepQualityQuestionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepQualityRecyclerView = null;
        target.restQualityRecyclerView = null;

        submitButton.setOnClickListener(null);
        submitButton = null;

    }

    /**
     * Kept so that unbind can detach the submit listener.
     */
    public View submitButton;
}
