/*
 * Base chat event carrying id, type, status and author, plus flags for whether neighbouring events
 * share the author and whether it updates a typing message; ChatEventUi extends it with body and
 * timestamp.
 */
package app.chat.model

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import java.io.Serializable

open class ChatEvent(
    val eventId: String,
    val eventType: ChatEventType,
    val eventStatus: ChatEventStatus,
    val author: AuthorUi,
    private val isUpdatingATypingMessage: Boolean = false,
    private val isPreviousFromSameAuthor: Boolean = false,
    private val isNextFromSameAuthor: Boolean = false
) : Serializable {

    /**
     * Compares only id, status, author id and the next-same-author flag; type, the
     * previous-same-author flag, the typing flag and the rest of the author are ignored, so
     * distinct instances can still count as equivalent.
     */
    open fun isEquivalentTo(other: ChatEvent): Boolean {
        return this.eventId == other.eventId &&
            this.eventStatus == other.eventStatus &&
            this.author.authorId == other.author.authorId &&
            other.isNextFromSameAuthor == this.isNextFromSameAuthor
    }

    fun isTypingMessage(): Boolean {
        return eventType == ChatEventType.isTypingMessage
    }

    fun isFollowedBySameAuthor(): Boolean {
        return isNextFromSameAuthor
    }

    fun isPrecededBySameAuthor(): Boolean {
        return isPreviousFromSameAuthor
    }

    fun isUpdatingTypingMessage() = isUpdatingATypingMessage
}
