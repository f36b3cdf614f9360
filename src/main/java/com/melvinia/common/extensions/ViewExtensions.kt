/*
 * Unit conversions and View shortcuts for resources, visibility, inflation, the soft keyboard and
 * click handling. Most View helpers forward to a same-named extension on the view's context, so
 * resources resolve through that context. The unit conversions instead read the system-wide
 * display metrics, so they need no view or context and ignore per-context configuration.
 */
package com.melvinia.common.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.melvinia.common.utils.SimpleThrottler

/**
 * Dividing by density turns pixels into dp, and multiplying turns dp into pixels; sp multiplies by
 * scaledDensity, which also carries the user's font scale.
 */
val Float.dp get() = this / Resources.getSystem().displayMetrics.density
val Float.px get() = this * Resources.getSystem().displayMetrics.density
val Float.sp get() = this * Resources.getSystem().displayMetrics.scaledDensity

val Double.dp get() = this / Resources.getSystem().displayMetrics.density
val Double.px get() = this * Resources.getSystem().displayMetrics.density
val Double.sp get() = this * Resources.getSystem().displayMetrics.scaledDensity

/**
 * The Int versions truncate toward zero: at density 3, 10.dp gives 3 (from 3.33), and at density
 * 2.75, 100.px gives 275.
 */
val Int.dp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.sp get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

fun View.addToClipboard(text: String) =
    context.addToClipboard(text)

@ColorInt
fun View.color(@ColorRes resId: Int) = context.color(resId)

fun View.drawable(@DrawableRes res: Int) =
    context.drawable(res)

fun View.getDimension(@DimenRes resId: Int) =
    context.getDimension(resId)

fun View.getDimensionPixelSize(@DimenRes resId: Int) =
    context.getDimensionPixelSize(resId)

@Deprecated(
    replaceWith = ReplaceWith("isGone = gone"),
    message = "Use androidx extension instead"
)
/**
 * Passing false makes the view VISIBLE.
 */
fun View.setGone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

@Deprecated(
    replaceWith = ReplaceWith("isInvisible = invisible"),
    message = "Use androidx extension instead"
)
fun View.setInvisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@Deprecated(
    replaceWith = ReplaceWith("isVisible = visible"),
    message = "Use androidx extension instead"
)
/**
 * Passing false makes the view GONE, not INVISIBLE, so it gives up its layout space.
 */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isDarkModeOn(): Boolean = context.isDarkModeOn

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * The false argument keeps the inflated root detached, so the caller adds it to this group; this
 * matches the shape of generated binding inflate methods.
 */
fun <T : ViewBinding> ViewGroup.viewBinding(factory: (LayoutInflater, ViewGroup, Boolean) -> T): T =
    factory(LayoutInflater.from(context), this, false)

/**
 * When attachView is true, the view just added to the parent is returned, as Context.inflate does.
 */
fun <T : View> View.inflate(@LayoutRes res: Int, parent: ViewGroup, attachView: Boolean = true): T =
    context.inflate(res, parent, attachView)

fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = true): T =
    context.inflate(layout, this, attachToParent)

fun View.hideIme() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token with no flags.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showIme() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.string(@StringRes resId: Int) = context.string(resId)
fun View.string(@StringRes resId: Int, vararg formatArgs: Any) =
    context.string(resId, *formatArgs)

/**
 * Each call builds a new throttler shared by every click on the listener it installs; calling
 * again replaces both. The action receives this receiver view rather than the listener's argument.
 */
fun View.throttledClick(throttleTime: Long = 1000L, action: (v: View) -> Unit) {
    val throttler = SimpleThrottler(throttleTime)
    setOnClickListener { v ->
        throttler.throttle {
            action(this)
        }
    }
}

fun View.quantityString(@PluralsRes resId: Int, quantity: Int) =
    context.quantityString(resId, quantity)

fun View.quantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any) =
    context.quantityString(resId, quantity, *formatArgs)

fun View.tintedDrawable(@DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable? =
    context.tintedDrawable(drawableId, color(colorId))

fun View.windowManager(): WindowManager = context.windowManager()
