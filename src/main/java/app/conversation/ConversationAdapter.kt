/*
 * Displays a conversation as a paged list with two kinds of row: message thread rows and a "show
 * more" row that stands for collapsed messages. getExtraViewType maps each ConversationItem to a
 * view type. createItemViewHolder then inflates the matching layout through getLayoutRes and
 * builds the holder. Each holder's bind fills its row and routes taps to the constructor
 * callbacks. A show-more tap reports its position and hidden threads, which replaceItemsAt can
 * splice back into the list. linkedArticleIds is shared state that thread holders receive when
 * they are created and pass back with every hyperlink click.
 */
package app.conversation

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.beacon.support.BeaconLabels
import app.list.PagingListAdapter
import app.model2.MessageAuthor
import app.ui.hide
import app.ui.makeInvisible
import app.ui.makeVisible
import app.ui.setHtmlWithLinks
import app.ui.setThrottledClickListener
import app.ui.setUrlClickListener
import app.ui.showOrHide
import com.melvinia.beacon.internal.data.extensions.relativeTime
import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_item_conversation.view.*
import kotlinx.android.synthetic.main.hs_beacon_item_conversation_show_more.view.*

internal class ConversationAdapter(
    private val conversationId: String,
    private val attachmentClick: (BeaconAttachment, conversationId: String) -> Unit,
    private val showMoreClicked: (showMoreItemPosition: Int, hiddenItems: List<ConversationItem>) -> Unit,
    private val stringResolver: BeaconLabels,
    private val hyperlinkClicked: (url: String, articleIds: Map<String, String>) -> Unit
) : PagingListAdapter<ConversationItem>(AttachmentCallbacks.itemCallback) {

    // Read only when a thread holder is created, so each holder keeps the map it received at that
    // moment; reassigning it does not reach holders that already exist.
    var linkedArticleIds: Map<String, String> = emptyMap()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int):
            ItemViewHolder<ConversationItem> {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than the two constants throws an IllegalStateException through
        // error().
        return when (viewType) {
            VIEW_TYPE_THREAD_ITEM -> {
                val itemView =
                    layoutInflater.inflate(getLayoutRes(viewType), parent, false)

                ThreadViewHolder(
                    itemView,
                    attachmentClick,
                    conversationId,
                    stringResolver,
                    hyperlinkClicked,
                    linkedArticleIds
                )
            }
            VIEW_TYPE_SHOW_MORE -> {
                val itemView =
                    layoutInflater.inflate(getLayoutRes(viewType), parent, false)

                ShowMoreViewHolder(itemView, showMoreClicked, stringResolver)
            }
            else -> {
                error("Unknown ViewType \"$viewType\" received")
            }
        }
    }

    override fun clear() {
        super.clear()
        // Also empties the article id map, so thread holders created after clearing get an empty
        // map until it is assigned again.
        linkedArticleIds = emptyMap()
    }

    // Rebuilds the list by removing the last item, then the item at index, then inserting items at
    // index. Removing the last entry first leaves index pointing at the same item. For example,
    // [T0, M, T1, T2] with index 1 and items [A, B] becomes [T0, M, T1] after the first removal,
    // [T0, T1] after the second, and [T0, A, B, T1] after the insert.
    fun replaceItemsAt(index: Int, items: List<ConversationItem>) {
        val list = currentList.toMutableList()
        val lastIndex = list.lastIndex
        list.removeAt(lastIndex)

        list.removeAt(index)

        list.addAll(index, items)
        // submitList diffs the rebuilt list against the current one and sends the change notifications.
        submitList(list)
    }

    override fun getExtraViewType(position: Int): Int {
        // The when is exhaustive over the sealed ConversationItem, so adding a subtype stops
        // compilation here until it is given a view type.
        return when (val item = getItem(position)) {
            is ConversationItem.Thread -> VIEW_TYPE_THREAD_ITEM
            is ConversationItem.ShowMore -> VIEW_TYPE_SHOW_MORE
        }
    }

    @LayoutRes
    fun getLayoutRes(viewType: Int): Int {
        // Only the show-more type gets its own layout; every other value, including the thread
        // type, falls back to the conversation item layout.
        return when (viewType) {
            VIEW_TYPE_SHOW_MORE -> R.layout.hs_beacon_item_conversation_show_more
            else -> R.layout.hs_beacon_item_conversation
        }
    }

    // Implementing LayoutContainer lets the kotlinx synthetic view properties be used on
    // containerView in both holders.
    internal abstract class ConversationViewHolder(override val containerView: View) :
        ItemViewHolder<ConversationItem>(containerView),
        LayoutContainer

    internal class ShowMoreViewHolder(
        containerView: View,
        private val showMoreClicked: (showMoreItemPosition: Int, hiddenItems: List<ConversationItem>) -> Unit,
        private val stringResolver: BeaconLabels
    ) : ConversationViewHolder(containerView) {

        override fun bind(
            item: ConversationItem,
            itemClick: (item: ConversationItem) -> Unit
        ) {
            val showMoreView = containerView.showMore
            showMoreView.text = stringResolver.conversationShowMore
            showMoreView.setThrottledClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so the reported
                // position follows any shifts since binding. The cast relies on getExtraViewType
                // sending only ShowMore items to this holder.
                showMoreClicked(adapterPosition, (item as ConversationItem.ShowMore).hiddenItems)
            }
        }
    }


    internal class ThreadViewHolder(
        containerView: View,
        private val attachmentClick: (BeaconAttachment, conversationId: String) -> Unit,
        private val conversationId: String,
        private val stringResolver: BeaconLabels,
        private val hyperlinkClicked: (url: String, articleIds: Map<String, String>) -> Unit,
        private val linkedArticleIds: Map<String, String>
    ) : ConversationViewHolder(containerView) {

        override fun bind(
            item: ConversationItem,
            itemClick: (item: ConversationItem) -> Unit
        ) {
            // The cast throws ClassCastException for a non-Thread item; getExtraViewType routes
            // only Thread items to this holder.
            item as ConversationItem.Thread
            val message = item.item

            // The received/waiting text is set on every bind, and the author branch below decides
            // whether it is shown.
            bindAgentStatus()

            // Each branch sets the visibility of messagedReceived, ownerImage and ownerLabel, so a
            // recycled row never keeps another message's owner state. An unknown author is
            // labelled as the user, and the received notice appears only on the last message.
            when (val author = message.author) {
                is MessageAuthor.UnknownAuthor -> {
                    bindOwner(message.isLastMessage)
                }
                is MessageAuthor.Customer -> {
                    bindCustomer(author)
                }
                is MessageAuthor.NoAuthor -> {
                    hideOwner()
                }
            }

            bindThreadDate(message.createdAt)
            // The unread indicator appears for messages the customer has not viewed.
            bindUnreadIndicator(!message.customerViewed)
            bindBody(message.body, linkedArticleIds, hyperlinkClicked)
            bindAttachments(message.attachments, attachmentClick, conversationId)
        }

        @SuppressLint("SetTextI18n")
        private fun bindAgentStatus() {
            containerView.messagedReceived.text =
                "${stringResolver.received}. ${stringResolver.waitingForAnswer}"
        }

        fun bindOwner(showMessagedReceived: Boolean) {
            containerView.ownerImage.hide()
            containerView.ownerLabel.text = stringResolver.you
            containerView.ownerLabel.makeVisible()
            containerView.messagedReceived.showOrHide(showMessagedReceived)
        }

        private fun hideOwner() {
            containerView.messagedReceived.hide()
            containerView.ownerImage.hide()
            containerView.ownerLabel.hide()
        }

        private fun bindCustomer(customer: MessageAuthor.Customer) {
            containerView.messagedReceived.hide()
            containerView.ownerImage.apply {
                render(imageUrl = customer.image, initials = customer.initials)
                makeVisible()
            }
            // A customer without a name hides the label rather than leaving the previous row's
            // text visible.
            customer.name?.let { name ->
                containerView.ownerLabel.apply {
                    text = name
                    makeVisible()
                }
            } ?: containerView.ownerLabel.hide()
        }

        fun bindUnreadIndicator(showUnread: Boolean) {
            containerView.unreadIndicator.apply {
                // The hidden state uses makeInvisible rather than hide, unlike the other views in
                // this holder.
                if (showUnread) makeVisible() else makeInvisible()
            }
        }

        fun bindThreadDate(date: String) {
            // Turns the stored createdAt string into relative text, passing the "just now" label
            // to relativeTime.
            containerView.threadDate.text = date.relativeTime(stringResolver.justNow)
        }

        fun bindBody(
            body: String,
            linkedArticleIds: Map<String, String>,
            hyperlinkClicked: (url: String, articleIds: Map<String, String>) -> Unit
        ) {
            // An empty body hides the text view and skips all link setup.
            if (body.isEmpty()) {
                containerView.threadBody.hide()
            } else {
                val threadBodyView = containerView.threadBody
                threadBodyView.text = body
                // LinkMovementMethod lets clickable spans in the text respond to taps. The
                // listener below forwards each tapped URL together with the holder's article id
                // map.
                threadBodyView.movementMethod = LinkMovementMethod.getInstance()
                threadBodyView.setHtmlWithLinks()
                threadBodyView.setUrlClickListener {
                    hyperlinkClicked(it, linkedArticleIds)
                }

                threadBodyView.makeVisible()
            }
        }


        fun bindAttachments(
            attachments: List<BeaconAttachment>,
            attachmentClick: (BeaconAttachment, conversationId: String) -> Unit,
            conversationId: String
        ) {
            if (attachments.isEmpty()) containerView.attachmentsContainer.hide()
            else {
                // Removes the views left by a previously bound message before adding this
                // message's views, because holders are recycled.
                containerView.attachmentsContainer.removeAllViews()

                // Each attachment gets its own inflated row, whose layout root must be a TextView
                // or the cast throws. The row is inflated without being attached, so the addView
                // below adds it exactly once.
                attachments.forEach { attachment ->
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(
                            R.layout.hs_beacon_view_conversation_attachment,
                            containerView.attachmentsContainer,
                            false
                        ) as TextView
                    view.apply {
                        text = attachment.filename
                        setOnClickListener {
                            attachmentClick(attachment, conversationId)
                        }
                    }
                    containerView.attachmentsContainer.addView(view)
                }
                containerView.attachmentsContainer.makeVisible()
            }

        }
    }

    private companion object {
        /**
         * Private view type ids returned by getExtraViewType and matched in createItemViewHolder
         * and getLayoutRes.
         */
        const val VIEW_TYPE_THREAD_ITEM = -1
        const val VIEW_TYPE_SHOW_MORE = -2
    }
}
