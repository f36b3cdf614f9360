/*
 * Shows the title and description of an unfurled link and passes the row container to the base
 * class with the same-author flag; the three views are looked up once at construction.
 */
package app.chat.item

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import app.chat.model.ChatUnfurledMediaUi
import com.melvinia.beacon.ui.R

class CustomerUnfurledLinkViewHolder(view: View) : BaseChatViewHolder<ChatUnfurledMediaUi>(view) {
    private val titleView: TextView = view.findViewById(R.id.chatItemUnfurledTitle)
    private val descriptionView: TextView = view.findViewById(R.id.chatItemUnfurledDescription)
    private val rootContainer: ViewGroup = view.findViewById(R.id.chatItemRootContainer)

    fun bind(event: ChatUnfurledMediaUi) {
        titleView.text = event.title
        descriptionView.text = event.description
        setupViewDependingOnPreviousMessage(rootContainer, event.isPrecededBySameAuthor())
    }
}
