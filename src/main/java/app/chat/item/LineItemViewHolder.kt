package app.chat.item

import android.view.View
import app.chat.model.ChatEventUi
import kotlinx.android.extensions.LayoutContainer

internal class LineItemViewHolder(
    override val containerView: View
) : BaseChatViewHolder<ChatEventUi>(containerView),
    LayoutContainer {

    override fun bind(event: ChatEventUi) {
        // The body is set as plain text, without the linkifying that text messages get.
        chatItemLineItemText.text = event.body
    }
}
