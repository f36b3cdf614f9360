/*
 * Fetches a chat event by id and stores it locally as received. This happens only when the id is
 * not stored yet and the author is an agent. If an agent typing indicator event is stored, the
 * fetched event goes through the repository's typing-replacement call instead of a plain store.
 */
package app.chat.sync

import app.chat.sync.AgentTypingUseCase.Companion.AGENT_IS_TYPING_EVENT_ID
import chat.ChatEventRepository
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus

class AgentEventProcessor(
    private val eventRepository: ChatEventRepository,
    private val chatApiClient: ChatApiClient
) {

    suspend fun processIncomingEvent(id: String) {
        // Checked before the network call, so an id that is already stored costs no request.
        if (!isEventNew(id)) return
        val response = chatApiClient.getChatEvent(id)
        if (!response.isAuthorAnAgent()) return

        if (hasTypingEvent()) {
            eventRepository.replaceTypingEvent(response, ChatEventStatus.RECEIVED, AGENT_IS_TYPING_EVENT_ID)
        } else {
            eventRepository.storeEvent(response, ChatEventStatus.RECEIVED)
        }
    }

    private suspend fun hasTypingEvent(): Boolean {
        return eventRepository.hasEvent(AGENT_IS_TYPING_EVENT_ID)
    }

    private suspend fun isEventNew(eventId: String) = !eventRepository.hasEvent(eventId)

}
