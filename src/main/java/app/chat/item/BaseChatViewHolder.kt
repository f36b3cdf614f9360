/*
 * Sets a chat row's top margin by whether the previous message came from the same author. It then
 * runs the matching optional callback, so subclasses can pick the bubble background in the same
 * pass.
 */
package app.chat.item

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.pxToDp
import app.ui.setMargins

abstract class BaseChatViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Companion values are computed once, on first use of the companion, and shared by every
         * holder.
         */
        val SAME_AUTHOR_SPACING = pxToDp(6)
        val DIFFERENT_AUTHOR_SPACING = pxToDp(16)
    }

    fun setupViewDependingOnPreviousMessage(
        container: ViewGroup,
        isPreviousMessageFromSameAuthor: Boolean,
        isPreviousMessageFromSameAuthorCallback: (() -> Unit)? = null,
        isPreviousMessageNotFromSameAuthorCallback: (() -> Unit)? = null
    ) {
        // Only the top margin is set; the other margins keep their defaults
        if (isPreviousMessageFromSameAuthor) {
            container.setMargins(top = SAME_AUTHOR_SPACING)
            isPreviousMessageFromSameAuthorCallback?.invoke()
        } else {
            container.setMargins(top = DIFFERENT_AUTHOR_SPACING)
            isPreviousMessageNotFromSameAuthorCallback?.invoke()
        }
    }
}
