/*
 * Applies BeaconColors to widgets: backgroundColor fills views or tints accents, and textColor
 * colors text and icons. Buttons get state lists that switch to fixed disabled colors from
 * resources when not enabled. Tabs and secondary text use textColor at alpha 180, and RecyclerView
 * overscroll effects take backgroundColor.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.beacon.support.BeaconColors
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.melvinia.beacon.ui.R

internal fun View.applyBeaconColors(beaconColors: BeaconColors) {
    setBackgroundColor(beaconColors.backgroundColor)
}

/**
 * ViewGroup is a View, so this overload does the same as the View one; Kotlin picks it statically
 * for receivers typed as ViewGroup.
 */
internal fun ViewGroup.applyBeaconColors(beaconColors: BeaconColors) {
    setBackgroundColor(beaconColors.backgroundColor)
}

internal fun Button.applyBeaconColors(beaconColors: BeaconColors) {
    // Update text color
    run {
        // Order matters because ColorStateList uses the first matching entry, so enabled maps to
        // textColor and any other state maps to the disabled resource color.
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            beaconColors.textColor,
            ContextCompat.getColor(context, R.color.hs_beacon_button_disabled_text)
        )
        setTextColor(ColorStateList(colorStates, colors))
    }

    // Update background
    run {
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            beaconColors.backgroundColor,
            ContextCompat.getColor(context, R.color.hs_beacon_button_disabled_bg)
        )
        // Tinting rather than replacing the background keeps the button's own background drawable
        // and shape.
        backgroundTintList = ColorStateList(colorStates, colors)
    }

    // Update icon tint for material buttons
    if (this is MaterialButton) {
        // The icon tint is a single color, so it does not change when the button is disabled.
        iconTint = ColorStateList.valueOf(beaconColors.textColor)
    }
}

internal fun ImageView.applyBeaconColors(
    beaconColors: BeaconColors,
    backgroundColor: Boolean = false
) {
    // With backgroundColor true, the icon takes textColor and its background drawable is filtered
    // with backgroundColor; otherwise the icon itself takes backgroundColor.
    if (backgroundColor) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(beaconColors.textColor))
        (background as Drawable).applyColorFilter(beaconColors.backgroundColor)
    } else {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(beaconColors.backgroundColor))
    }
}

internal fun ProgressBar.applyBeaconColors(beaconColors: BeaconColors) {
    indeterminateTintList = ColorStateList.valueOf(beaconColors.backgroundColor)
}

internal fun TextView.applyBeaconColors(beaconColors: BeaconColors) {
    setTextColor(beaconColors.textColor)
}

internal fun RecyclerView.applyBeaconColors(beaconColors: BeaconColors) {
    // Every edge effect the list creates for any scroll direction is colored with backgroundColor.
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return EdgeEffect(view.context).apply {
                color = beaconColors.backgroundColor
            }
        }
    }
}

internal fun TabLayout.applyBeaconColors(beaconColors: BeaconColors) {
    setSelectedTabIndicatorColor(beaconColors.textColor)
    setBackgroundColor(beaconColors.backgroundColor)
    // Tablayout color with 0.7f Alpha.
    setTabTextColors(
        ColorUtils.setAlphaComponent(beaconColors.textColor, 180),
        beaconColors.textColor
    )
}

internal fun TextView.applySecondaryTextColor(beaconColors: BeaconColors) {
    // Uses the same 180 alpha as unselected tab text, giving secondary text a muted textColor.
    setTextColor(ColorUtils.setAlphaComponent(beaconColors.textColor, 180))
}
