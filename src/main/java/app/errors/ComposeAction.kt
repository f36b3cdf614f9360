/*
 * Defines the actions of a reply-compose screen, from loading and closing the form through
 * attachment changes to validating and sending.
 */
package app.errors

import android.net.Uri
import app.common.UiAction
import ui.Attachment

sealed class ComposeAction : UiAction {
    data class LoadForm(val conversationId: String) : ComposeAction()
    data class CloseScreen(val conversationId: String, val draft: String) : ComposeAction()
    object ComposeCancel : ComposeAction()

    /**
     * Attachments are removed by file name but added by content Uri, so the two cases key on
     * different values.
     */
    data class DeleteAttachment(val fileName: String) : ComposeAction()
    data class AttachmentSelected(val fileUri: Uri) : ComposeAction()

    data class SendReply(
        val conversationId: String,
        val message: String,
        val attachments: List<Attachment>
    ) : ComposeAction()

    data class ValidateForm(val message: String) : ComposeAction()
}
