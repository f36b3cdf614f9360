/*
 * A rating bar lets the user rate an article with a positive or a negative button, and each button
 * is paired with a Lottie animation that a custom touch listener drives. Pressing and holding
 * plays the animation up to a threshold and then pulses it there. A tap plays it to the end and
 * performs the click, while dragging away or a cancel rewinds it. When the negative animation
 * completes, an escalation sheet opens. When the positive one completes, a deferred dismiss is
 * finished. bind sets docsOnly and the click handlers, so it must run before those are read.
 */
package com.melvinia.beacon.internal.presentation.ui.article.rating

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melvinia.beacon.ui.R

import app.di.BeaconKoinComponent
import app.escalation.EscalationBottomSheet
import app.ui.animateShow
import app.ui.crossFade
import app.ui.fadeOut
import app.ui.hide
import app.ui.makeVisible
import app.ui.resetAlpha
import app.ui.setThrottledClickListener
import app.beacon.support.BeaconLabels

import kotlin.math.abs
import kotlin.math.round
import kotlin.properties.Delegates

import org.koin.core.component.inject

@SuppressLint("ClickableViewAccessibility")
internal class ArticleRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BeaconKoinComponent {

    private val stringResolver: BeaconLabels by inject()

    private val thanksFeedbackAnimOutDelay by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_feedback_thanks_delay_out).toLong()
    }
    private val thanksFeedbackAnimOutDuration by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_feedback_thanks_duration_out).toLong()
    }
    private val thanksFeedbackAnimInDelay by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_feedback_thanks_delay_in).toLong()
    }
    /**
     * Scaled by the reverse progress ratio when a button reappears. For example, a ratio of 0.5
     * with a resource value of 300 gives a start delay of 150.
     */
    private val revertAnimInDelay by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_revert_duration_in).toLong()
    }

    /**
     * Reading this before bind throws, because the notNull delegate has no value until then.
     */
    private var docsOnly by Delegates.notNull<Boolean>()
    private lateinit var clickHandlers: RatingViewClicks

    /**
     * Set by dismiss while an animation runs, and cleared only by bind. Only the positive
     * animation's completion acts on it.
     */
    private var dismissPending = false
    /**
     * Kept so that resetState can cancel a fade-out started on rewind, before it can hide a button
     * that was just made visible again.
     */
    private var positiveAnimator: ViewPropertyAnimator? = null
    private var negativeAnimator: ViewPropertyAnimator? = null
    private var pendingDismissCallback: (() -> Unit)? = null

    init {
        inflate(context, R.layout.hs_beacon_view_article_rating_bar, this)

        val positiveAnimation = RatingAnimation(
            findViewById(R.id.positiveLottieRatingAnimation)
        )
        // Fires whenever an update reports an animated fraction of 0, and it fades the static
        // button out to invisible.
        positiveAnimation.onRewound = {
            positiveAnimator = findViewById<ImageView>(R.id.btnPositiveRating).fadeOut(invisibleAtEnd = true)
        }
        // Only reached while reversing, and once per run, so the static button is shown once with
        // a delay proportional to how far the animation had gone.
        positiveAnimation.onProgressUpdate = { progressRatio ->
            findViewById<ImageView>(R.id.btnPositiveRating).animateShow(
                startDelay = (progressRatio * revertAnimInDelay).toLong()
            )
        }
        // Calls animateOutThanks without an argument, so the callback stored by dismiss is used as
        // the default.
        positiveAnimation.onCompleted = {
            if (dismissPending) {
                animateOutThanks()
            }
        }

        val negativeAnimation = RatingAnimation(
            findViewById(R.id.negativeLottieRatingAnimation)
        )
        negativeAnimation.onRewound = {
            negativeAnimator = findViewById<ImageView>(R.id.btnNegativeRating).fadeOut(invisibleAtEnd = true)
        }
        negativeAnimation.onProgressUpdate = { progressRatio ->
            findViewById<ImageView>(R.id.btnNegativeRating).animateShow(
                startDelay = (progressRatio * revertAnimInDelay).toLong()
            )
        }

        negativeAnimation.onCompleted = {
            showEscalationOptions()
        }

        // The touch listeners always consume events, so the click listeners set in bind run only
        // through performClick when a tap is released.
        findViewById<ImageView>(R.id.btnPositiveRating).setOnTouchListener(
            TouchListener(positiveAnimation)
        )
        findViewById<ImageView>(R.id.btnNegativeRating).setOnTouchListener(
            TouchListener(negativeAnimation)
        )
    }

    fun bindLabels() {
        findViewById<TextView>(R.id.ratingBarText).text =
            stringResolver.escalationQuestionFeedback

        findViewById<Button>(R.id.hs_beacon_feedbackText).text =
            stringResolver.escalationThanksFeedback
    }

    /**
     * dismiss uses this to decide whether fading out must wait for a rating animation to finish.
     */
    fun isRatingAnimating(): Boolean =
        findViewById<LottieAnimationView>(R.id.positiveLottieRatingAnimation).isAnimating ||
            findViewById<LottieAnimationView>(R.id.negativeLottieRatingAnimation).isAnimating

    /**
     * Touches on the spacer are handed to the container and are always reported as consumed.
     */
    fun attachTouchForwarding(container: ViewGroup) {
        findViewById<Space>(R.id.animationSpace).setOnTouchListener { _, event ->
            container.onTouchEvent(event)
            true
        }
    }

    /**
     * While animating, the callback is stored and the fade-out waits for the positive animation to
     * complete.
     */
    fun dismiss(onDismissFinished: () -> Unit) {
        if (isRatingAnimating()) {
            dismissPending = true
            pendingDismissCallback = onDismissFinished
        } else {
            animateOutThanks(onDismissFinished)
        }
    }

    fun bind(docsOnly: Boolean, clickHandlers: RatingViewClicks) {
        this.docsOnly = docsOnly
        this.clickHandlers = clickHandlers

        // Cleared before resetState, so a dismiss deferred during an earlier binding is not
        // carried over.
        dismissPending = false

        resetState()

        // Bind button listeners
        findViewById<ImageView>(R.id.btnPositiveRating).setThrottledClickListener {
            clickHandlers.positiveClick(it)
        }
        findViewById<ImageView>(R.id.btnNegativeRating).setThrottledClickListener {
            clickHandlers.negativeClick(it)
        }

        makeVisible()

    }

    /**
     * Animations and animators are cancelled first, so no running fade-out or animation callback
     * can undo the visibility and alpha restored below.
     */
    fun resetState() {
        pendingDismissCallback = null
        (findViewById<LottieAnimationView>(R.id.positiveLottieRatingAnimation)).cancelAnimation()
        (findViewById<LottieAnimationView>(R.id.negativeLottieRatingAnimation)).cancelAnimation()
        negativeAnimator?.cancel()
        positiveAnimator?.cancel()
        findViewById<Group>(R.id.ratingViewContent).makeVisible()
        findViewById<ImageView>(R.id.btnPositiveRating).makeVisible()
        findViewById<ImageView>(R.id.btnNegativeRating).makeVisible()
        findViewById<View>(R.id.escalationFeedbackThanks).hide()
        this.resetAlpha()
        findViewById<Group>(R.id.ratingViewContent).resetAlpha()
        findViewById<View>(R.id.escalationFeedbackThanks).resetAlpha()
    }

    /**
     * With docsOnly, nothing happens and the bar stays visible.
     */
    fun showEscalationOptions() {
        if (!docsOnly) {
            EscalationBottomSheet(context)
                .showEscalation(
                    onSearchClick = clickHandlers.onSearchClick,
                    onTalkClick = clickHandlers.onTalkClick,
                    onCancelListener = { this.makeVisible() }
                )
            // The bar is hidden while the sheet is shown, and cancelling the sheet shows it
            // again.
            hide()
        }
    }

    /**
     * The default is evaluated at call time, so a call without an argument picks up whatever
     * dismiss last stored.
     */
    fun animateOutThanks(
        onDismissFinished: (() -> Unit)? = pendingDismissCallback
    ) {
        this.fadeOut(
            duration = thanksFeedbackAnimOutDuration,
            startDelay = thanksFeedbackAnimOutDelay,
            onEnd = onDismissFinished
        )
    }

    /**
     * Returns this view so the call can be chained.
     */
    fun showThanksFeedback(): ArticleRatingView = apply {
        findViewById<View>(R.id.escalationFeedbackThanks).crossFade(
            findViewById<Group>(R.id.ratingViewContent),
            invisibleAtEnd = true,
            startDelay = thanksFeedbackAnimInDelay
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Labels are bound once the layout's children exist.
        bindLabels()
    }

    /**
     * positiveClick and negativeClick run on a throttled click, and the other two are passed to
     * the escalation sheet.
     */
    data class RatingViewClicks(
        val positiveClick: (View) -> Unit,
        val negativeClick: (View) -> Unit,
        val onSearchClick: (View?) -> Unit,
        val onTalkClick: (View?) -> Unit
    )

    /**
     * Tells taps from long presses. A press plays to the threshold after a delay, a release as a
     * tap plays forward and clicks, and moving or cancelling rewinds.
     */
    private class TouchListener(
        private val animation: RatingAnimation
    ) : View.OnTouchListener {

        companion object {
            /**
             * Measured in pixels of event coordinates, so moving 120 on either axis from the down
             * point cancels the press.
             */
            private const val INTERCEPT_SLOP = 100f
            private const val LONG_PRESS_INTERVAL_MS = 400L
        }

        /**
         * The posted long-press runnable is not removed on release, so triggerLongPress checks
         * pressed before acting.
         */
        private val handler = Handler()

        private var pressed = false
        private var tapPending = false
        private var longPressTriggered = false
        private var downX: Float = 0f
        private var downY: Float = 0f

        private fun triggerLongPress() {
            if (pressed) {
                longPressTriggered = true
                animation.playToThreshold()
            }
        }

        /**
         * Reverses only if the threshold animation was started. A press cancelled before 400 ms
         * just clears the flags.
         */
        private fun cancelPress() {
            tapPending = false
            pressed = false
            animation.looping = false
            if (longPressTriggered) {
                longPressTriggered = false
                animation.playReverse()
            }
        }

        private fun setPressed(value: Boolean) {
            pressed = value
            // While looping is true, reaching the threshold starts the pulse instead of stopping
            // there.
            animation.looping = value
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action = event.actionMasked
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    setPressed(true)
                    tapPending = true
                    handler.postDelayed(
                        { triggerLongPress() },
                        LONG_PRESS_INTERVAL_MS
                    )
                }
                MotionEvent.ACTION_CANCEL -> cancelPress()
                MotionEvent.ACTION_MOVE -> {
                    val dX = abs(event.x - downX)
                    val dY = abs(event.y - downY)
                    if (dX >= INTERCEPT_SLOP || dY >= INTERCEPT_SLOP) {
                        cancelPress()
                    }
                }
                // Only a move past the slop or a cancel clears tapPending, so releasing after a
                // long press still plays forward and clicks.
                MotionEvent.ACTION_UP -> {
                    setPressed(false)
                    if (tapPending) {
                        animation.playForward()
                        v.performClick()
                    }
                }
            }
            return true
        }
    }

    /**
     * Wraps one Lottie view. It switches the play range, speed and repeat mode, and turns update
     * events into the rewound, progress and completed callbacks.
     */
    private class RatingAnimation(
        private val lottieView: LottieAnimationView
    ) {
        companion object {
            /**
             * The press plays up to 0.4, and the pulse then swings between 0.4 and 0.55.
             */
            private val progressRange = 0.4f..0.55f
        }

        init {
            lottieView.addAnimatorUpdateListener { onAnimationUpdate(it) }
        }

        var looping = false
        private var thresholdPassed = false

        var onRewound: () -> Unit = {}
        var onProgressUpdate: (Float) -> Unit = {}
        var onCompleted: () -> Unit = {}

        private val progress: Float
            get() = lottieView.progress

        /**
         * The animation counts as complete only when playing forward with progress exactly 1.
         */
        private fun isAtEnd(): Boolean = !isReversing() && progress == 1f

        /**
         * How far toward the threshold the animation had come. For example, progress 0.2 gives 0.2
         * / 0.4 = 0.5.
         */
        private val progressRatio: Float
            get() = progress / progressRange.start

        private fun isReversing(): Boolean = lottieView.speed < 0

        private fun onAnimationUpdate(animation: ValueAnimator) {
            // Rounding lets the equality check against 0.4 match, for example 0.4012 becomes 0.4.
            val preciseProgress: Float = progress.percentage

            when {
                // The first matching branch wins, so the start and end frames never reach the
                // looping or reversing checks.
                animation.animatedFraction == 0f -> {
                    // Animation at its start position
                    thresholdPassed = false
                    onRewound()
                }
                animation.animatedFraction == 1f -> {
                    // Forward animation fully played
                    if (isAtEnd()) {
                        onCompleted()
                    }
                }
                // Only while the finger is down does reaching the threshold start pulsing.
                looping -> {
                    if (preciseProgress == progressRange.start) {
                        // Repeated animation progress has reached threshold
                        pulseAtThreshold()
                    }
                }
                // thresholdPassed is reset only by the rewound branch, so the ratio is reported
                // once between rewinds.
                isReversing() -> {
                    // Reverse animation in progress
                    if (!thresholdPassed) {
                        // Report the progress ratio only once per run
                        thresholdPassed = true
                        onProgressUpdate(progressRatio)
                    }
                }
            }
        }

        fun playForward() {
            lottieView.apply {
                repeatCount = 0
                speed = 1f
                // Starts from the current progress, so a tap during the pulse continues forward
                // from where the animation is rather than restarting.
                setMinAndMaxProgress(progress, 1f)
                playAnimation()
            }
        }

        fun playReverse() {
            lottieView.apply {
                repeatCount = 0
                speed = -1f
                // Runs from the current progress back down to 0.
                setMinAndMaxProgress(0f, progress)
                playAnimation()
            }
        }

        fun playToThreshold() {
            lottieView.apply {
                repeatCount = 0
                speed = 1f
                // Plays only up to the threshold, where the update handler can begin pulsing.
                setMinAndMaxProgress(0f, progressRange.start)
                playAnimation()
            }
        }

        fun pulseAtThreshold() {
            // A repeat count of -1 means the pulse is already running, and restarting it on every
            // threshold frame would reset it.
            if (!looping || lottieView.repeatCount == -1) {
                return
            }
            lottieView.apply {
                // REVERSE with an infinite repeat count bounces back and forth between 0.4 and
                // 0.55 until another play call replaces the settings.
                repeatMode = LottieDrawable.REVERSE
                repeatCount = -1
                speed = 1f
                setMinAndMaxProgress(progressRange.start, progressRange.endInclusive)
                playAnimation()
            }
        }

        // Progress rounded to two decimals
        private val Float.percentage: Float
            get() = round(100f * this) / 100f
    }
}
