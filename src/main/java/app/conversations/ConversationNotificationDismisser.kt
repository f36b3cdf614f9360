/*
 * Cancels the notification shown for a conversation, and ignores blank ids.
 */
package app.conversations

import notification2.ConversationNotifier

internal class ConversationNotificationDismisser(
    private val conversationNotificationDisplayer: ConversationNotifier
) {
    fun dismissNotification(conversationId: String) {
        if (conversationId.isNotBlank()) {
            conversationNotificationDisplayer.cancelConversationNotification(conversationId)
        }
    }
}
