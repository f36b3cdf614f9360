/*
 * Downloads one attachment of a conversation by its id through the API service and passes the
 * response body to saveToFile, returning the saved File or null.
 */
package app.attachment

import app.beacon.network.BeaconApiService
import app.beacon.support.AttachmentUploader
import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import java.io.File

class AttachmentDownloader(
    private val apiClient: BeaconApiService,
    private val attachmentHelper: AttachmentUploader
) {

    suspend fun download(
        conversationId: String,
        attachment: BeaconAttachment
    ): File? {
        val responseBody =
            apiClient.downloadAttachment(conversationId, attachment.id)
        return attachmentHelper.saveToFile(attachment.filename, responseBody)
    }
}
