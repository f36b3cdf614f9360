/*
 * Adds a local system notice to the chat by wrapping the text in a lineItem event authored by the
 * fixed system user.
 */
package app.chat2

import chat.ChatEventRepository
import chat.KeyProvider
import com.melvinia.beacon.internal.data.local.db.DefaultUsers
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

class SystemMessageSender(
    private val chatIdGenerator: KeyProvider,
    private val chatEventRepository: ChatEventRepository,
) {
    internal suspend fun sendSystemMessage(message: String) {
        val systemMessage = ChatEventApi(
            id = chatIdGenerator.key,
            type = ChatEventType.lineItem,
            body = message,
            author = DefaultUsers.SYSTEM_AUTHOR_API,
        )

        // The event is stored with status RECEIVED, not TO_UPLOAD like outgoing attachments, and
        // goes through storeEvent rather than submitEvent.
        chatEventRepository.storeEvent(
            systemMessage,
            ChatEventStatus.RECEIVED
        )
    }
}
