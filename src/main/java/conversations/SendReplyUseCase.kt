package conversations

import app.beacon.network.BeaconApiService
import app.common.ViewState
import app.conversations.AttachmentUploader
import replyform.ReplyEvent
import ui.Attachment

/**
 * Replies to a conversation: uploads the attachments, then sends the message with their ids.
 * A failure is thrown to the caller.
 */
internal class SendReplyUseCase(
    private val apiService: BeaconApiService,
    private val attachmentUploader: AttachmentUploader
) {

    suspend fun send(conversationId: String, message: String, attachments: List<Attachment>): ViewState {
        val attachmentIds = attachmentUploader.uploadAttachments(attachments)
        apiService.replyToConversation(conversationId, message, attachmentIds)
        return ReplyEvent.ReplySent
    }
}
