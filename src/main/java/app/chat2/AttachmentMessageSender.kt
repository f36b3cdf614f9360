/*
 * Sends a local document as a chat message with one attachment. The attachment record is built,
 * wrapped in a message event authored by the current customer, and submitted to the event
 * repository with status TO_UPLOAD. uploadDocument runs these three steps in that order. Both the
 * attachment and the event take their id from the key provider.
 */
package app.chat2

import android.net.Uri
import documentfile.DocumentFileCompat
import chat.ChatEventRepository
import chat.ChatRepository
import chat.KeyProvider
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.ThumbnailUrl

class AttachmentMessageSender(
    private val chatIdGenerator: KeyProvider,
    private val chatEventRepository: ChatEventRepository,
    private val chatRepository: ChatRepository,
    private val chatErrorHandler: ChatErrorHandler,
) {
    /**
     * Name, size and type come from the document; the thumbnail starts as a default ThumbnailUrl.
     */
    internal fun createAttachmentApi(fileUri: Uri, document: DocumentFileCompat): ChatAttachmentApi {
        return ChatAttachmentApi(
            id = chatIdGenerator.key,
            name = document.name,
            size = document.size,
            mime = document.type.orEmpty(),
            thumbnailUrl = ThumbnailUrl(),
            localUri = fileUri
        )
    }

    /**
     * Nothing is returned, so a submission failure only reaches the error handler and never the
     * caller.
     */
    internal suspend fun uploadDocument(fileUri: Uri, document: DocumentFileCompat) {
        val attachmentApi = createAttachmentApi(fileUri, document)
        val chatEvent = buildAttachmentEvent(attachmentApi)
        queueForUpload(chatEvent)
    }

    /**
     * The body stays empty because the single attachment carries the content. The author is
     * fetched from the chat repository at build time.
     */
    internal suspend fun buildAttachmentEvent(attachmentApi: ChatAttachmentApi): ChatEventApi {
        return ChatEventApi(
            id = chatIdGenerator.key,
            type = ChatEventType.message,
            body = "",
            author = chatRepository.getCustomerApi(),
            attachments = listOf(attachmentApi)
        )
    }

    internal suspend fun queueForUpload(event: ChatEventApi) {
        // Any exception from submitEvent goes to handleChatMissingOrIgnore instead of propagating,
        // so uploadDocument completes normally either way.
        try {
            chatEventRepository.submitEvent(
                event,
                ChatEventStatus.TO_UPLOAD
            )
        } catch (throwable: Throwable) {
            chatErrorHandler.handleChatMissingOrIgnore(throwable)
        }
    }
}
