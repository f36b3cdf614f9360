/*
 * Validates an email, stores it in the datastore and echoes it into the chat as a local-only
 * message, returning success or an invalid-address result.
 */
package app.chat2

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import app.util.isValidEmail

class EmailSubmitUseCase(
    private val beaconDatastore: BeaconDatastore,
    private val sendChatMessageUseCase: ChatMessageSender,
) {
    suspend fun submitEmail(email: String): EmailSubmitResult {
        // An invalid address returns early, so neither the stored email nor the chat changes.
        if (!email.isValidEmail()) {
            return EmailSubmitResult.InvalidEmail
        }

        beaconDatastore.email = email
        sendChatMessageUseCase.sendMessage(
            message = email,
            messageStatus = ChatEventStatus.LOCAL_ONLY,
        )
        return EmailSubmitResult.Success
    }

    sealed class EmailSubmitResult {
        object Success : EmailSubmitResult()
        object InvalidEmail : EmailSubmitResult()
    }
}
