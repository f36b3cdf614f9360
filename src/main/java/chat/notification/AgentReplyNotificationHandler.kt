/*
 * Handles an agent reply push: when it belongs to the chat stored in ChatDatastore, the referenced
 * event is fetched into the repository if absent, and a system notification is shown only while
 * the chat screen is not in the foreground. Pushes for other chats are logged and dropped.
 */
package chat.notification

import android.annotation.SuppressLint
import beacon.notifications.ChatNotification
import chat.ChatDatastore
import chat.ChatEventRepository
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivityForegroundStatusMonitor
import notification2.ChatNotifier
import timber.log.Timber

/**
 * Handler for AgentReplyNotification messages.
 */
internal class AgentReplyNotificationHandler(
    private val notificationDisplayer: ChatNotifier,
    private val eventRepository: ChatEventRepository,
    private val foregroundMonitor: ChatActivityForegroundStatusMonitor,
    private val chatDatastore: ChatDatastore
) {

    suspend fun handleReply(chatReplyNotification: ChatNotification.BeaconChatReplyNotification) {
        if (!isActiveChat(chatReplyNotification.chatId)) {
            Timber.d(
                "Ignoring AgentReply push message has it's not for the active chat"
            )
        } else {
            // The fetch runs first and catches its own errors, so the notification step is reached
            // even if storing the event fails.
            addEventFromPush(chatReplyNotification.eventId)
            displayReplyNotification(chatReplyNotification)
        }
    }

    private suspend fun addEventFromPush(eventId: String) {
        try {
            // Skips fetching when the event is already stored, so repeated pushes for one eventId
            // do not refetch it.
            if (!eventRepository.hasEvent(eventId)) {
                eventRepository.fetchChatEvent(eventId)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Could not add new event $eventId from push to DB")
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun displayReplyNotification(chatReplyNotification: ChatNotification.BeaconChatReplyNotification) {
        if (foregroundMonitor.inForeground) {
            Timber.d(
                "Ignoring push message with eventId: ${chatReplyNotification.eventId} as chat is in foreground"
            )
        } else {
            notificationDisplayer.showChatReplyNotification(chatReplyNotification)
        }
    }

    /**
     * Plain equality with the datastore's chat id, read fresh on each call.
     */
    private fun isActiveChat(chatId: String) = chatId == chatDatastore.chatId
}
