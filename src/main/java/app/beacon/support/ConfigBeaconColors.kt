/*
 * Derives the toolbar, status bar and toolbar text colors from a single primary color. The init
 * block takes the primary from the datastore config when it is valid, or from a default color
 * resource otherwise. Assigning primaryColor recomputes the status bar color by darkening and the
 * text color by lightness, so the two derived values always follow the primary.
 */
package app.beacon.support

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ui.isColorLight
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.presentation.extensions.parseColor
import com.melvinia.beacon.ui.R

class ConfigBeaconColors(context: Context, datastore: BeaconDatastore) : BeaconColors {
    @ColorInt
    override var primaryColor: Int = 0
        set(value) {
            field = value

            statusBarColor = darkenColor(value)
            toolbarTextColor = pickToolbarText(value)
        }

    @ColorInt
    override var toolbarTextColor: Int = 0
        private set

    @ColorInt
    override var statusBarColor: Int = 0
        private set

    @ColorInt
    val darkTextColor = ContextCompat.getColor(context, R.color.hs_beacon_toolbar_text_dark)

    @ColorInt
    val lightTextColor = ContextCompat.getColor(context, R.color.hs_beacon_toolbar_text_light)

    /**
     * Runs after darkTextColor and lightTextColor are set, because they are declared above it; the
     * primaryColor setter needs them through pickToolbarText.
     */
    init {
        val config = datastore.configWithOverrides

        primaryColor = if (config.isValid()) {
            config.display.color.parseColor()
        } else {
            ContextCompat.getColor(context, R.color.hs_beacon_default_color_primary)
        }
    }

    @ColorInt
    fun pickToolbarText(@ColorInt color: Int): Int = when {
        // A light background gets dark text and any other color gets light text, keeping the title
        // readable.
        isColorLight(color) -> darkTextColor
        else -> lightTextColor
    }

    @ColorInt
    fun darkenColor(@ColorInt color: Int): Int {
        // Each RGB channel is lowered by 30 and clamped at 0, with alpha kept: 0xFF1A80C0 becomes
        // red 26→0, green 128→98, blue 192→162.
        val amount = 30
        val alpha = Color.alpha(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        return Color.argb(
            alpha,
            if (red - amount < 0) 0 else red - amount,
            if (green - amount < 0) 0 else green - amount,
            if (blue - amount < 0) 0 else blue - amount
        )
    }
}
