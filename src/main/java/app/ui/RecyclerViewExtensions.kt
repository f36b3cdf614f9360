/*
 * Smooth-scrolls to the newest item: the last position normally, or position 0 when the
 * LinearLayoutManager is reversed; other managers and empty lists do nothing.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToLatest() {
    val recyclerView = this
    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return

    val position: Int = manager.itemCount - 1

    if (position >= 0) {
        if (manager.reverseLayout) recyclerView.smoothScrollToPosition(0)
        else recyclerView.smoothScrollToPosition(position)
    }
}
