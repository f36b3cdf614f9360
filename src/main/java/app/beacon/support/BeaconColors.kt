package app.beacon.support

import androidx.annotation.ColorInt

/**
 * The Beacon's colours. Controls take the primary colour as background and the toolbar's text
 * colour on it, so text stays readable on any primary colour.
 */
interface BeaconColors {
    @get:ColorInt
    var primaryColor: Int

    @get:ColorInt
    val toolbarTextColor: Int

    @get:ColorInt
    val statusBarColor: Int

    @get:ColorInt
    val backgroundColor: Int
        get() = primaryColor

    @get:ColorInt
    val textColor: Int
        get() = toolbarTextColor

    @get:ColorInt
    val focusedColor: Int
        get() = primaryColor
}
