/*
 * Uploads attachments one at a time through the API service and returns their results in input
 * order. Any failure is rethrown wrapped with its attachment.
 */
package app.conversations

import app.beacon.network.BeaconApiService
import ui.Attachment

internal class AttachmentUploader(private val apiClient: BeaconApiService) {

    @Throws(AttachmentException::class)
    suspend fun uploadAttachments(attachments: List<Attachment>): List<String> {
        return attachments.map { attachment ->
            try {
                apiClient.uploadAttachment(attachment)
            } catch (t: Throwable) {
                // The first failure stops the remaining uploads, and the original cause is not
                // attached.
                throw AttachmentException(attachment)
            }
        }
    }
}
