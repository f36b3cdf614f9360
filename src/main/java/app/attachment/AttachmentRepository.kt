/*
 * Fetches chat attachment files through the API service and saveToFile, and records each
 * download's state in the attachment DAO. downloadAndStore first marks the attachment Downloading,
 * then records either Finished with the local URI or Failed. touchEvent is called on the parent
 * event after every DAO update. resolveLocalUri returns an existing local URI without any network
 * call, and otherwise wraps downloadAndStore in a DownloadResult.
 */
package app.attachment

import android.net.Uri
import app.beacon.network.BeaconApiService
import app.beacon.support.AttachmentUploader
import app.chat.model.ChatMediaUi
import chat.ChatEventRepository
import com.melvinia.beacon.internal.data.local.db.AttachmentDao
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import java.io.File
import java.io.FileNotFoundException
import kotlin.coroutines.cancellation.CancellationException

class AttachmentRepository(
    private val apiClient: BeaconApiService,
    private val attachmentDao: AttachmentDao,
    private val chatEventRepository: ChatEventRepository,
    private val attachmentHelper: AttachmentUploader,
) {

    /**
     * Result of resolveLocalUri; Failure keeps no cause, because the caught exception is dropped.
     */
    sealed class DownloadResult {
        data class Success(val localUri: Uri) : DownloadResult() {
            override fun toString() = "AttachmentDownloadSuccess(localUri=$localUri)"
        }

        object Failure : DownloadResult()
    }

    /**
     * Writes the URI and the Finished status in a single DAO call.
     */
    suspend fun markDownloaded(attachmentId: String, localUri: Uri, eventId: String) {
        attachmentDao.updateLocalUri(attachmentId, localUri, ChatAttachmentStatus.Finished)
        chatEventRepository.touchEvent(eventId)
    }

    suspend fun updateStatus(attachmentId: String, attachmentStatus: ChatAttachmentStatus, eventId: String) {
        attachmentDao.updateStatus(attachmentId, attachmentStatus)
        chatEventRepository.touchEvent(eventId)
    }

    suspend fun downloadAndStore(attachmentId: String, attachmentName: String, attachmentUrl: String, eventId: String): Uri {
        updateStatus(attachmentId, ChatAttachmentStatus.Downloading, eventId)

        val file = try {
            downloadFile(attachmentUrl, attachmentName)
        } catch (e: Exception) {
            updateStatus(attachmentId, ChatAttachmentStatus.Failed, eventId)
            throw e
        }
        return if (file != null) {
            val localUri = Uri.fromFile(file)
            markDownloaded(attachmentId, localUri, eventId)
            localUri
        } else {
            updateStatus(attachmentId, ChatAttachmentStatus.Failed, eventId)
            throw FileNotFoundException()
        }
    }

    suspend fun downloadFile(url: String, filename: String): File? {
        val responseBody = apiClient.downloadFile(url)
        return attachmentHelper.saveToFile(filename, responseBody)
    }

    // Uses the stored local copy when there is one, otherwise downloads the attachment.
    suspend fun resolveLocalUri(attachment: ChatMediaUi): DownloadResult =
        attachment.localUri?.let(DownloadResult::Success) ?: runCatching {
            // Any exception from downloadAndStore other than cancellation, including the FileNotFoundException for an
            // unsaved file, becomes DownloadResult.Failure.
            downloadAndStore(
                attachmentId = attachment.attachmentId,
                attachmentName = attachment.name,
                attachmentUrl = attachment.url,
                eventId = attachment.parentEventId
            ).let(DownloadResult::Success)
        }.getOrElse {
            // Cancellation is rethrown so that the calling coroutine is still cancelled instead of
            // reporting a Failure.
            if (it is CancellationException) throw it
            DownloadResult.Failure
        }
}
