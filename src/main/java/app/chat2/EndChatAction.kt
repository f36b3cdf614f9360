/*
 * Ends a chat: shows the finished state locally, then asks the API to end it.
 */
package app.chat2

import app.chat.state.ChatStateController
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import timber.log.Timber

class EndChatAction(
    val chatState: ChatStateController,
    val chatApiClient: ChatApiClient
) {

    suspend fun endChatSafely() {
        chatState.showChatFinished(chooseEndReason())
        try {
            chatApiClient.endChat()
        } catch (e: Throwable) {
            Timber.i("Ignoring error ending chat via API: ${e.message}")
        }
    }

    /**
     * Reason depends on whether the chat has started.
     */
    fun chooseEndReason() =
        if (chatState.isChatStarted()) {
            ChatStateController.EndReason.USER_END_CHAT
        } else {
            ChatStateController.EndReason.USER_END_CHAT_UNASSIGNED
        }
}
