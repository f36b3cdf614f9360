/*
 * Shortcuts on Context for resources, system services, theme attributes and window measurements.
 * Most functions hand the call straight to ContextCompat, Resources or the Theme. The size
 * properties branch on API level, using WindowMetrics from Android R onwards and Display metrics
 * before it. screenWidth and screenHeight each read displaySize, so every call queries the window
 * manager again.
 */
package com.melvinia.common.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.addToClipboard(text: String) {
  // getSystemService can return null, in which case nothing is copied; the label is only a
  // description attached to the clip.
  ContextCompat.getSystemService(this, ClipboardManager::class.java)?.setPrimaryClip(
    ClipData.newPlainText("Copied text",
      text
    )
  )
}

@ColorInt fun Context.color(@ColorRes resId: Int) = ContextCompat.getColor(
  this,
  resId
)

fun Context.drawable(@DrawableRes res: Int) = ContextCompat.getDrawable(this, res)

fun Context.getDimension(@DimenRes resId: Int) = resources.getDimension(resId)

fun Context.getDimensionPixelSize(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

val Context.isDarkModeOn: Boolean get() {
  // uiMode packs several flags, and masking keeps only the night bits, so UI_MODE_NIGHT_NO and
  // UI_MODE_NIGHT_UNDEFINED both give false.
  val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
  return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

fun Context.quantityString(@PluralsRes resId: Int, quantity: Int) =
  resources.getQuantityString(
    resId,
    quantity
  )

fun Context.quantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any) =
    resources.getQuantityString(
      resId,
      quantity,
      *formatArgs
    )

fun Context.string(@StringRes resId: Int) = getString(resId)

fun Context.string(@StringRes resId: Int, vararg formatArgs: Any) = getString(resId, *formatArgs)

fun Context.tintedDrawable(@DrawableRes drawableId: Int, @ColorInt tint: Int) =
  this.drawable(drawableId)?.let {
    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    DrawableCompat.setTint(it.mutate(),
      tint
    )
    it
  }

fun Context.windowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

@Suppress("UNCHECKED_CAST")
fun <T : View> Context.inflate(@LayoutRes res: Int, parent: ViewGroup, attachView: Boolean = true) =
  layoutInflater.inflate(res, parent, attachView).let {
    // With attachView true, inflate returns the parent rather than the new view, so the last child
    // (the one just added) is taken instead. The cast to T is unchecked, so a wrong type surfaces
    // where the result is used.
    if (attachView && it === parent) parent.getChildAt(parent.childCount - 1) else it
  } as T

@Suppress("DEPRECATION")
fun Context.statusBarHeight(): Int {
  // The framework dimension is looked up by name; getIdentifier returns 0 when it is absent, and
  // the height is then reported as 0.
  val statusBarResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
  return if (statusBarResourceId > 0) {
    resources.getDimensionPixelSize(statusBarResourceId)
  } else {
    0
  }
}

val Context.realDisplaySize: Point get() {
  // System bars are included here: on R and later the result is the current window's full bounds,
  // and on older versions it is the default display's real metrics.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val metrics = windowManager().currentWindowMetrics
    val bounds = metrics.bounds

    Point(bounds.width(), bounds.height())

  } else {
    val metrics = DisplayMetrics()
    windowManager().defaultDisplay.getRealMetrics(metrics)

    Point(metrics.widthPixels, metrics.heightPixels)
  }
}

val Context.displaySize: Point get() {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val metrics = windowManager().currentWindowMetrics
    // Insets are taken regardless of visibility, so the bars are subtracted even while hidden. For
    // example, bounds of 1080x2400 with insets of 63 at the top and 126 at the bottom give
    // 1080x2211.
    val insets = metrics.windowInsets
      .getInsetsIgnoringVisibility(
        WindowInsets.Type.systemBars()
      )
    val bounds = metrics.bounds
    val displayWidth = bounds.width() - insets.left - insets.right
    val displayHeight = bounds.height() - insets.top - insets.bottom

    Point(displayWidth, displayHeight)

  } else {
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION") windowManager().defaultDisplay.getMetrics(metrics)

    Point(metrics.widthPixels, metrics.heightPixels)
  }
}

fun Context.screenWidth() = displaySize.x

fun Context.screenHeight() = displaySize.y

fun Context.getThemeAttr(attrId: Int): TypedValue {
  // resolveRefs true follows references to the final value; if the theme lacks the attribute, no
  // error is raised and the TypedValue stays unfilled.
  return TypedValue().also { theme.resolveAttribute(attrId, it, true) }
}
