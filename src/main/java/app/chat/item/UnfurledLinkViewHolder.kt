/*
 * Binds an agent link-preview row by filling in the title and description and choosing a bubble
 * drawable from the neighbouring events. Unlike MessageViewHolder, it does not touch the author
 * name or avatar, and it has no line-item branch. The next-author test comes from
 * isFollowedBySameAuthor. The choice of bubble goes through the base class helper
 * setupViewDependingOnPreviousMessage, which runs one of two callbacks depending on whether the
 * previous event has the same author.
 */
package app.chat.item

import android.view.View
import androidx.core.content.ContextCompat
import app.chat.model.ChatUnfurledMediaUi
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_chat_item_agent_unfurled_media.view.*

class UnfurledLinkViewHolder(
    override val containerView: View
) : BaseChatViewHolder<ChatUnfurledMediaUi>(containerView), LayoutContainer {

    fun bind(event: ChatUnfurledMediaUi) {
        containerView.chatItemUnfurledTitle.text = event.title
        containerView.chatItemUnfurledDescription.text = event.description
        // Both neighbour checks are read at bind time, so the bubble shape is recomputed every
        // time the row is rebound.
        bindLinkPreview(event.isPrecededBySameAuthor(), event.isFollowedBySameAuthor())
    }

    private fun setMiddleBubbleBackground(isNextMessageFromSameAuthor: Boolean) {
        val context = containerView.chatItemRootContainer.context
        // Example: previous and next from the same author give a middle bubble. Same previous
        // author but a different next author gives the normal bubble.
        val resId = if (isNextMessageFromSameAuthor) {
            R.drawable.hs_beacon_agent_chat_middle_bubble_bg
        } else {
            R.drawable.hs_beacon_agent_chat_normal_bubble_bg
        }
        containerView.chatItemBubble.background = ContextCompat.getDrawable(context, resId)
    }

    /**
     * Different author before: always the initial bubble, whatever follows. Same author before:
     * middle bubble if the next event is from the same author, else normal.
     */
    private fun bindLinkPreview(isPreviousMessageFromSameAuthor: Boolean, isNextMessageFromSameAuthor: Boolean) {
        setupViewDependingOnPreviousMessage(
            container = containerView.chatItemRootContainer,
            isPreviousMessageFromSameAuthor = isPreviousMessageFromSameAuthor,
            isPreviousMessageFromSameAuthorCallback = { setMiddleBubbleBackground(isNextMessageFromSameAuthor) },
            isPreviousMessageNotFromSameAuthorCallback = {
                containerView.chatItemBubble.background = ContextCompat.getDrawable(
                    containerView.chatItemRootContainer.context,
                    R.drawable.hs_beacon_agent_chat_initial_bubble_bg
                )
            }
        )
    }

}
