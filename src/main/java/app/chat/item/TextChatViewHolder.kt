/*
 * Binds a text message that the customer sent. bind converts the body with linkifyWithoutFromHtml,
 * makes its links tappable and then styles the row by status. A FAILED message shows the failed
 * label, a failed-style bubble and a throttled row tap that reports the event to failsListener.
 * Any other status hides the label, clears that tap and uses the regular bubble. In both cases the
 * normal bubble variant is used when the previous message has the same author, and the initial
 * variant otherwise.
 */
package app.chat.item

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.beacon.support.BeaconLabels
import app.beacon.support.Throttler
import app.chat.model.ChatEventUi
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeVisible
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.presentation.extensions.linkifyWithoutFromHtml
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_chat_item_customer_message.*
import org.koin.core.component.inject

internal class TextChatViewHolder(
    override val containerView: View,
    private val failsListener: (event: ChatEventUi) -> Unit
) : BaseChatViewHolder<ChatEventUi>(containerView),
    BeaconKoinComponent,
    LayoutContainer {
    companion object {
        private const val THROTTLE_INTERVAL_CLICK = 1000L
    }

    private val viewModel: BeaconLabels by inject()
    /**
     * One throttle per holder, shared by every tap on the failed row.
     */
    private val clickThrottle = Throttler(THROTTLE_INTERVAL_CLICK)

    private fun onFailsClicked(
        event: ChatEventUi,
        view: View
    ) {
        // failsListener runs only when clickThrottle says its interval has passed, so quick
        // repeated taps do not report the same failed event again and again.
        clickThrottle.runIfIntervalElapsed {
            failsListener(event)
        }
    }

    fun bind(event: ChatEventUi) {
        chatItemMessage.setText(event.body.linkifyWithoutFromHtml())
        // Without LinkMovementMethod, the links in the text would not respond to taps.
        chatItemMessage.movementMethod = LinkMovementMethod.getInstance()
        bindEvent(event)
    }

    private fun bindBubble(isPreviousMessageFromSameAuthor: Boolean) {
        chatItemStatusText.hide()
        // Clears a row tap that bindFailedState left during an earlier bind of this reused holder.
        chatItemRootContainer.setOnClickListener(null)
        chatItemBubble.background = ContextCompat.getDrawable(
            chatItemRootContainer.context,
            if (isPreviousMessageFromSameAuthor) {
                R.drawable.hs_beacon_customer_chat_normal_bubble_bg
            } else {
                R.drawable.hs_beacon_customer_chat_initial_bubble_bg
            }
        )
    }

    private fun bindFailedState(event: ChatEventUi) {
        chatItemRootContainer.setOnClickListener { onFailsClicked(event, it) }
        chatItemStatusText.makeVisible()
        chatItemStatusText.text = viewModel.chatMessageFailed
        chatItemBubble.background = ContextCompat.getDrawable(
            chatItemRootContainer.context,
            if (event.isPrecededBySameAuthor()) {
                R.drawable.hs_beacon_customer_chat_normal_bubble_failed_bg
            } else {
                R.drawable.hs_beacon_customer_chat_initial_bubble_failed_bg
            }
        )
    }

    private fun bindEvent(event: ChatEventUi) {
        setupViewDependingOnPreviousMessage(
            container = chatItemRootContainer,
            isPreviousMessageFromSameAuthor = event.isPrecededBySameAuthor()
        )
        when (event.eventStatus) {
            ChatEventStatus.FAILED -> bindFailedState(event)
            else -> bindBubble(event.isPrecededBySameAuthor())
        }
    }
}
