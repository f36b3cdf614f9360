/*
 * Shared DiffUtil callback that lets a RecyclerView match and compare ConversationItem rows.
 */
package app.conversation

import androidx.recyclerview.widget.DiffUtil

internal class AttachmentCallbacks {
    companion object {
        val itemCallback = ItemDiffCallback()
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ConversationItem>() {
        /**
         * Any ShowMore matches any other ShowMore, while a Thread row matches only another Thread
         * with the same item.id, so a Thread never matches a ShowMore.
         */
        override fun areItemsTheSame(
            oldItem: ConversationItem,
            newItem: ConversationItem
        ) = when (oldItem) {
            is ConversationItem.ShowMore -> newItem is ConversationItem.ShowMore
            is ConversationItem.Thread -> (newItem as? ConversationItem.Thread)
                ?.let { oldItem.item.id == it.item.id } ?: false
        }

        override fun areContentsTheSame(
            oldItem: ConversationItem,
            newItem: ConversationItem
        ) = oldItem == newItem
    }
}
