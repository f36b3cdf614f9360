/*
 * Draws a guided-breathing widget: a ring layout rotates without end while a solid circle grows on
 * inhale and shrinks on exhale, and a label names the current phase. The constructors set the
 * durations and texts first, and initViews then builds every animator from them, so setting a
 * duration later doesn't change the running timing. The inhale and exhale animators play in an
 * AnimatorSet that restarts itself. The rotation and the cycle both start paused.
 * pauseResumeAnimation toggles them, and detaching pauses them and records whether to resume them
 * on reattach.
 */
package co.prinezo.feelapp.ui_components.mood_booster.custom_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prinezo.feelapp.R;

public class BreathingView extends ConstraintLayout {

    /**
     * Default phase lengths in milliseconds. With these defaults one cycle lasts 4000 + 2000 +
     * 4000 = 10000 ms.
     */
    public static final int BREATH_HOLD_DURATION_DEFAULT = 2000;
    public static final int INHALE_DURATION_DEFAULT = 4000;
    public static final int EXHALE_DURATION_DEFAULT = 4000;
    /**
     * Phase lengths in milliseconds, read only when initViews builds the animators.
     */
    public int exhaleDuration;
    public int holdBreathDuration;
    public int inhaleDuration;
    /**
     * The animator listeners read these labels at each phase change, so a new value shows from the
     * next change on.
     */
    public String exhaleText;
    public String holdBreathText;
    public String inhaleText;
    public TextView breathTextView;
    public ObjectAnimator rotationAnimator;
    public ConstraintLayout moodballAndRingLayout;
    public ObjectAnimator exhaleAnimator;
    public ObjectAnimator inhaleAnimator;
    public AnimatorSet cycleAnimatorSet;
    public ImageView solidCycleView;
    /**
     * Set on detach only when the animators were playing, so a view the user paused stays paused
     * after reattach.
     */
    private boolean resumeOnAttach;

    public BreathingView(Context context) {
        super(context);
        // The setters run before initViews so the animators are built with these values. The
        // setters also clamp negative numbers and turn null text into empty text.
        setInhaleDuration(INHALE_DURATION_DEFAULT);
        setExhaleDuration(EXHALE_DURATION_DEFAULT);
        setHoldBreathDuration(BREATH_HOLD_DURATION_DEFAULT);
        setInhaleText(context.getString(R.string.breath_in));
        setExhaleText(context.getString(R.string.breath_out));
        setHoldBreathText(context.getString(R.string.hold));
        initViews();
    }

    public BreathingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // recycle sits in the finally block, so the TypedArray is released even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BreathingView, 0, 0);
        try {
            inhaleDuration = typedArray.getInt(R.styleable.BreathingView_inhale_duration, INHALE_DURATION_DEFAULT);
            exhaleDuration = typedArray.getInt(R.styleable.BreathingView_exhale_duration, EXHALE_DURATION_DEFAULT);
            // Without the attribute, the hold lasts 4000 ms here, not
            // BREATH_HOLD_DURATION_DEFAULT.
            holdBreathDuration = typedArray.getInt(R.styleable.BreathingView_hold_breath_duration, 4000);
            // A text attribute that is absent yields null, and TextView shows null as empty text.
            inhaleText = typedArray.getString(R.styleable.BreathingView_inhale_text);
            exhaleText = typedArray.getString(R.styleable.BreathingView_exhale_text);
            holdBreathText = typedArray.getString(R.styleable.BreathingView_hold_breath_text);
        } finally {
            typedArray.recycle();
        }
        initViews();
    }

    public BreathingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read with zero style defaults, so defStyleAttr reaches only the
        // superclass.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BreathingView, 0, 0);
        try {
            inhaleDuration = typedArray.getInt(R.styleable.BreathingView_inhale_duration, INHALE_DURATION_DEFAULT);
            exhaleDuration = typedArray.getInt(R.styleable.BreathingView_exhale_duration, EXHALE_DURATION_DEFAULT);
            holdBreathDuration = typedArray.getInt(R.styleable.BreathingView_hold_breath_duration, 4000);
            inhaleText = typedArray.getString(R.styleable.BreathingView_inhale_text);
            exhaleText = typedArray.getString(R.styleable.BreathingView_exhale_text);
            holdBreathText = typedArray.getString(R.styleable.BreathingView_hold_breath_text);
        } finally {
            typedArray.recycle();
        }
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the lookups below search its own children.
        View view = View.inflate(getContext(), R.layout.breathing_compoundview, this);
        solidCycleView = view.findViewById(R.id.solidCycle);
        moodballAndRingLayout = view.findViewById(R.id.moodballAndRing);
        breathTextView = view.findViewById(R.id.breath);

        // Show the inhale label first
        breathTextView.setText(inhaleText);

        // Both phase animators must exist before startBreathCycle puts them in sequence.
        createExhaleAnimator();
        createInhaleAnimator();
        startRotation();
        startBreathCycle();
        // Starting and then pausing leaves both animators paused, so the first
        // pauseResumeAnimation call resumes them.
        rotationAnimator.pause();
        cycleAnimatorSet.pause();
    }

    private void startRotation() {
        rotationAnimator = ObjectAnimator.ofFloat(moodballAndRingLayout, "rotation", 0f, 360f);
        // One turn lasts one inhale-hold-exhale cycle. With the defaults that is 4000 + 4000 +
        // 2000 = 10000 ms.
        rotationAnimator.setDuration(inhaleDuration + exhaleDuration + holdBreathDuration);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    private void createExhaleAnimator() {
        // Each property gets a single value, so the shrink starts from the circle's current scale
        // and ends at 20% size.
        exhaleAnimator = ObjectAnimator.ofPropertyValuesHolder(solidCycleView,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f),
                PropertyValuesHolder.ofFloat("scaleY", 0.2f));
        exhaleAnimator.setDuration(exhaleDuration);
        exhaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The start delay is the hold phase: after inhale ends, the circle stays at full size for
        // holdBreathDuration before it shrinks.
        exhaleAnimator.setStartDelay(holdBreathDuration);
        exhaleAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                breathTextView.setText(exhaleText);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void createInhaleAnimator() {
        // Grows the circle back to full size from its current scale, which is 0.2 after an exhale.
        inhaleAnimator = ObjectAnimator.ofPropertyValuesHolder(solidCycleView,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        inhaleAnimator.setDuration(inhaleDuration);
        inhaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        inhaleAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                breathTextView.setText(inhaleText);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The hold label shows from the end of the inhale until the exhale label replaces
                // it.
                breathTextView.setText(holdBreathText);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void startBreathCycle() {
        cycleAnimatorSet = new AnimatorSet();
        // The inhale runs first, then the exhale with its hold delay.
        cycleAnimatorSet.playSequentially(inhaleAnimator, exhaleAnimator);
        cycleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting the set when it ends makes the cycle loop without end.
                cycleAnimatorSet.start();
            }
        });
        cycleAnimatorSet.start();
    }

    public void pauseResumeAnimation() {
        // Only the rotation's state is checked, and the cycle set is toggled to match it. When the
        // rotation is neither paused nor running, the call does nothing.
        if (rotationAnimator.isPaused()) {
            rotationAnimator.resume();
            cycleAnimatorSet.resume();
        } else if (rotationAnimator.isRunning()) {
            rotationAnimator.pause();
            cycleAnimatorSet.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the animators only when the detach found them playing.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            rotationAnimator.resume();
            cycleAnimatorSet.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paused animators leave the frame callbacks; running ones are resumed on reattach.
        resumeOnAttach = rotationAnimator.isRunning() && !rotationAnimator.isPaused();
        // pause has no effect on an animator that is already paused, so calling it unconditionally
        // is harmless.
        rotationAnimator.pause();
        cycleAnimatorSet.pause();
        super.onDetachedFromWindow();
    }

    /**
     * Get exhale interpolation duration
     *
     * @return time span for exhale interpolation
     */
    public int getExhaleDuration() {
        return exhaleDuration;
    }

    /**
     * Set exhale interpolation duration to time span
     *
     * @param timeInMillis time span for exhale animation
     */
    public void setExhaleDuration(@IntRange(from = 0) int timeInMillis) {
        // A negative value is clamped, so -500 becomes 0. The stored value affects only animators
        // built after it is set.
        if (timeInMillis < 0)
            this.exhaleDuration = 0;
        else this.exhaleDuration = timeInMillis;
    }

    /**
     * Get current exhale text to be displayed
     */
    public String getExhaleText() {
        return exhaleText;
    }

    /**
     * Set exhale text to be displayed
     *
     * @param exhaleText which string to be displayed
     */
    public void setExhaleText(String exhaleText) {
        // Null becomes "" so the listeners never pass null to the label.
        this.exhaleText = exhaleText == null ? "" : exhaleText;
    }

    /**
     * Get holding breath interpolation duration
     *
     * @return time span for holding breath interpolation
     */
    public int getHoldBreathDuration() {
        return holdBreathDuration;
    }

    /**
     * Set length between transition state
     *
     * @param timeInMillis time span for animation delay
     */
    public void setHoldBreathDuration(@IntRange(from = 0) int timeInMillis) {
        // A negative value is clamped to 0, the same as the other duration setters.
        if (timeInMillis < 0)
            this.holdBreathDuration = 0;
        else this.holdBreathDuration = timeInMillis;
    }

    /**
     * Get current holding breath text to be displayed
     */
    public String getHoldBreathText() {
        return holdBreathText;
    }

    /**
     * Set text to be displayed for duration of hold breath delay
     */
    public void setHoldBreathText(String holdBreathText) {
        // Null becomes "", so the label never receives null.
        this.holdBreathText = holdBreathText == null ? "" : holdBreathText;
    }

    /**
     * Get inhale interpolation duration
     *
     * @return time span for inhale interpolation
     */
    public int getInhaleDuration() {
        return inhaleDuration;
    }

    /**
     * Set length for inhale animation
     *
     * @param timeInMillis time span for inhale animation
     */
    public void setInhaleDuration(@IntRange(from = 0) int timeInMillis) {
        // A negative value is clamped to 0. The constructor without attributes calls this before
        // any animator is built.
        if (timeInMillis < 0)
            this.inhaleDuration = 0;
        else this.inhaleDuration = timeInMillis;
    }

    /**
     * Get the current inhale text to be displayed
     */
    public String getInhaleText() {
        return inhaleText;
    }

    /**
     * Set inhale text to be displayed
     */
    public void setInhaleText(String inhaleText) {
        // Null becomes "", and the new text shows at the next inhale start.
        this.inhaleText = inhaleText == null ? "" : inhaleText;
    }
}
