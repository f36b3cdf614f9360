/*
 * Builds a ColorStateList from a required normal colour plus optional per-state colours, dropping
 * any state left null.
 */
package com.melvinia.common.extensions

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

fun colorStateList(
  @ColorInt normalColor: Int,
  @ColorInt checkedColor: Int? = null,
  @ColorInt selectedColor: Int? = null,
  @ColorInt disabledColor: Int? = null,
  @ColorInt pressedColor: Int? = null,
  @ColorInt focusedColor: Int? = null
): ColorStateList {
  // A ColorStateList uses the first state set that matches, and filterValues keeps this order. So
  // disabled beats pressed, pressed beats checked, and the empty set, listed last, matches
  // everything: a disabled pressed view gets disabledColor.
  val states = mapOf(
    intArrayOf(-android.R.attr.state_enabled) to disabledColor,
    intArrayOf(android.R.attr.state_pressed) to pressedColor,
    intArrayOf(android.R.attr.state_checked) to checkedColor,
    intArrayOf(android.R.attr.state_selected) to selectedColor,
    intArrayOf(android.R.attr.state_focused) to focusedColor,
    intArrayOf() to normalColor
  ).filterValues { it != null }

  return ColorStateList(
    states.keys.toTypedArray(),
    states.values.map { it!! }.toIntArray()
  )
}
