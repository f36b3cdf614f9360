/*
 * Collapse and expand the app bar, both with animation enabled.
 */
package app.ui

import com.google.android.material.appbar.AppBarLayout

internal fun AppBarLayout.collapse() {
    setExpanded(false, true)
}

internal fun AppBarLayout.expand() {
    setExpanded(true, true)
}
