/*
 * Wires the demographics form's views into its fragment. Ten view fields on the fragment are
 * assigned, and eight of the views get click listeners that all call the same onViewClicked
 * method. The binding keeps its own references to each clickable view, so unbind can detach those
 * listeners after clearing the fragment's fields.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class OnBoardingDemographicsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    public OnBoardingDemographicsFragment target;

    /**
     * Each of these eight fields keeps a clickable view solely so unbind can remove its listener.
     * The name input and the two wrappers have no listener, so they have no field here.
     */
    public View sexView;
    public View birthdayView;
    public View dominantHandView;
    public View wristbandHandView;
    public View bedtimeView;
    public View wakeUpView;
    public View startAfterView;
    public View continueView;

    @UiThread
    public OnBoardingDemographicsFragment_ViewBinding(final OnBoardingDemographicsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_sex_input,
                "field 'sexEditText' and method 'onViewClicked'");
        // The looked-up view is cast to TextView and stored on the fragment; a view of another
        // type makes the cast throw.
        target.sexEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_sex_input, "field 'sexEditText'", TextView.class);
        sexView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. This reduces double taps opening two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to this one method, so the fragment has to tell the
                // views apart by the view passed in, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_birthday_input,
                "field 'birthdayEditText' and method 'onViewClicked'");
        target.birthdayEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_birthday_input, "field 'birthdayEditText'",
                TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a click listener, so typing goes straight to the field and nothing here
        // needs cleanup.
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_demographics_name_input,
                "field 'nameEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_dominant_hand_input,
                "field 'dominantHandEditText' and method 'onViewClicked'");
        target.dominantHandEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_dominant_hand_input,
                "field 'dominantHandEditText'", TextView.class);
        dominantHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_wristband_hand_input,
                "field 'wristbandHandEditText' and method 'onViewClicked'");
        target.wristbandHandEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_wristband_hand_input,
                "field 'wristbandHandEditText'", TextView.class);
        wristbandHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The wrapper is only assigned to the fragment, so no listener has to be removed for it in
        // unbind.
        target.wristbandHandWrapper = Utils.findRequiredViewAsType(source,
                R.id.fragment_onboarding_demographics_wristband_hand_wrapper, "field 'wristbandHandWrapper'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_sleep_mode_bedtime_input,
                "field 'bedtimeEditText' and method 'onViewClicked'");
        target.bedtimeEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_sleep_mode_bedtime_input,
                "field 'bedtimeEditText'", TextView.class);
        bedtimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_sleep_mode_wake_up_input,
                "field 'wakeUpEditText' and method 'onViewClicked'");
        target.wakeUpEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_sleep_mode_wake_up_input,
                "field 'wakeUpEditText'", TextView.class);
        wakeUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_sleep_mode_start_after_input,
                "field 'startAfterEditText' and method 'onViewClicked'");
        target.startAfterEditText = Utils.castView(view, R.id.fragment_onboarding_demographics_sleep_mode_start_after_input,
                "field 'startAfterEditText'", TextView.class);
        startAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the wristband wrapper, it has no listener and therefore no local field.
        target.sleepModeWrapper = Utils.findRequiredViewAsType(source,
                R.id.fragment_onboarding_demographics_sleep_mode_wrapper, "field 'sleepModeWrapper'", LinearLayout.class);
        // The continue button is not stored on the fragment; it only gets a listener, so
        // continueView is the only reference that unbind needs.
        view = Utils.findRequiredView(source, R.id.fragment_onboarding_demographics_continue_btn,
                "method 'onViewClicked'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the check and the clearing use one consistent
        // value.
        OnBoardingDemographicsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all ten fragment fields that the constructor assigned, including the two wrappers
        // and the name input.
        target.sexEditText = null;
        target.birthdayEditText = null;
        target.nameEditText = null;
        target.dominantHandEditText = null;
        target.wristbandHandEditText = null;
        target.wristbandHandWrapper = null;
        target.bedtimeEditText = null;
        target.wakeUpEditText = null;
        target.startAfterEditText = null;
        target.sleepModeWrapper = null;

        // The listeners capture the fragment, so removing them breaks the reference from the views
        // back to it. Each view field is then nulled as well.
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        dominantHandView.setOnClickListener(null);
        dominantHandView = null;
        wristbandHandView.setOnClickListener(null);
        wristbandHandView = null;
        bedtimeView.setOnClickListener(null);
        bedtimeView = null;
        wakeUpView.setOnClickListener(null);
        wakeUpView = null;
        startAfterView.setOnClickListener(null);
        startAfterView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
