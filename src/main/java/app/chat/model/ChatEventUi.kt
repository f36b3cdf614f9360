/*
 * Chat event with a message body and creation time, forwarding its id, type, status, author and
 * neighbour flags to ChatEvent while keeping its own private copies, which back value equality,
 * hashing and toString. It adds a flag for whether the previous item is a line item.
 */
package app.chat.model

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

/**
 * The parameters ending in 2 duplicate data that ChatEvent also exposes; equality reads these
 * copies, and both sides come from the same constructor arguments, so they cannot drift apart.
 */
class ChatEventUi(
    private val eventId2: String,
    private val eventType2: ChatEventType,
    private val eventStatus2: ChatEventStatus,
    val body: String,
    private val createdAt: String,
    private val isPreviousMessageFromSameAuthor: Boolean,
    private val isNextMessageFromSameAuthor: Boolean,
    private val isPreviousMessageLineItem: Boolean,
    private val eventAuthor: AuthorUi,
    private val isUpdatingATypingMessage2: Boolean,
) : ChatEvent(
    eventId2,
    eventType2,
    eventStatus2,
    eventAuthor,
    isUpdatingATypingMessage2,
    isPreviousMessageFromSameAuthor,
    isNextMessageFromSameAuthor,
) {

    /**
     * Checks every constructor value, including body, createdAt and the full author via
     * AuthorUi.equals, unlike isEquivalentTo, which skips body; so a body change alone makes two
     * events unequal but still equivalent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatEventUi) return false

        if (eventId2 != other.eventId2) return false
        if (eventType2 != other.eventType2) return false
        if (eventStatus2 != other.eventStatus2) return false
        if (body != other.body) return false
        if (createdAt != other.createdAt) return false
        if (isPreviousMessageFromSameAuthor != other.isPreviousMessageFromSameAuthor) return false
        if (isNextMessageFromSameAuthor != other.isNextMessageFromSameAuthor) return false
        if (isPreviousMessageLineItem != other.isPreviousMessageLineItem) return false
        if (eventAuthor != other.eventAuthor) return false
        if (isUpdatingATypingMessage2 != other.isUpdatingATypingMessage2) return false

        return true
    }

    /**
     * Each Boolean adds 1 or 0 after the multiply, e.g. a running 5 becomes 31*5+1=156 for a true
     * flag; the same fields as equals are covered, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = eventId2.hashCode()
        result = 31 * result + eventType2.hashCode()
        result = 31 * result + eventStatus2.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + if (isPreviousMessageFromSameAuthor) 1 else 0
        result = 31 * result + if (isNextMessageFromSameAuthor) 1 else 0
        result = 31 * result + if (isPreviousMessageLineItem) 1 else 0
        result = 31 * result + eventAuthor.hashCode()
        result = 31 * result + if (isUpdatingATypingMessage2) 1 else 0
        return result
    }

    /**
     * Same value as the inherited isFollowedBySameAuthor, since both read the one constructor
     * argument passed through.
     */
    fun hasNextSameAuthorEvent() = isNextMessageFromSameAuthor

    fun isPrecededByLineItem() = isPreviousMessageLineItem

    override fun toString(): String {
        return "ChatEventUi(" +
            "eventId=$eventId2, " +
            "eventType=$eventType2, " +
            "eventStatus=$eventStatus2, " +
            "body=$body, " +
            "createdAt=$createdAt, " +
            "eventIsPreviousMessageFromSameAuthor=$isPreviousMessageFromSameAuthor, " +
            "eventIsNextMessageFromSameAuthor=$isNextMessageFromSameAuthor, " +
            "isPreviousMessageLineItem=$isPreviousMessageLineItem, " +
            "eventAuthor=$eventAuthor, " +
            "eventIsUpdatingATypingMessage=$isUpdatingATypingMessage2" +
            ")"
    }
}
