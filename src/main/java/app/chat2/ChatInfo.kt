package app.chat2

import app.chat.model.AuthorUi
import com.melvinia.beacon.internal.domain.model.BeaconAgent

/**
 * What the chat screen opens on.
 */
object ChatInfo {
    sealed class ChatUiState {
        /** A chat with an assigned agent is going on: the composer, with attachments if allowed. */
        data class ContactForm(val allowAttachments: Boolean, val agent: AuthorUi) : ChatUiState()

        /** No chat is going on: the agents who may answer. */
        data class AgentList(val agents: List<BeaconAgent>) : ChatUiState()
    }
}
