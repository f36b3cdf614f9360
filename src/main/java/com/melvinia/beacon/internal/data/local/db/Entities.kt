/*
 * Plain rows of the chat tables as the DAOs read and write them, plus built-in authors that stand
 * in before the server names a user. Local authors use the negative ids in LocalUserIds, so they
 * can sit in the user table beside server users without clashing.
 */
package com.melvinia.beacon.internal.data.local.db

import android.net.Uri
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import org.threeten.bp.OffsetDateTime

/**
 * authorId is null for events that have no author; the DAO then attaches the system user.
 */
data class ChatEventDB(
    val id: String,
    val body: String?,
    val createdAt: OffsetDateTime,
    val status: ChatEventStatus,
    val type: ChatEventType,
    val authorId: Long?,
    val replacedTypingEvent: Boolean = false
) {
    /**
     * True when this row took the place of a typing indicator instead of being inserted.
     */
    fun isUpdatingATypingEvent() = replacedTypingEvent
}

data class UserDB(
    val id: Long,
    val type: AuthorType,
    val displayName: String?,
    val initials: String?,
    val photo: String?
)

/**
 * Every field except id and eventId may be null, matching the nullable columns of the attachment
 * table.
 */
data class AttachmentDB(
    val id: String,
    val eventId: String,
    val url: String?,
    val name: String?,
    val mime: String?,
    val size: Long?,
    val thumbnailUrl: String?,
    val localUri: Uri?,
    val status: ChatAttachmentStatus?
)

/**
 * Has no id field; the table key comes from id(). For example, event "e1" with url "u" gives
 * "e1|u".
 */
data class UnfurledMediaDB(
    val eventId: String,
    val url: String,
    val type: String?,
    val title: String?,
    val description: String?,
    val thumbnailUrl: String?,
    val mime: String?,
    val html: String?
) {
    /**
     * One row per url of an event.
     */
    fun id() = "$eventId|$url"
}

data class ChatEnvelopeDB(
    val id: String,
    val customerId: Long,
    val agentId: Long?,
    val lastSeenEventId: String?,
    val lastEventCreatedAt: OffsetDateTime,
    val lastEventUpdatedAt: OffsetDateTime?,
    val name: String,
    val pusherChannelName: String,
    val endedAt: OffsetDateTime? = null
) {
    /**
     * A chat counts as ended once any end time is stored.
     */
    val isEnded: Boolean
        get() = endedAt != null
}

/**
 * Authors that exist before the server has named them.
 */
object DefaultUsers {
    /**
     * The API authors have a null id, while the DB customer uses LocalUserIds.CUSTOMER, which is
     * -1.
     */
    @JvmField
    val SYSTEM_AUTHOR_API = UserApi(id = null, type = AuthorType.system, displayName = "", initials = "", photo = "")

    @JvmField
    val PLACEHOLDER_CUSTOMER_API = UserApi(id = null, type = AuthorType.customer, displayName = "", initials = "", photo = "")

    @JvmField
    val PLACEHOLDER_CUSTOMER_DB = UserDB(
        id = LocalUserIds.CUSTOMER, type = AuthorType.customer, displayName = "", initials = "", photo = ""
    )
}

/**
 * Database ids of the users that have no remote id; remote ids are never negative.
 */
object LocalUserIds {
    const val CUSTOMER = -1L
    const val AGENT = -2L
    const val SYSTEM = -3L
}
