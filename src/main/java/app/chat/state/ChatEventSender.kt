/*
 * Turns labels from BeaconLabels into chat message events authored by a built-in system agent, and
 * keeps them in the repository with LOCAL_ONLY status. Each send method picks one label and passes
 * it to sendMessageEvent, which builds the event and decides how to store it. If the repository
 * already holds the help-bot typing event, the message takes that event's place; otherwise it is
 * stored as a new event.
 */
package app.chat.state

import app.beacon.support.BeaconLabels
import chat.ChatEventRepository
import chat.KeyProvider
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.melvinia.common.utils.initials

class ChatEventSender(
    private val chatEventRepository: ChatEventRepository,
    private val stringResolver: BeaconLabels,
    private val chatIdGenerator: KeyProvider
) {

    /**
     * Builds a new UserApi on every call, with fixed id 1, the system author type, the chatbot
     * name and initials derived from that same name.
     */
    fun createSystemAgent(): UserApi {
        val agent = UserApi(
            1,
            AuthorType.system,
            stringResolver.chatbotName,
            stringResolver.chatbotName.initials(),
            ""
        )

        return agent
    }

    suspend fun sendGreeting() {
        sendMessageEvent(stringResolver.chatbotConfirmationMessage)
    }

    suspend fun sendNamedGreeting(name: String) {
        sendMessageEvent(stringResolver.chatbotAgentDisconnectedMessage(name))
    }

    suspend fun sendMissingEmailPrompt() {
        sendMessageEvent(stringResolver.chatbotGenericError)
    }

    /**
     * The event key is read from the KeyProvider once for each event.
     */
    suspend fun sendMessageEvent(message: String) {
        val event = ChatEventApi(
            chatIdGenerator.key,
            ChatEventType.message,
            message,
            author = createSystemAgent()
        )
        // Checks for the typing event before storing, so the message can take the place of the
        // typing indicator instead of appearing beside it.
        if (isHelpBotTyping()) {
            chatEventRepository.replaceTypingEvent(event, ChatEventStatus.LOCAL_ONLY, "HELP_BOT_IS_TYPING_EVENT_ID")
        } else {
            chatEventRepository.storeEvent(event, ChatEventStatus.LOCAL_ONLY)
        }
    }

    suspend fun sendReminder() {
        sendMessageEvent(stringResolver.chatbotGreet)
    }

    suspend fun sendClosingMessage() {
        sendMessageEvent(stringResolver.chatbotInactivityPrompt)
    }

    suspend fun sendFollowUp() {
        sendMessageEvent(stringResolver.emailValidationLabel)
    }

    /**
     * This literal ID must match the one passed to replaceTypingEvent in sendMessageEvent, or
     * replacement would never happen.
     */
    suspend fun isHelpBotTyping(): Boolean {
        return chatEventRepository.hasEvent("HELP_BOT_IS_TYPING_EVENT_ID")
    }

    suspend fun sendBotMessage() {
        sendMessageEvent(stringResolver.chatbotPromptEmail)
    }
}
