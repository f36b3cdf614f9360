/*
 * Holds the immutable, parcelable UI state of the chat screen: the latest update, events, agents,
 * assigned author and flags for attachments, chat creation, required email and rating. A nullable
 * end reason both records why the chat ended and marks it as ended.
 */
package app.chat

import android.os.Parcelable
import app.chat.model.AuthorUi
import app.chat.model.ChatEvent
import com.melvinia.common.mvi.MviError as RethrowableError
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import kotlinx.android.parcel.Parcelize

@Parcelize
internal data class ChatViewState(
    val chatViewStateUpdate: ChatViewStateUpdate,
    val events: List<ChatEvent> = emptyList(),
    val agents: List<BeaconAgent> = emptyList(),
    val assignedAgent: AuthorUi? = null,
    val enableAttachments: Boolean = false,
    val isCreatingChat: Boolean = false,
    val emailRequired: Boolean = false,
    val isRatingChat: Boolean = false,
    val chatEndedReason: ChatEndedReason? = null
) : Parcelable {

    /**
     * Set once at construction from the end reason, and copies made with copy() recompute it;
     * since it is not a constructor property, Parcelize does not write it but rebuilds it on
     * unparcelling.
     */
    val isChatEnded: Boolean = chatEndedReason != null

    sealed class ChatEndedReason : Parcelable {

        @Parcelize
        data class UserClosedChatNotInProgress(
            val fromBack: Boolean
        ) : ChatEndedReason()

        @Parcelize
        object ChatEndedDismissed : ChatEndedReason()

        @Parcelize
        object ChatEndedClosed : ChatEndedReason()

        @Parcelize
        data class Default(
            val showEmailTranscriptMessage: Boolean,
            val showViewConversationButton: Boolean,
        ) : ChatEndedReason()

        @Parcelize
        data class UnrecoverableError(override val exception: Throwable) : ChatEndedReason(),
            RethrowableError
    }

    companion object {
        val DEFAULT = ChatViewState(ChatViewStateUpdate.INITIAL)
    }
}
