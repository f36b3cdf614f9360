package app.ui

import android.view.Menu
import androidx.annotation.ColorInt

/**
 * Applies a [color] filter to the menu icons, mutating each icon first.
 */
fun Menu.tintMenuIcons(@ColorInt color: Int) {
    for (i in 0 until size()) {
        getItem(i).icon?.let { icon ->
            icon.mutate()
            icon.applyColorFilter(color)
        }
    }
}
