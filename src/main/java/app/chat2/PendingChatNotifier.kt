/*
 * Cancels the notification for the current chat id, and does nothing when the stored id is blank.
 */
package app.chat2

import chat.ChatDatastore
import notification2.ChatNotifier

class PendingChatNotifier(
    private val chatDatastore: ChatDatastore,
    private val chatNotificationDisplayer: ChatNotifier,
) {
    fun showPendingNotification() {
        val chatId = chatDatastore.chatId
        if (!chatId.isBlank()) {
            chatNotificationDisplayer.cancelChatNotification(chatId)
        }
    }
}
