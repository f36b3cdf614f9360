/*
 * Binds an agent chat row. A typing event shows animated loading dots, and any other event shows
 * its body as linkified, tappable text. The author's name and avatar are then set, and a bubble
 * drawable is chosen from the events around it. If a line item comes before the event, the avatar
 * is shown and the top margin is zeroed. Otherwise the base class helper runs one of two
 * callbacks, depending on whether the previous event has the same author. Each callback then picks
 * one of two drawables, depending on whether the next event has the same author. The adapter calls
 * hideLoadingDots when the row is recycled.
 */
package app.chat.item

import android.view.View
import androidx.core.content.ContextCompat
import app.chat.model.AuthorUi
import app.chat.model.ChatEventUi
import app.ui.hide
import app.ui.makeInvisible
import app.ui.makeVisible
import app.ui.releaseAnimatedDrawable
import app.ui.setAnimatedVectorDrawable
import app.ui.setMargins
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.common.view.AvatarView
import com.melvinia.beacon.internal.presentation.extensions.linkifyWithoutFromHtml
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_chat_item_agent_message.view.*

class MessageViewHolder(
    override val containerView: View
) : BaseChatViewHolder<ChatEventUi>(containerView), LayoutContainer {

    fun showTypingIndicator() {
        // Hides the text so only the dots show. showMessage undoes both steps, because a reused
        // holder may switch between a typing event and a real message.
        containerView.chatItemMessage.hide()
        containerView.chatItemLoadingDots.makeVisible()
        containerView.chatItemLoadingDots.setAnimatedVectorDrawable(R.drawable.hs_beacon_loading_dots, true)
    }

    fun showMessage(body: String) {
        // Releases the dots' animated drawable first, so a holder that last showed a typing event
        // stops animating.
        containerView.chatItemLoadingDots.releaseAnimatedDrawable(true)
        containerView.chatItemMessage.makeVisible()

        containerView.chatItemMessage.text = body.linkifyWithoutFromHtml()
        // Without LinkMovementMethod the linkified spans would be drawn but taps on them would do
        // nothing.
        containerView.chatItemMessage.movementMethod =
            android.text.method.LinkMovementMethod.getInstance()
    }

    fun bind(event: ChatEventUi) {
        // The choice rests only on eventType, so a typing event's body is never shown.
        if (event.eventType == ChatEventType.isTypingMessage) {
            showTypingIndicator()
        } else {
            showMessage(event.body)
        }

        // Author and bubble state are bound in both branches, so a typing row gets the same avatar
        // and bubble shape as a message.
        bindAuthor(event.author)
        bindMessageState(event)
    }

    /**
     * Used when the previous event is not from the same author. The initial bubble is used if the next
     * event is also from the same author, otherwise the normal one. The avatar is always shown.
     */
    private fun setBubbleBackground(isNextMessageFromSameAuthor: Boolean) {
        val context = containerView.chatItemRootContainer.context
        val resId = if (isNextMessageFromSameAuthor) {
            R.drawable.hs_beacon_agent_chat_initial_bubble_bg
        } else {
            R.drawable.hs_beacon_agent_chat_normal_bubble_bg
        }
        containerView.chatItemBubble.background = ContextCompat.getDrawable(context, resId)
        // Made visible again here because setMiddleBubbleBackground makes the avatar invisible,
        // and this holder may have been used for a middle bubble before.
        containerView.chatItemAuthorAvatar.makeVisible()
    }

    fun hideLoadingDots() {
        containerView.chatItemLoadingDots.releaseAnimatedDrawable(true)
    }

    private fun bindAuthor(author: AuthorUi) {
        // A system author shows a display name with initials only. Any other author has the name
        // hidden and the avatar rendered from the photo URL together with the initials.
        if (author.isSystem()) {
            bindAuthorName(author)
        } else {
            containerView.chatItemAuthorName.hide()
            containerView.chatItemAuthorAvatar.render(imageUrl = author.photo, initials = author.getInitials())
        }
    }

    private fun bindAuthorName(author: AuthorUi) {
        // A null or empty display name hides the label rather than showing a blank one.
        if (author.displayName.isNullOrEmpty()) {
            containerView.chatItemAuthorName.hide()
        } else {
            containerView.chatItemAuthorName.makeVisible()
            containerView.chatItemAuthorName.text = author.displayName
        }
        containerView.chatItemAuthorAvatar.renderInitials(author.getInitials())
    }

    private fun bindMessageState(event: ChatEventUi) {
        // After a line item, only the avatar and the zero top margin are set, and the bubble
        // drawable is not changed in this branch.
        if (event.isPrecededByLineItem()) {
            containerView.chatItemAuthorAvatar.makeVisible()
            containerView.chatItemRootContainer.setMargins(top = 0)
        } else {
            // Example: previous and next both from the same author give a middle bubble with the
            // name hidden and the avatar invisible. A different previous author and the same next
            // author give the initial bubble with the avatar shown. Different authors on both
            // sides give the normal bubble.
            setupViewDependingOnPreviousMessage(
                container = containerView.chatItemRootContainer,
                isPreviousMessageFromSameAuthor = event.isPrecededBySameAuthor(),
                isPreviousMessageNotFromSameAuthorCallback = {
                    setBubbleBackground(event.hasNextSameAuthorEvent())
                },
                isPreviousMessageFromSameAuthorCallback = { setMiddleBubbleBackground(event.hasNextSameAuthorEvent()) }
            )
        }
    }

    private fun setMiddleBubbleBackground(isNextMessageFromSameAuthor: Boolean) {
        containerView.chatItemAuthorName.hide()
        containerView.chatItemAuthorAvatar.makeInvisible()

        val context = containerView.chatItemRootContainer.context
        val resId = if (isNextMessageFromSameAuthor) {
            R.drawable.hs_beacon_agent_chat_middle_bubble_bg
        } else {
            R.drawable.hs_beacon_agent_chat_normal_bubble_bg
        }
        containerView.chatItemBubble.background = ContextCompat.getDrawable(context, resId)
    }
}
