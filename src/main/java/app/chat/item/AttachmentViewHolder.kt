/*
 * Shows one attachment chat message: its name as a tappable label, a spinner while the attachment
 * downloads, and an author avatar and bubble shape that depend on the neighbouring messages. A
 * caller calls bind for each item; bind sets the text and click handler, switches the downloading
 * state from the item's status, then hands avatar and bubble choice to the base class's
 * setupViewDependingOnPreviousMessage through two callbacks. All child views are reached through
 * findChildView, which keeps found views in viewCache across binds of the same recycled holder.
 */
package app.chat.item

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.beacon.support.Throttler
import app.chat.model.ChatMediaUi
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeInvisible
import app.ui.makeVisible
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.common.view.AvatarView
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer

class AttachmentViewHolder(
    override val containerView: View,
    private val onOpenAttachment: (ChatMediaUi) -> Unit,
    private val throttler: Throttler = Throttler()
) : BaseChatViewHolder<ChatMediaUi>(containerView), BeaconKoinComponent, LayoutContainer {

    /**
     * Maps a view id to its found child view, so repeated binds of this holder skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun showDownloading() {
        (findChildView(R.id.attachmentName) as AppCompatTextView).isEnabled = false
        (findChildView(R.id.attachmentIcon) as ImageView).makeInvisible()
        (findChildView(R.id.downloadingAttachmentLoader) as ProgressBar).makeVisible()
    }

    private fun hideDownloading() {
        (findChildView(R.id.attachmentName) as AppCompatTextView).isEnabled = true
        (findChildView(R.id.attachmentIcon) as ImageView).makeVisible()
        (findChildView(R.id.downloadingAttachmentLoader) as ProgressBar).hide()
    }

    fun bind(item: ChatMediaUi) {
        (findChildView(R.id.attachmentName) as AppCompatTextView).text = item.name
        (findChildView(R.id.attachmentName) as AppCompatTextView).setOnClickListener {
            // Taps reach onOpenAttachment only when the throttler lets them through, so quick
            // repeated taps are filtered by its rule.
            throttler.runIfIntervalElapsed {
                onOpenAttachment(item)
            }
        }
        // The status decides the spinner state on every bind, so a recycled holder never keeps the
        // previous item's spinner.
        updateStatus(item.attachmentStatus)

        bindAvatar(item)
    }

    private fun updateStatus(attachmentStatus: ChatAttachmentStatus) {
        when (attachmentStatus) {
            // Every status other than Downloading shows the icon and enables the name, including
            // any status added later.
            ChatAttachmentStatus.Downloading -> showDownloading()
            else -> hideDownloading()
        }
    }

    /**
     * Used when the previous message has the same author: the avatar is always hidden, and only
     * the bubble shape varies. For example, a message between two of the same author's messages
     * gets the middle bubble, and the last of a run gets the normal one.
     */
    private fun updateBubbleBackground(isNextMessageFromSameAuthor: Boolean) {
        (findChildView(R.id.chatItemAuthorAvatar) as AvatarView).makeInvisible()
        if (isNextMessageFromSameAuthor) {
            (findChildView(R.id.chatItemBubble) as FrameLayout).background =
                ContextCompat.getDrawable(
                    (findChildView(R.id.chatItemRootContainer) as RelativeLayout).context,
                    R.drawable.hs_beacon_agent_chat_middle_bubble_bg
                )
        } else {
            (findChildView(R.id.chatItemBubble) as FrameLayout).background =
                ContextCompat.getDrawable(
                    (findChildView(R.id.chatItemRootContainer) as RelativeLayout).context,
                    R.drawable.hs_beacon_agent_chat_normal_bubble_bg
                )
        }
    }

    private fun bindAvatar(item: ChatMediaUi) {
        // The first callback is for a message continuing the same author's run. The second starts
        // a run with the initial bubble and a rendered, visible avatar.
        setupViewDependingOnPreviousMessage(
            container = findChildView(R.id.chatItemRootContainer) as RelativeLayout,
            isPreviousMessageFromSameAuthor = item.isPrecededBySameAuthor(),
            isPreviousMessageFromSameAuthorCallback = { updateBubbleBackground(item.isFollowedBySameAuthor()) },
            isPreviousMessageNotFromSameAuthorCallback = {
                (findChildView(R.id.chatItemBubble) as FrameLayout).background = ContextCompat.getDrawable(
                    (findChildView(R.id.chatItemRootContainer) as RelativeLayout).context,
                    R.drawable.hs_beacon_agent_chat_initial_bubble_bg
                )

                (findChildView(R.id.chatItemAuthorAvatar) as AvatarView)
                    .render(imageUrl = item.author.photo, initials = item.author.getInitials())
                (findChildView(R.id.chatItemAuthorAvatar) as AvatarView).makeVisible()
            }
        )
    }

    // Looks up a child view by id, caching found views
    fun findChildView(viewId: Int): View? {
        // A missing view returns null at once and is not stored, so a later call looks it up
        // again.
        return viewCache.getOrPut(viewId) {
            containerView.findViewById<View>(viewId) ?: return null
        }
    }
}
