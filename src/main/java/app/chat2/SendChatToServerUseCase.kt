/*
 * startChat reads the stored subject event, a key from the provider and the session attributes. It
 * forwards them, together with the timeline events and the optional device id, to the chat API
 * client and returns that client's envelope.
 */
package app.chat2

import chat.ChatEventRepository
import chat.KeyProvider
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi
import com.melvinia.beacon.internal.domain.model.TimelineEvent

/**
 * Starts a chat with the given timeline events, the body of the subject event and the session attributes.
 */
class SendChatToServerUseCase(
    private val chatApiClient: ChatApiClient,
    private val chatIdGenerator: KeyProvider,
    private val eventRepository: ChatEventRepository,
    private val beaconDatastore: BeaconDatastore
) {

    suspend fun startChat(
        events: List<TimelineEvent>,
        deviceIdToSubscribe: String?
    ): ChatEnvelopeApi {
        val subject = eventRepository.loadSubjectEvent()

        val chatId = chatIdGenerator.key
        // With no subject event, or one whose body is null, the chat starts with an empty message.
        val message = subject?.body ?: ""
        val sessionAttributes = beaconDatastore.sessionAttributes

        return chatApiClient.startChat(chatId, message, events, deviceIdToSubscribe, sessionAttributes)
    }
}
