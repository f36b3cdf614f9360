/*
 * Shows one image or GIF chat message: it loads the picture through GlideImageLoader, overlays a
 * downloading panel while the load runs, and shows a tap-to-retry panel on failure. bind resets
 * both panels, stores the item in attachmentUi, sets the labels, starts the load and sets up the
 * avatar. GIFs and still images share the same onStart, onSuccessLoadingImage and onError
 * callbacks, so the panel logic is the same for both. The retry handler reads attachmentUi, so it
 * always reloads the most recently bound item.
 */
package app.chat.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.beacon.support.BeaconLabels
import app.beacon.support.GlideImageLoader
import app.chat.model.ChatMediaUi
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeInvisible
import app.ui.makeVisible
import com.melvinia.common.view.AvatarView
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import org.koin.core.component.inject

class ChatImageViewHolder(
    override val containerView: View,
    private val onImageTap: (String, View) -> Unit
) : BaseChatViewHolder<ChatMediaUi>(containerView), BeaconKoinComponent, LayoutContainer {

    /**
     * Set in bind and read by bindLabels and the retry handler, so neither may run before the
     * first bind.
     */
    private lateinit var attachmentUi: ChatMediaUi
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id, caching found views
    fun findChildView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            containerView.findViewById<View>(viewId) ?: return null
        }
    }

    /**
     * Injected through Koin and resolved lazily on first use, in bindLabels.
     */
    private val strings: BeaconLabels by inject()

    /**
     * Both overlay panels are hidden first so a recycled holder starts clean before the new load
     * reports its state.
     */
    fun bind(item: ChatMediaUi) {
        (findChildView(R.id.chatItemImageAgent) as ImageView).setOnClickListener {
            onImageTap(item.url, findChildView(R.id.chatItemImageAgent) as ImageView)
        }
        (findChildView(R.id.chatItemImageAgent) as ImageView).clipToOutline = true
        (findChildView(R.id.chatItemImageErrorContainer) as LinearLayout).hide()
        (findChildView(R.id.chatItemDownloadingContainer) as LinearLayout).hide()
        // This must come before bindLabels, which reads attachmentUi.name for the content
        // description.
        attachmentUi = item
        bindLabels()
        // GIFs go through loadGifFromUrl and all other images through loadImageFromUrl. Both paths
        // use the same three callbacks.
        if (item.isGif) {
            loadImage(item.url)
        } else {
            loadImageWithRetry(item.url)
        }

        bindAvatar(item)
    }

    private fun loadImage(url: String) {
        GlideImageLoader(findChildView(R.id.chatItemImageAgent) as ImageView).loadGifFromUrl(
            url,
            onSuccess = {
                onSuccessLoadingImage()
            },
            onError = {
                onError()
            },
            onStart = {
                onStart()
            }
        )
    }

    private fun loadImageWithRetry(url: String) {
        GlideImageLoader(findChildView(R.id.chatItemImageAgent) as ImageView).loadImageFromUrl(
            url,
            onSuccess = {
                onSuccessLoadingImage()
            },
            onError = {
                onError()
            },
            onStart = {
                onStart()
            }
        )
    }

    /**
     * Hides the downloading panel, sets the retry tap handler and then shows the error panel. A
     * retry calls onStart again, which swaps the error panel back for the downloading panel.
     */
    private fun onError() {
        (findChildView(R.id.chatItemDownloadingContainer) as LinearLayout).hide()
        (findChildView(R.id.chatItemTapToRetry) as RelativeLayout).setOnClickListener {
            // The GIF check is made again here, so a retry uses the same loader choice as the
            // first attempt.
            if (attachmentUi.isGif) loadImage(attachmentUi.url) else loadImageWithRetry(attachmentUi.url)
        }
        (findChildView(R.id.chatItemImageErrorContainer) as LinearLayout).makeVisible()
    }

    /**
     * The error panel is hidden here as well as in bind, because a retry reaches this without a
     * new bind.
     */
    private fun onStart() {
        (findChildView(R.id.chatItemImageErrorContainer) as LinearLayout).hide()
        (findChildView(R.id.chatItemDownloadingContainer) as LinearLayout).makeVisible()
    }

    private fun onSuccessLoadingImage() {
        (findChildView(R.id.chatItemDownloadingContainer) as LinearLayout).hide()
    }

    private fun bindLabels() {
        (findChildView(R.id.chatItemTapToRetryText) as TextView).text = strings.chatTapToRetry
        (findChildView(R.id.chatItemImageDownloadFailed) as TextView).text = strings.chatDownloadingImageFailed
        (findChildView(R.id.chatItemDownloadingText) as TextView).text = strings.chatDownloadingImageAttachment
        (findChildView(R.id.chatItemImageAgent) as ImageView).contentDescription = attachmentUi.name
    }

    private fun bindAvatar(item: ChatMediaUi) {
        // Unlike the attachment holder, the bubble background is left unchanged here. Only the
        // avatar's visibility and contents depend on whether the previous message has the same
        // author.
        setupViewDependingOnPreviousMessage(
            container = findChildView(R.id.chatItemRootContainer) as RelativeLayout,
            isPreviousMessageFromSameAuthor = item.isPrecededBySameAuthor(),
            isPreviousMessageFromSameAuthorCallback = {
                (findChildView(R.id.chatItemAuthorAvatar) as AvatarView).makeInvisible()
            },
            isPreviousMessageNotFromSameAuthorCallback = {
                (findChildView(R.id.chatItemAuthorAvatar) as AvatarView)
                    .render(imageUrl = item.author.photo, initials = item.author.getInitials())
                (findChildView(R.id.chatItemAuthorAvatar) as AvatarView).makeVisible()
            }
        )
    }
}
