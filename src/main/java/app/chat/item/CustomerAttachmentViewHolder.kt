/*
 * Binds a customer's non-image attachment row in one of two states, chosen by the event status. A
 * failed upload makes the whole row report the failure on tap, tints the name with the header text
 * colour, shows an upload error label and uses failed bubble backgrounds. Any other status hides
 * the label, clears the row click, lets the name open the attachment through the throttler and
 * uses normal bubbles. In both states the bubble shape and top margin depend on whether the
 * previous event had the same author.
 */
package app.chat.item

import android.view.View
import androidx.core.content.ContextCompat
import app.beacon.support.BeaconLabels
import app.beacon.support.Throttler
import app.chat.model.ChatMediaUi
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeVisible
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_chat_item_customer_attachment_generic.*
import org.koin.core.component.inject

/**
 * Each holder gets its own Throttler unless one is supplied, for example by a test.
 */
internal class CustomerAttachmentViewHolder(
    override val containerView: View,
    private val onOpenAttachment: (ChatMediaUi) -> Unit,
    private val attachmentUploadFailsListener: (ChatMediaUi) -> Unit,
    private val throttler: Throttler = Throttler()
) : BaseChatViewHolder<ChatMediaUi>(containerView), BeaconKoinComponent, LayoutContainer {

    /**
     * Resolved lazily through Koin. It is read only in showStatusText, so only a failed binding
     * triggers the lookup.
     */
    internal val viewModel: BeaconLabels by inject()


    /**
     * Holders are recycled, so the sent branch must undo what a failed binding set: it hides the
     * status text and removes the row click listener.
     */
    fun bind(event: ChatMediaUi) {
        attachmentName.text = event.name
        when (event.eventStatus) {
            ChatEventStatus.FAILED -> {
                bindFailedAttachment(event)
            }
            else -> {
                bindSentAttachment(event)
            }
        }
    }

    fun bindSentAttachment(event: ChatMediaUi) {
        chatItemStatusText.hide()
        chatItemRootContainer.setOnClickListener(null)
        attachmentName.setOnClickListener {
            throttler.runIfIntervalElapsed {
                onOpenAttachment(event)
            }
        }
        attachmentName.setTextColor(
            ContextCompat.getColor(
                chatItemRootContainer.context,
                R.color.hs_beacon_text_link_color
            )
        )
        applyDefaultBubble(event)
    }

    fun applyDefaultBubble(event: ChatMediaUi) {
        setupViewDependingOnPreviousMessage(
            container = chatItemRootContainer,
            isPreviousMessageFromSameAuthor = event.isPrecededBySameAuthor(),
            isPreviousMessageFromSameAuthorCallback = {
                chatItemBubble.background = ContextCompat.getDrawable(
                    chatItemRootContainer.context,
                    R.drawable.hs_beacon_customer_chat_normal_bubble_bg
                )
            },
            isPreviousMessageNotFromSameAuthorCallback = {
                chatItemBubble.background = ContextCompat.getDrawable(
                    chatItemRootContainer.context,
                    R.drawable.hs_beacon_customer_chat_initial_bubble_bg
                )
            }
        )
    }

    fun bindFailedAttachment(event: ChatMediaUi) {
        // Unlike the sent state, the tap target is the whole row container rather than the name.
        chatItemRootContainer.setOnClickListener {
            attachmentUploadFailsListener(event)
        }
        attachmentName.setTextColor(
            ContextCompat.getColor(
                chatItemRootContainer.context,
                R.color.hs_beacon_chat_end_text_header_color
            )
        )
        showStatusText()
        applyFailedBubble(event)
    }

    /**
     * Mirrors applyDefaultBubble with failed drawables. A same-author predecessor gets
     * SAME_AUTHOR_SPACING and the normal failed bubble; otherwise the row gets
     * DIFFERENT_AUTHOR_SPACING and the initial failed bubble.
     */
    fun applyFailedBubble(event: ChatMediaUi) {
        setupViewDependingOnPreviousMessage(
            container = chatItemRootContainer,
            isPreviousMessageFromSameAuthor = event.isPrecededBySameAuthor(),
            isPreviousMessageFromSameAuthorCallback = {
                chatItemBubble.background =
                    ContextCompat.getDrawable(
                        chatItemRootContainer.context,
                        R.drawable.hs_beacon_customer_chat_normal_bubble_failed_bg
                    )
            },
            isPreviousMessageNotFromSameAuthorCallback = {
                chatItemBubble.background = ContextCompat.getDrawable(
                    chatItemRootContainer.context,
                    R.drawable.hs_beacon_customer_chat_initial_bubble_failed_bg
                )
            }
        )
    }

    fun showStatusText() {
        // The label text comes from the injected labels rather than a string resource.
        chatItemStatusText.text = viewModel.chatAttachmentUploadError
        chatItemStatusText.makeVisible()
    }
}
