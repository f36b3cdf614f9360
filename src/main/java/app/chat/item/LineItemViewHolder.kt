/*
 * Binds a line item by putting the event body into its single text view.
 */
package app.chat.item

import android.view.View
import app.chat.model.ChatEventUi
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_chat_item_line.*

internal class LineItemViewHolder(
    override val containerView: View
) : BaseChatViewHolder<ChatEventUi>(containerView),
    LayoutContainer {

    fun bind(event: ChatEventUi) {
        chatItemLineItemText.text = event.body
    }
}
