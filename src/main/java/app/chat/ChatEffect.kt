/*
 * Lists the effects the chat logic emits for the screen to carry out, such as scrolling, changing
 * the chat window, opening a local file, and showing or clearing attachment errors.
 */
package app.chat

import android.net.Uri
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException

internal sealed class ChatEffect {
    object ScrollToBottom : ChatEffect()

    object ChatMinimized : ChatEffect()

    object ChatExpanded : ChatEffect()

    object ChatReopened : ChatEffect()

    object ChatClosed : ChatEffect()

    object ChatHidden : ChatEffect()

    object ChatDismissed : ChatEffect()

    object ChatRestored : ChatEffect()

    data class OpenLocalFile(val uri: Uri) : ChatEffect()

    data class AttachmentUploadError(val exception: AttachmentUploadException) : ChatEffect()

    object DismissAttachmentError : ChatEffect()

    object ClearAttachments : ChatEffect()

    /**
     * Objects print just their simple name, but data subclasses still generate their own toString
     * with their fields, since this override is not final.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }
}
