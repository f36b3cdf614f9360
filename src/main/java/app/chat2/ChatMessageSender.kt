/*
 * sendMessage drops blank text and chooses the status. It then builds a message event with a
 * key-provider id, the trimmed text and the current customer as author, and submits it. Any
 * failure from submitting goes to the chat error handler instead of escaping from this call.
 */
package app.chat2

import chat.ChatDatastore
import chat.ChatEventRepository
import chat.ChatRepository
import chat.KeyProvider
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import timber.log.Timber

/**
 * Builds a chat message event and submits it to the chat event repository.
 */
class ChatMessageSender(
    private val chatIdGenerator: KeyProvider,
    private val chatDatastore: ChatDatastore,
    private val chatEventRepository: ChatEventRepository,
    private val chatRepository: ChatRepository,
    private val chatErrorHandler: ChatErrorHandler
) {

    suspend fun sendMessage(
        message: String,
        messageStatus: ChatEventStatus = ChatEventStatus.TO_UPLOAD
    ) {
        // isBlank also rejects whitespace-only text, which the trim below would otherwise turn
        // into an empty body.
        if (message.isBlank()) {
            Timber.w("Message is empty. Chat event not sent!")
            return
        }

        val chatId = chatIdGenerator.key
        // Example: TO_UPLOAD with an empty stored chat id becomes WAITING_CHAT_CREATION. Any other
        // status, or TO_UPLOAD once a chat id exists, is used unchanged.
        val status = if (needsChatCreation(messageStatus)) {
            ChatEventStatus.WAITING_CHAT_CREATION
        } else {
            messageStatus
        }

        val eventApi = ChatEventApi(
            id = chatId,
            type = ChatEventType.message,
            body = message.trim(),
            author = chatRepository.getCustomerApi()
        )

        try {
            chatEventRepository.submitEvent(
                event = eventApi,
                status = status
            )
        } catch (t: Throwable) {
            // Every Throwable from the submit is passed to handleChatMissingOrIgnore rather than
            // being rethrown here.
            chatErrorHandler.handleChatMissingOrIgnore(t)
        }
    }

    // An event meant for upload has to wait while no chat id exists yet
    fun needsChatCreation(
        messageStatus: ChatEventStatus
    ): Boolean {
        return messageStatus == ChatEventStatus.TO_UPLOAD && chatDatastore.chatId.isEmpty()
    }

}
