/*
 * Reacts to a chat-ended push for the active chat by showing a notification when the chat screen
 * is in the background and marking the chat finished with AGENT_END_CHAT in both cases; pushes for
 * other chats return early.
 */
package chat.notification

import android.annotation.SuppressLint
import app.chat.state.ChatStateController
import beacon.notifications.ChatNotification
import chat.ChatDatastore
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivityForegroundStatusMonitor
import notification2.ChatNotifier
import timber.log.Timber

/**
 * Handler for ChatEndedNotification messages.
 */
internal class ChatEndedNotificationHandler(
    private val notificationDisplayer: ChatNotifier,
    private val foregroundMonitor: ChatActivityForegroundStatusMonitor,
    private val chatState: ChatStateController,
    private val chatDatastore: ChatDatastore
) {

    @SuppressLint("BinaryOperationInTimber")
    fun handleChatEnded(chatEndedNotification: ChatNotification.BeaconChatEndedNotification) {
        val chatId = chatEndedNotification.chatId
        if (chatId != chatDatastore.chatId) {
            Timber.d(
                "Ignoring ChatEnded push message for chat $chatId: Not for active chat"
            )
            // Returning here leaves chat state untouched for pushes about other chats.
            return
        }

        if (foregroundMonitor.inForeground) {
            Timber.d(
                "Ignoring ChatEnded push message for chat $chatId: Chat is in foreground"
            )
        } else {
            notificationDisplayer.showChatEndedNotification(chatEndedNotification)
        }

        // Runs whether or not a notification was shown, so chat state is updated while the screen
        // is in the foreground too.
        chatState.showChatFinished(ChatStateController.EndReason.AGENT_END_CHAT)
    }
}
