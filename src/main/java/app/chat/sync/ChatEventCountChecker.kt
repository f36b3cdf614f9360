/*
 * Compares the server's message event count with the locally stored remote message count. It runs
 * full processing of received events only when the server reports more. A server count of zero or
 * below is treated as nothing to refresh.
 */
package app.chat.sync

import app.chat2.ChatEventProcessor
import chat.ChatEventRepository
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatApiThrowable
import timber.log.Timber

class ChatEventCountChecker (
    private val chatApiClient: ChatApiClient,
    private val eventsRepository: ChatEventRepository,
    private val refreshEventsUseCase: ChatEventProcessor,
) {

    @Throws(ChatApiThrowable::class)
    suspend fun refreshEventsIfStale() {
        val countAPI = chatApiClient.getMessageEventCount()
        val countDB = eventsRepository.countRemoteMessages()

        // For example, 12 on the server and 10 stored triggers a refresh, while 10 and 10 skips
        // it.
        if (countAPI <= 0L || countAPI <= countDB) {
            Timber.d("Event refresh not needed. CountAPI: $countAPI CountDB: $countDB")
            return
        } else {
            Timber.d("Event refreshing as CountAPI: $countAPI is more than CountDB: $countDB")
            refreshEventsUseCase.processReceivedEvents()
        }
    }
}
