/*
 * Sealed set of BeaconEvent messages: three payload-free objects for retry, cancel and dismiss,
 * and data classes carrying an article id, a file name or a downloaded File.
 */
package app.conversation

import app.common.BeaconEvent
import java.io.File

sealed class AttachmentEvent : BeaconEvent {
    object Retry : AttachmentEvent()
    object Cancel : AttachmentEvent()
    object Dismiss : AttachmentEvent()
    data class OpenArticle(val articleId: String) : AttachmentEvent()
    data class DownloadingThreadAttachment(val fileName: String) : AttachmentEvent()
    data class ShowDownloadedFile(val downloadedFile: File) : AttachmentEvent()
    data class DownloadAttachmentError(val fileName: String) : AttachmentEvent()
}
