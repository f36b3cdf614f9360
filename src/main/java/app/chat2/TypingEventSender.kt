/*
 * Keeps a "help bot is typing" system event in the local chat event store. setTyping stores the
 * event under a fixed id when typing starts and removes it by that id when typing stops. The fixed
 * id is what lets hasEvent and removeEvent find the event.
 */
package app.chat2

import chat.ChatEventRepository
import com.melvinia.beacon.internal.data.local.db.DefaultUsers
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

internal class TypingEventSender(
    private val chatEventRepository: ChatEventRepository
) {

    /**
     * Each call builds an event with the same constant id, an empty body and the system author.
     */
    fun createTypingEvent() = ChatEventApi(
        id = HELP_BOT_IS_TYPING_EVENT_ID,
        type = ChatEventType.isTypingMessage,
        body = "",
        author = DefaultUsers.SYSTEM_AUTHOR_API
    )

    suspend fun setTyping(isTyping: Boolean) {
        // The stored typing event is only checked while typing; an existing one is kept
        if (isTyping) {
            if (!chatEventRepository.hasEvent(HELP_BOT_IS_TYPING_EVENT_ID)) saveTypingEventLocally()
        } else {
            removeTypingEvent()
        }
    }

    suspend fun saveTypingEventLocally() {
        val event = createTypingEvent()
        // The event is stored with LOCAL_ONLY status.
        chatEventRepository.storeEvent(
            event, status = ChatEventStatus.LOCAL_ONLY
        )
    }

    /**
     * Removal uses only the constant id, so it needs no earlier reference to the stored event.
     */
    suspend fun removeTypingEvent() {
        chatEventRepository.removeEvent(HELP_BOT_IS_TYPING_EVENT_ID)
    }

    companion object {
        const val HELP_BOT_IS_TYPING_EVENT_ID = "HELP_BOT_IS_TYPING_EVENT_ID"
    }
}
