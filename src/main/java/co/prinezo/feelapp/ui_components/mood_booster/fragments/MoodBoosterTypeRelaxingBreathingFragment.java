/*
 * Runs a breathing screen in which a count-up timer shown in timerTv and a BreathingView animation
 * are paused and resumed together. The play button's tag ("PLAYING" or "PAUSED") holds the current
 * state, and the finish button's tag blocks completion until the timer button is first pressed.
 * Clicks reach onViewClicked through the ButterKnife binding and drive togglePlayback. Finishing
 * logs a completion event with the elapsed seconds and asks the breathing activity to send the
 * "brex" request.
 */
package co.prinezo.feelapp.ui_components.mood_booster.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterBaseActivity;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterBreathingActivity;
import co.prinezo.feelapp.ui_components.mood_booster.custom_view.BreathingView;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.timer.AbstractTimer;
import co.prinezo.feelapp.utilities.timer.CountUpTimer;

import org.json.JSONException;
import org.json.JSONObject;

public class MoodBoosterTypeRelaxingBreathingFragment extends MoodBoosterBaseFragment {

    @BindView(R.id.fragment_mood_booster_breathing_timer_tv)
    TextView timerTv;

    @BindView(R.id.fragment_mood_booster_breathing_finish_btn)
    TextView finishBtn;

    @BindView(R.id.fragment_mood_booster_breathing_timer_button)
    ImageView btn;

    @BindView(R.id.fragment_mood_booster_breathing_view)
    BreathingView breathingView;

    /**
     * Created by startTimer in onCreateView and then read by togglePlayback, getTime, the log
     * methods and onDestroyView, so none of those may run before the view is created.
     */
    public AbstractTimer timer;

    @OnClick({R.id.fragment_mood_booster_breathing_back_btn, R.id.fragment_mood_booster_breathing_finish_btn, R.id.fragment_mood_booster_breathing_timer_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mood_booster_breathing_back_btn:
                // The whole back action is skipped when mBoosterHandler is null, which happens
                // when the host does not implement MoodBoosterInterface or the fragment is
                // detached; the handler itself is not called here.
                if (mBoosterHandler != null) {

                    // Stop breathing animation timer
                    togglePlayback(false);

                    // Check if we're inside of the breathing activity, and finishForResult API call it
                    boolean isBreathingActivity = getActivity() != null && getActivity() instanceof MoodBoosterBreathingActivity;
                    if (isBreathingActivity) {
                        ((MoodBoosterBreathingActivity) getActivity()).finishForResult(true);
                    }
                }
                break;
            case R.id.fragment_mood_booster_breathing_finish_btn:

                // Ignore clicks until the timer button has been used
                if (finishBtn.getTag().equals("DISABLED")) {
                    return;
                }

                // Check if we are already paused
                if (!btn.getTag().equals("PAUSED")) {
                    // Stop only while still playing: togglePlayback always flips the BreathingView
                    // animation, so calling it while paused would flip it a second time.
                    togglePlayback(false);
                }

                MyFunctionUtils.printLog("feel-app-retrofit", "Sending breathing booster (time: " + timer.getTimerMilliSeconds() + ")", false);
                // Log mixpanel completion event
                logCompletionEvent();

                // The add request is sent only when hosted by MoodBoosterBreathingActivity; in any
                // other host the completion is logged but nothing is sent.
                if (getActivity() != null && getActivity() instanceof MoodBoosterBreathingActivity) {
                    ((MoodBoosterBreathingActivity) getActivity()).callAddMoodBoosterRequest("brex", true);
                }
                break;
            case R.id.fragment_mood_booster_breathing_timer_button:
                // The first press of this button unlocks the finish button, and nothing in this
                // fragment sets its tag back to DISABLED until a new view is created.
                finishBtn.setTag("ENABLED");
                finishBtn.setTextColor(getResources().getColor(R.color.light_blue));

                if (btn.getTag().equals("PAUSED")) {
                    togglePlayback(true);
                } else {
                    togglePlayback(false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_booster_relaxing_breathing, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The animation is flipped here and flipped again by togglePlayback(false) below, while
        // the timer is started and then stopped at once, so the screen opens paused, with the play
        // icon and a disabled finish button.
        breathingView.pauseResumeAnimation();
        startTimer();
        finishBtn.setTag("DISABLED");
        togglePlayback(false);

        // Log mixpanel event
        logStartEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stop the count-up timer so it no longer updates this view's text after it is gone.
        timer.stop();
        super.onDestroyView();
        if (getActivity() != null) {
            // Resets the status bar colour to transparent, but only while still attached to an activity.
            BaseActivity.setFullScreenActivity(getActivity(), Color.TRANSPARENT);
        }
    }

    /**
     * Replaces timer with a fresh CountUpTimer bound to timerTv and created with 0L, starts it,
     * and marks the button PLAYING to match.
     */
    public final void startTimer() {
        btn.setTag("PLAYING");
        timer = new CountUpTimer(getActivity(), timerTv, 0L);
        timer.start();
    }

    /**
     * Starts or stops the timer, sets the button tag and icon to match, and then flips the
     * BreathingView animation on every call, so timer and animation stay in step only if the
     * caller passes the state opposite to the current one.
     */
    public final void togglePlayback(boolean isRunning) {
        if (isRunning) {
            timer.start();
            btn.setTag("PLAYING");
            btn.setImageResource(R.drawable.ic_pause);
        } else {
            timer.stop();
            btn.setTag("PAUSED");
            btn.setImageResource(R.drawable.ic_play);
        }
        breathingView.pauseResumeAnimation();
    }

    /**
     * Elapsed time in whole seconds by integer division; for example, 65,900 ms gives 65.
     */
    public long getTime() {
        return timer.getTimerMilliSeconds() / 1000;
    }

    /**
     * Sends "Mood Booster started"; the entry point is added only while the fragment is attached
     * to a MoodBoosterBaseActivity, so other hosts send just the booster name. A JSONException
     * skips tracking and is only written to the log.
     */
    public final void logStartEvent() {
        try {
            // Create json object
            JSONObject obj = new JSONObject();

            // Set entry point (from call activity)
            if (isAdded() && getActivity() instanceof MoodBoosterBaseActivity) {
                obj.put("Entry point", ((MoodBoosterBaseActivity) getActivity()).entryPoint);
            }

            // Mood-Booster name
            obj.put("Mood Booster name", "Breathing exercise");

            // Log
            getMixpanelAPI().track("Mood Booster started", obj);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mood Booster breath-in started event logged to mixpanel.", false);

        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to log Mood Booster breath-in started event to mixpanel.", true);
        }
    }

    /**
     * Sends "Mood Boosters completed" with fixed status and trigger values and the duration cut to
     * whole seconds; for example, 59,999 ms is sent as 59.
     */
    public final void logCompletionEvent() {
        try {
            // Create json object
            JSONObject obj = new JSONObject();

            // Mood-Booster name
            obj.put("Mood Booster name", "Breathing exercise");

            // General status
            obj.put("Status", "Mark as done");

            // Set trigger (finish-button)
            obj.put("Trigger", "Finish button");

            // Set timer value
            obj.put("Duration in seconds", timer.getTimerMilliSeconds() / 1000);

            // Log
            getMixpanelAPI().track("Mood Boosters completed", obj);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mood Booster breath-in completion logged to mixpanel.", false);

        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to log Mood Boosters breath-in completion to mixpanel.", true);
        }
    }
}
