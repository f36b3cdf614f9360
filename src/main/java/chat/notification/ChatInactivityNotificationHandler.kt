/*
 * Shows an inactivity notification only for the active chat while its screen is in the background;
 * otherwise it just logs, without touching chat state.
 */
package chat.notification

import android.annotation.SuppressLint
import beacon.notifications.ChatNotification
import chat.ChatDatastore
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivityForegroundStatusMonitor
import notification2.ChatNotifier
import timber.log.Timber

/**
 * Handler for ChatInactivityNotification messages.
 */
internal class ChatInactivityNotificationHandler(
    private val notificationDisplayer: ChatNotifier,
    private val foregroundMonitor: ChatActivityForegroundStatusMonitor,
    private val chatDatastore: ChatDatastore
) {

    /**
     * The suppression covers the string concatenation in the log message below.
     */
    @SuppressLint("BinaryOperationInTimber")
    fun handleChatInactivity(notification: ChatNotification.BeaconChatInactivityNotification) {
        if (shouldNotifyForChat(notification.chatId)) {
            notificationDisplayer.showInactivityNotification(notification)
        } else {
            Timber.d(
                "Ignoring ChatInactivity push message for chat ${notification.chatId} is in foreground" +
                    " or for different chat"
            )
        }
    }

    private fun shouldNotifyForChat(chatId: String): Boolean {
        // Both conditions must hold; e.g. a matching chat id with the screen in the foreground
        // yields false and only a log line.
        return chatId == chatDatastore.chatId && !foregroundMonitor.inForeground
    }
}
