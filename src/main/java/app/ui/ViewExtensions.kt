/*
 * Kotlin helpers for Android views, covering dp and pixel conversion, visibility changes, margins,
 * snackbars, throttled clicks and the soft keyboard. The fade, cross-fade and show animations run
 * on ViewPropertyAnimator. Their listeners finish on end or cancel by calling hide, makeInvisible
 * or makeVisible. makeVisible also restores alpha to 1, so a view left transparent by a fade can
 * be shown again with showOrHide or makeVisible. Animation durations default to the platform's
 * short animation time.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import app.beacon.support.Throttler
import com.google.android.material.snackbar.Snackbar

/**
 * Converts pixels to dp
 */
fun pxToDp(px: Int): Int {
    // Uses the system display density, not the density of a view's context, and truncates toward
    // zero; 5 px at density 2.0 gives 2.5, which becomes 2 dp.
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Converts dp to pixels
 */
fun dpToPx(dp: Int): Int {
    // Truncates as well; 3 dp at density 1.5 gives 4.5, which becomes 4 px.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Set the visibility of a view to GONE.
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * Set the visibility of a view to INVISIBLE.
 */
fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Set the visibility of a view to VISIBLE.
 */
fun View.makeVisible() {
    this.visibility = View.VISIBLE
    // fadeOut and crossFade leave alpha at 0, so without this reset a view shown again would be
    // visible but fully transparent.
    this.resetAlpha()
}

fun isColorLight(backgroundColor: Int): Boolean {
    // Color is light when its weighted RGB brightness reaches the threshold
    val r = Color.red(backgroundColor)
    val g = Color.green(backgroundColor)
    val b = Color.blue(backgroundColor)

    // Alpha is ignored and the weights add up to 790, so white gives 201.45, rounded to 201, and
    // counts as light, while mid gray (128,128,128) gives 101 and counts as dark.
    val brightness = Math.rint(((r * 219) + (g * 522) + (b * 49)) / 1000.0)
    val isLightBrightness = 138.0
    return brightness >= isLightBrightness
}

/**
 * Resets a view alpha to 1
 */
fun View.resetAlpha() {
    this.alpha = 1f
}

/**
 * Sets the left, top, right and bottom margins in dp to a view
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Only MarginLayoutParams are changed and other layout params are left as they are; null
    // arguments keep that side's current margin, and given values are converted from dp.
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        left?.let {
            layoutParams.leftMargin = dpToPx(it)
        }
        top?.let {
            layoutParams.topMargin = dpToPx(it)
        }
        right?.let {
            layoutParams.rightMargin = dpToPx(it)
        }
        bottom?.let {
            layoutParams.bottomMargin = dpToPx(it)
        }
    }
}

fun View.fadeOut(
    duration: Long? = null,
    startDelay: Long = 0,
    invisibleAtEnd: Boolean = false,
    onEnd: (() -> Unit)? = null
): ViewPropertyAnimator? {
    val animDuration =
        duration ?: this.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    // An already GONE view is not animated, and onEnd is not invoked in that case.
    return if (this.visibility == View.GONE) {
        null
    } else {
        this.alpha = 1f

        // Cancelling an Android animator also triggers onAnimationEnd, so this flag keeps onEnd
        // and the visibility change to a single run.
        var ended = false

        fun end() {
            if (ended) return
            ended = true
            onEnd?.invoke()
            if (invisibleAtEnd) makeInvisible() else hide()
        }

        // The returned animator starts on its own, and callers can use it to cancel the fade.
        this.animate()
            .setStartDelay(startDelay)
            .alpha(0f)
            .setDuration(animDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    end()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    end()
                }
            })
    }
}

/**
 * Cross-fade two views with visible/invisible at the end.
 */
@Suppress("ObjectLiteralToLambda")
fun View.crossFade(hiding: View, invisibleAtEnd: Boolean, startDelay: Long) {
    val duration =
        this.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    // The incoming view starts transparent but VISIBLE. setListener(null) clears any listener left
    // on this view's animator by an earlier animate call.
    this.alpha =
        0f
    this.visibility = View.VISIBLE
    this.animate()
        .alpha(1f)
        .setStartDelay(startDelay)
        .setDuration(duration)
        .setListener(null)

    // The outgoing view keeps alpha 0 after being hidden, and makeVisible restores it.
    fun end() {
        if (invisibleAtEnd) hiding.makeInvisible() else hiding.hide()
    }

    hiding.animate()
        .alpha(0f)
        .setStartDelay(startDelay)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                end()
            }

            override fun onAnimationCancel(animation: Animator?) {
                end()
            }
        })
}

fun View.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    val snackbar = Snackbar.make(this, message, duration)
    snackbar.show()
}

fun View.showOrHide(show: Boolean) {
    if (show) {
        this.makeVisible()
    } else {
        this.hide()
    }
}

@Suppress("ObjectLiteralToLambda")
fun View.animateShow(
    show: Boolean = true,
    duration: Long? = null,
    startDelay: Long = 0,
    translationYInPx: Float = 0f
) {
    if (show) {
        val animDuration =
            duration ?: this.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // The view starts transparent and, when translationYInPx is non-zero, is moved down by
        // that amount and animated back up; with 40f it starts 40 px lower and slides into its
        // original place.
        this.alpha = 0f
        this.visibility = View.VISIBLE

        if (translationYInPx != 0f) {
            this.y += translationYInPx
        }

        this.animate()
            .alpha(1f)
            .setStartDelay(startDelay)
            .translationYBy(-translationYInPx)
            .setDuration(animDuration)
            .setListener(null)
            .setListener(object : AnimatorListenerAdapter() {
                // Calling makeVisible on both end and cancel leaves the view fully opaque even if
                // the animation is interrupted.
                override fun onAnimationEnd(animation: Animator) {
                    makeVisible()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    makeVisible()
                }
            })
    } else {
        // Hiding is immediate, with no animation.
        hide()
    }
}

@Suppress("ObjectLiteralToLambda")
fun View.setThrottledClickListener(throttleTime: Long = 1000L, action: (View) -> Unit) {
    // One throttler is created per call and shared by every click on this listener, so each action
    // runs only through its runIfIntervalElapsed check.
    val objThrottler = Throttler(throttleTime)
    this.setOnClickListener {
        objThrottler.runIfIntervalElapsed { action(this) }
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the window token of this view, so any view in the same window can close the keyboard.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one; this
    // view is normally the one that should receive input.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
