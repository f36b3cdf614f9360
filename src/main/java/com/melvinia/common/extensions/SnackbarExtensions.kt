/*
 * Builds, configures and immediately shows Material Snackbars from a View or an Activity, and
 * attaches actions to them. The resource-id overloads resolve the string and then run the same
 * steps as the text versions: make, optional anchor, animation mode, the caller's block, then
 * show. Because the block runs before show, anything it sets is in place when the bar appears. The
 * Activity versions fall back to the window's root view and return null if there is none.
 */
package com.melvinia.common.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun Snackbar.action(@StringRes actionRes: Int, @ColorInt color: Int? = null, listener: (View) -> Unit) {
  val actionText = view.resources.getString(actionRes)
  // This delegates to the String overload, which sets the text, the click listener and the
  // optional color.
  return action(actionText, color, listener)
}

fun Snackbar.action(action: String, @ColorInt color: Int? = null, listener: (View) -> Unit) {
  setAction(action) {
    listener(it)
  }

  // A null color leaves the Snackbar's current action text color unchanged.
  if (color != null) setActionTextColor(color)
}

fun View.snack(
  @StringRes messageRes: Int,
  length: Int = Snackbar.LENGTH_LONG,
  isAnchor: Boolean = false,
  animationMode: Int = Snackbar.ANIMATION_MODE_SLIDE,
  f: (Snackbar.() -> Unit) = {}
): Snackbar {
  val message = resources.getString(messageRes)
  return Snackbar.make(this, message, length).apply {
    // When isAnchor is true, the bar is anchored to the same view it was created from.
    if (isAnchor) setAnchorView(this@snack)
    setAnimationMode(animationMode)
    // The block runs with the Snackbar as receiver before show, so actions or styling added there
    // appear on the displayed bar.
    f()
  }.apply { show() }
}

fun View.snack(
  message: String,
  length: Int = Snackbar.LENGTH_LONG,
  isAnchor: Boolean = false,
  animationMode: Int = Snackbar.ANIMATION_MODE_SLIDE,
  f: (Snackbar.() -> Unit) = {}
): Snackbar {
  return Snackbar.make(this, message, length).apply {
    if (isAnchor) setAnchorView(this@snack)
    setAnimationMode(animationMode)
    f()
  }.apply { show() }
}

fun Activity.snack(
  @StringRes messageRes: Int,
  view: View? = null,
  length: Int = Snackbar.LENGTH_LONG,
  isAnchor: Boolean = false,
  animationMode: Int = Snackbar.ANIMATION_MODE_SLIDE,
  f: (Snackbar.() -> Unit) = {}
): Snackbar? {
  val message = getString(messageRes)
  return snack(message, view, length, isAnchor, animationMode, f)
}

fun Activity.snack(
  message: String,
  view: View? = null,
  length: Int = Snackbar.LENGTH_LONG,
  isAnchor: Boolean = false,
  animationMode: Int = Snackbar.ANIMATION_MODE_SLIDE,
  f: (Snackbar.() -> Unit) = {}
): Snackbar? {
  // An explicit view wins; otherwise the decor view's root is used.
  val root = view ?: window.decorView.rootView ?: return null
  return Snackbar.make(root, message, length).apply {
    if (isAnchor) setAnchorView(root)
    setAnimationMode(animationMode)
    f()
  }.apply { show() }
}
