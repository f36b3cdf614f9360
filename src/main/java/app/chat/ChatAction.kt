/*
 * Lists the inputs the chat screen sends to its handler: lifecycle signals, user clicks and typed
 * messages, attachment picks and retries, state updates from the chat state controller, and event
 * rows read from the local database. Each data subtype carries only the values its case needs, and
 * plain objects stand for signals that need no data.
 */
package app.chat

import android.net.Uri
import app.chat.model.ChatMediaUi
import app.chat.state.ChatStateController.ChatState
import com.melvinia.beacon.internal.data.local.db.ChatEventDao

internal sealed class ChatAction {
    data class OnCreate(val chatEnded: Boolean) : ChatAction()

    object ScreenStarted : ChatAction()

    object ScreenResumed : ChatAction()

    object ScreenPaused : ChatAction()

    object ScreenStopped : ChatAction()

    data class ExitChatClick(val fromBack: Boolean) : ChatAction()

    object LoadMoreMessages : ChatAction()

    object ChatOpened : ChatAction()

    data class ChatStateUpdateReceived(val update: ChatState) : ChatAction()

    data class SaveEmail(val email: String) : ChatAction()

    data class SendMessage(val message: String) : ChatAction()

    data class ChatEventsReceived(val events: List<ChatEventDao.EventFull>) : ChatAction()

    data class ResendFailedMessage(val id: String) : ChatAction()

    data class OpenAttachment(val attachment: ChatMediaUi) : ChatAction()

    data class SendSelectedAttachment(val fileUri: Uri) : ChatAction()

    data class ResendFailedAttachment(val id: String) : ChatAction()
}
