/*
 * Fetches all chat events and stores each one written by someone other than the current customer
 * with status RECEIVED. isAgentMessage acts as the filter. ChatApiThrowable reaches the caller,
 * and any other failure goes to the error handler.
 */
package app.chat2

import chat.ChatEventRepository
import chat.ChatRepository
import com.melvinia.beacon.internal.data.remote.chat.ChatApiThrowable
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

class ChatEventProcessor(
    private val chatRepository: ChatRepository,
    private val eventRepository: ChatEventRepository,
    private val chatErrorHandler: ChatErrorHandler,
) {
    suspend fun processReceivedEvents() {
        try {
            val events = eventRepository.fetchAllChatEvents()
            val customer = chatRepository.getCustomerDb()
            events
                .filter { isAgentMessage(it, customer?.id) }
                .forEach { eventRepository.submitEvent(it, ChatEventStatus.RECEIVED) }
        } catch (e: ChatApiThrowable) {
            // This clause must come before the Throwable catch, or ChatApiThrowable would be
            // swallowed by the error handler.
            throw e
        } catch (e: Throwable) {
            chatErrorHandler.handleError(e)
        }
    }

    /**
     * An event counts only if its type is message, it is not anonymous, and its author id differs
     * from customerId. With no stored customer (null), an event with a non-null author id passes.
     * An event with no author fails, since null != null is false.
     */
    fun isAgentMessage(event: ChatEventApi, customerId: Long?): Boolean {
        return event.type == ChatEventType.message &&
            !event.isAuthorAnonymous &&
            event.author?.id != customerId
    }
}
