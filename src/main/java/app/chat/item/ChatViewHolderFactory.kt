/*
 * Maps chat events to layout resource ids and builds the view holder for each id, so the layout id
 * doubles as the RecyclerView view type. getEventViewType picks the id from the event type and
 * whether the author is the customer. createViewHolder inflates that layout and wraps it in the
 * matching holder, handing on only the callbacks that holder takes. Both methods must list the
 * same ids, since createViewHolder throws for any id it does not recognise.
 */
package app.chat.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.AuthorUi
import app.chat.model.ChatEvent
import app.chat.model.ChatMediaUi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.ui.R

class ChatViewHolderFactory {

    /**
     * A message from the customer yields the customer message layout, and a message from anyone
     * else yields the agent message layout. Event types not listed here throw
     * IllegalArgumentException.
     */
    fun getEventViewType(event: ChatEvent): Int {
        return when (event.eventType) {
            ChatEventType.message -> if (event.author.isCustomer()) {
                R.layout.hs_beacon_chat_item_customer_message
            } else {
                R.layout.hs_beacon_chat_item_agent_message
            }
            // Typing indicators always use the agent message layout whatever the author, so they
            // are built as MessageViewHolder.
            ChatEventType.isTypingMessage -> R.layout.hs_beacon_chat_item_agent_message
            ChatEventType.lineItem -> R.layout.hs_beacon_chat_item_line
            // The cast requires every attachment event to be a ChatMediaUi; any other attachment
            // event fails here with a ClassCastException.
            ChatEventType.attachment -> getAttachmentLayoutId(event as ChatMediaUi)
            ChatEventType.unfurledMedia -> getUnfurledMediaLayoutId(event.author)
            else -> throw IllegalArgumentException("Cannot find a view type of this event: ${event.eventType}")
        }
    }

    /**
     * Customer authorship is checked before image type. A customer image gets the customer image
     * layout and a customer non-image the customer generic layout, while non-customer events split
     * the same way into the agent layouts.
     */
    fun getAttachmentLayoutId(attachment: ChatMediaUi): Int {
        val isCustomer = attachment.author.isCustomer()
        val isImage = attachment.isImage
        return when {
            isCustomer && isImage -> R.layout.hs_beacon_chat_item_customer_attachment_image
            isCustomer -> R.layout.hs_beacon_chat_item_customer_attachment_generic
            isImage -> R.layout.hs_beacon_chat_item_agent_attachment_image
            else -> R.layout.hs_beacon_chat_item_agent_attachment_generic
        }
    }

    fun getUnfurledMediaLayoutId(authorUi: AuthorUi): Int {
        return if (authorUi.isCustomer()) R.layout.hs_beacon_chat_item_customer_unfurled_media else R.layout.hs_beacon_chat_item_agent_unfurled_media
    }

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        messageFailToDeliverCallback: (ChatEvent) -> Unit,
        onOpenAttachment: (ChatMediaUi) -> Unit,
        attachmentUploadFailsListener: (ChatMediaUi) -> Unit,
        onTap: (imageUrl: String, sharedElement: View) -> Unit
    ): RecyclerView.ViewHolder {
        // Each branch must match an id that getEventViewType can return. Callbacks a branch does
        // not pass are unused for that holder.
        return when (viewType) {
            R.layout.hs_beacon_chat_item_agent_message -> MessageViewHolder(inflateLayout(viewType, parent))

            R.layout.hs_beacon_chat_item_customer_message -> TextChatViewHolder(
                inflateLayout(viewType, parent),
                messageFailToDeliverCallback
            )

            R.layout.hs_beacon_chat_item_line -> LineItemViewHolder(inflateLayout(viewType, parent))

            R.layout.hs_beacon_chat_item_agent_attachment_generic -> AttachmentViewHolder(
                inflateLayout(viewType, parent),
                onOpenAttachment
            )

            R.layout.hs_beacon_chat_item_customer_attachment_image -> CustomerImageViewHolder(
                inflateLayout(viewType, parent),
                attachmentUploadFailsListener,
                onTap
            )
            R.layout.hs_beacon_chat_item_customer_attachment_generic -> CustomerAttachmentViewHolder(
                inflateLayout(viewType, parent),
                onOpenAttachment,
                attachmentUploadFailsListener
            )

            R.layout.hs_beacon_chat_item_agent_attachment_image -> ChatImageViewHolder(
                inflateLayout(viewType, parent),
                onTap
            )
            R.layout.hs_beacon_chat_item_agent_unfurled_media -> UnfurledLinkViewHolder(inflateLayout(viewType, parent))
            R.layout.hs_beacon_chat_item_customer_unfurled_media -> CustomerUnfurledLinkViewHolder(
                inflateLayout(
                    viewType,
                    parent
                )
            )
            else -> throw IllegalArgumentException("Unsupported View type")
        }
    }

    fun inflateLayout(layoutId: Int, parent: ViewGroup): View {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so that its layout params apply to the inflated root.
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}
