/*
 * Sends the user's typing state over the realtime service using the repository's customer API, and
 * silently skips it until presence channels are ready.
 */
package app.chat2

import com.melvinia.beacon.internal.data.realtime.pusher.PusherService
import chat.ChatRepository

class TypingIndicatorSender(
    private val chatRepository: ChatRepository,
    private val pusherService: PusherService,
) {
    suspend fun sendTypingStatus(isTyping: Boolean) {
        if (pusherService.isPresenceChannelsReady) {
            pusherService.sendUserTyping(chatRepository.getCustomerApi(), isTyping)
        }
    }
}
