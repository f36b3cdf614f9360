/*
 * Models a chat attachment as a ChatEvent of type attachment. Its own id, status, author and
 * same-author neighbour flags go to the base constructor, so list code handles it like any other
 * event. Body properties classify the MIME type, and the equivalence check also compares
 * attachment status.
 */
package app.chat.model

import android.net.Uri
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.presentation.extensions.isGif
import com.melvinia.beacon.internal.presentation.extensions.isImage

data class ChatMediaUi(
    val attachmentId: String,
    val parentEventId: String,
    val mediaStatus: ChatEventStatus,
    val attachmentAuthorUi: AuthorUi,
    val name: String,
    val url: String,
    val size: Long,
    val mime: String,
    val thumbnail_url: String?,
    val attachmentIsPreviousMessageFromSameAuthor: Boolean = false,
    val attachmentIsNextMessageFromSameAuthor: Boolean = false,
    val localUri: Uri?,
    val attachmentStatus: ChatAttachmentStatus = ChatAttachmentStatus.Finished,
    val isFromUnfurling: Boolean
) : ChatEvent(
    attachmentId,
    ChatEventType.attachment,
    mediaStatus,
    attachmentAuthorUi,
    isPreviousFromSameAuthor = attachmentIsPreviousMessageFromSameAuthor,
    isNextFromSameAuthor = attachmentIsNextMessageFromSameAuthor
) {

    /**
     * Body properties are recomputed from mime on each read and are left out of data-class
     * equality and copy.
     */
    val isGif: Boolean
        get() = mime.isGif()

    val isImage: Boolean
        get() = mime.isImage()

    // Media events are only equivalent when their attachment status matches as well
    override fun isEquivalentTo(other: ChatEvent): Boolean {
        // The base check runs first, and the result also needs other to be a ChatMediaUi with the
        // same attachmentStatus, so a status change alone makes otherwise equivalent items differ.
        val isOk = super.isEquivalentTo(other)
        return isOk && other is ChatMediaUi && attachmentStatus == other.attachmentStatus
    }

    override fun toString(): String {
        // eventId comes from the base ChatEvent; parentEventId is left out of this text.
        return "ChatMediaUi(" +
            "attachmentId=$attachmentId, eventId=$eventId, mediaStatus=$mediaStatus, " +
            "attachmentAuthorUi=$attachmentAuthorUi, name=$name, url=$url, size=$size, " +
            "mime=$mime, thumbnail_url=$thumbnail_url, " +
            "attachmentIsPreviousMessageFromSameAuthor=$attachmentIsPreviousMessageFromSameAuthor, " +
            "attachmentIsNextMessageFromSameAuthor=$attachmentIsNextMessageFromSameAuthor, " +
            "localUri=$localUri, attachmentStatus=$attachmentStatus, isFromUnfurling=$isFromUnfurling)"
    }

}
