/*
 * Uploads the events that were queued until a chat existed. syncCustomer loads the customer user
 * and, if one is found, gives each waiting event that customer as its author. It then maps the
 * event together with the customer into its API form and sends it, logging how many events were
 * handled.
 */
package app.chat2

import chat.ChatEventRepository
import chat.ChatMapper
import chat.UserRepository
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.local.db.UserDB
import timber.log.Timber

class ChatEventUploader(
    private val chatEventRepository: ChatEventRepository,
    private val chatUserRepository: UserRepository,
    private val mapper: ChatMapper
) {

    suspend fun syncCustomer(customerId: Long) {
        val customerDB = chatUserRepository.loadUser(customerId)
        // If no user is stored for the id, the sync ends without touching any queued events.
        uploadQueuedEvents(customerDB ?: return)
    }

    private suspend fun uploadQueuedEvents(
        customerDB: UserDB
    ) {
        val dbEvents = chatEventRepository.loadEventsWaitingChat()

        dbEvents.forEach { eventDB ->
            chatEventRepository.setEventAuthor(eventDB.id, customerDB.id)

            val eventFull = ChatEventDao.EventFull(eventDB, customerDB)
            val eventApi = mapper.toEventApi(eventFull)

            chatEventRepository.sendEvent(eventApi)
        }
        Timber.d("Uploaded ${dbEvents.size} events now that chat has been created")
    }


}
