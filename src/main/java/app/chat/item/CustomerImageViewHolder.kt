/*
 * Binds an image that the customer sent in the chat list. bind sets up the image view, starts
 * loading the picture from the local URI or the remote URL, and then branches on the event status.
 * A FAILED event gets a visible upload-error label, a failed-style bubble and a tap on the whole
 * row that hands the event to attachmentUploadFailsListener. Any other status hides the label and
 * removes that row tap. Taps on the image itself go to onImageTap with the event URL, and the item
 * view is made visible from the loader's success callback.
 */
package app.chat.item

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.beacon.support.BeaconLabels
import app.beacon.support.GlideImageLoader
import app.chat.model.ChatMediaUi
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeVisible
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_chat_item_customer_attachment_image.*
import org.koin.core.component.inject

internal class CustomerImageViewHolder(
    override val containerView: View,
    private val attachmentUploadFailsListener: (event: ChatMediaUi) -> Unit,
    private val onImageTap: (imageUrl: String, sharedView: View) -> Unit
) : BaseChatViewHolder<ChatMediaUi>(containerView),
    BeaconKoinComponent,
    LayoutContainer {
    /**
     * Label provider injected through Koin when first used; it supplies the upload-error text
     * shown under failed attachments.
     */
    private val viewModel: BeaconLabels by inject()

    fun bind(event: ChatMediaUi) {
        with(chatItemImageCustomer) {
            setOnClickListener { onCustomerImageClicked(event, it) }
            clipToOutline = true
            contentDescription = event.name
        }

        loadEventImage(event)

        when (event.eventStatus) {
            ChatEventStatus.FAILED -> bindFailedEvent(event)
            else -> {
                bindSucceeded(event)
            }
        }
    }

    private fun updateStatusText() {
        chatItemStatusText.text = viewModel.chatAttachmentUploadError
        chatItemStatusText.makeVisible()
    }

    private fun onCustomerImageClicked(
        event: ChatMediaUi,
        view: View
    ) {
        // The image view is passed as the shared view; it is the same view this listener was set
        // on in bind.
        onImageTap(event.url, chatItemImageCustomer)
    }

    private fun onUploadFailClicked(
        event: ChatMediaUi,
        view: View
    ) {
        attachmentUploadFailsListener(event)
    }

    private fun bindBubbleBackground(event: ChatMediaUi) {
        // The two callbacks are named for the two author cases, and each sets a failed-style
        // bubble: the normal drawable when the previous message has the same author, the initial
        // drawable otherwise.
        setupViewDependingOnPreviousMessage(
            container = chatItemRootContainer,
            isPreviousMessageFromSameAuthor = event.isPrecededBySameAuthor(),
            isPreviousMessageFromSameAuthorCallback = {
                chatItemBubble.background = ContextCompat.getDrawable(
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

    private fun bindFailedEvent(event: ChatMediaUi) {
        // The whole row becomes tappable so the failed upload can be handed back through
        // attachmentUploadFailsListener; bindSucceeded clears this listener again.
        chatItemRootContainer.setOnClickListener { onUploadFailClicked(event, it) }
        updateStatusText()
        bindBubbleBackground(event)
    }

    // Prefer the local file; fall back to the remote URL when there is none
    private fun loadEventImage(event: ChatMediaUi) {
        event.localUri?.let {
            loadImage(event, it)
        } ?: run {
            loadImageFallback(event)
        }
    }

    /**
     * GIF events use the GIF variant of the loader; in both branches onSuccessLoadingImage runs
     * from the loader's callback.
     */
    private fun loadImage(event: ChatMediaUi, uri: Uri) {
        if (event.isGif) {
            GlideImageLoader(chatItemImageCustomer).loadGifFromUri(uri) {
                onSuccessLoadingImage()
            }
        } else {
            GlideImageLoader(chatItemImageCustomer).loadImageFromUri(uri) {
                onSuccessLoadingImage()
            }
        }
    }

    /**
     * Same GIF split as loadImage, but it reads from event.url because there is no local URI.
     */
    private fun loadImageFallback(event: ChatMediaUi) {
        if (event.isGif) {
            GlideImageLoader(chatItemImageCustomer).loadGifFromUrl(event.url, {
                onSuccessLoadingImage()
            })
        } else {
            GlideImageLoader(chatItemImageCustomer).loadImageFromUrl(event.url, {
                onSuccessLoadingImage()
            })
        }
    }

    private fun applyBubbleCallbacks(event: ChatMediaUi) {
        // Both callbacks are empty, so this call sets no bubble background itself.
        setupViewDependingOnPreviousMessage(
            container = chatItemRootContainer,
            isPreviousMessageFromSameAuthor = event.isPrecededBySameAuthor(),
            isPreviousMessageFromSameAuthorCallback = {},
            isPreviousMessageNotFromSameAuthorCallback = {}
        )
    }

    private fun bindSucceeded(event: ChatMediaUi) {
        chatItemStatusText.hide()
        // Removes a row tap that bindFailedEvent set during an earlier bind of this reused holder,
        // so a sent image does not report itself as a failed upload.
        chatItemRootContainer.setOnClickListener(null)
        applyBubbleCallbacks(event)
    }

    /**
     * Runs only from the loaders' success callbacks, so the item view is made visible once an
     * image has loaded.
     */
    private fun onSuccessLoadingImage() = itemView.makeVisible()
}
