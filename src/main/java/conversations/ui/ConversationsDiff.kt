package conversations.ui

import androidx.recyclerview.widget.DiffUtil
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi

/**
 * Rows of the conversations list are the same conversation when their ids match.
 */
object ConversationsDiff {
    fun create() = object : DiffUtil.ItemCallback<ConversationPreviewApi>() {
        override fun areItemsTheSame(oldItem: ConversationPreviewApi, newItem: ConversationPreviewApi) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ConversationPreviewApi, newItem: ConversationPreviewApi) =
            oldItem == newItem
    }
}
