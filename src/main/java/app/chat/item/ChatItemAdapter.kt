/*
 * Feeds a RecyclerView with chat events. For each position it asks the factory for a view type,
 * and onCreateViewHolder hands that same type back to the factory along with the callbacks given
 * at construction. onBindViewHolder then sends the item, by its model type (message, media or
 * unfurled link), to a helper that calls the matching holder's bind. The factory's view type and
 * the model type at the same position must lead to compatible holders, or the message and
 * attachment helpers throw. Row changes between submissions are worked out by ChatItemDiff.
 */
package app.chat.item

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatEvent
import app.chat.model.ChatEventUi
import app.chat.model.ChatMediaUi
import app.chat.model.ChatUnfurledMediaUi

class ChatItemAdapter(
    private val viewHolderFactory: ChatViewHolderFactory = ChatViewHolderFactory(),
    private val messageFailToDeliverCallback: (ChatEvent) -> Unit,
    private val onOpenAttachment: (ChatMediaUi) -> Unit,
    private val attachmentUploadFailsListener: (ChatMediaUi) -> Unit,
    private val onImageTap: (imagePath: String, source: View) -> Unit
) : ListAdapter<ChatEvent, RecyclerView.ViewHolder>(ChatItemDiff.diffCallback) {

    fun submitEvents(events: List<ChatEvent>) {
        // Copies into a new list instance, because ListAdapter ignores a submission that is the
        // same list object it already holds, even if that list was changed in place.
        submitList(events.toList())
    }

    private fun bindMessage(holder: RecyclerView.ViewHolder, event: ChatEventUi) {
        // Throws when the holder made for this view type is not one of the three holders that can
        // show a ChatEventUi.
        when (holder) {
            is MessageViewHolder -> holder.bind(event)
            is TextChatViewHolder -> holder.bind(event)
            is LineItemViewHolder -> holder.bind(event)
            else -> throw IllegalArgumentException("Unsupported View Holder")
        }
    }

    private fun bindAttachment(holder: RecyclerView.ViewHolder, attachment: ChatMediaUi) {
        when (holder) {
            is AttachmentViewHolder -> holder.bind(attachment)
            is CustomerAttachmentViewHolder -> holder.bind(attachment)
            is ChatImageViewHolder -> holder.bind(attachment)
            is CustomerImageViewHolder -> holder.bind(attachment)
            else -> throw IllegalArgumentException("Unsupported View Holder")
        }
    }

    private fun bindUnfurledMedia(holder: RecyclerView.ViewHolder, unfurledMedia: ChatUnfurledMediaUi) {
        // Unlike the other two helpers, a holder of any other type is left unbound here rather
        // than causing an exception.
        when (holder) {
            is UnfurledLinkViewHolder -> holder.bind(unfurledMedia)
            is CustomerUnfurledLinkViewHolder -> holder.bind(unfurledMedia)
        }
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        val event = currentList[position]
        // The value returned here comes back as viewType in onCreateViewHolder, so the factory's
        // two methods must agree on it.
        return viewHolderFactory.getEventViewType(event)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item of any other ChatEvent type gets no bind call at all.
        when (val item = currentList[position]) {
            is ChatEventUi -> bindMessage(holder, item)
            is ChatMediaUi -> bindAttachment(holder, item)
            is ChatUnfurledMediaUi -> bindUnfurledMedia(holder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderFactory.createViewHolder(
            parent = parent,
            viewType = viewType,
            messageFailToDeliverCallback = messageFailToDeliverCallback,
            onOpenAttachment = onOpenAttachment,
            attachmentUploadFailsListener = attachmentUploadFailsListener,
            onTap = onImageTap
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops the typing animation when a message row is recycled, so a reused holder does not
        // keep animating dots for a row that no longer shows them.
        when (holder) {
            is MessageViewHolder -> holder.hideLoadingDots()
            else -> {
            }
        }
    }
}
