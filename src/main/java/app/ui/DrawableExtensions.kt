/*
 * Tints a drawable by drawing the given color over its pixels with SRC_ATOP, so transparent areas
 * stay transparent.
 */
package app.ui

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

internal fun Drawable.applyColorFilter(@ColorInt color: Int) {
    colorFilter = BlendModeColorFilterCompat
        .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
}
