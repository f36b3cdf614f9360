/*
 * Defines the JSON shapes exchanged with the chat service and the one exception type the HTTP chat
 * client throws. Most fields have defaults, so a value can be built from an id, timestamps and,
 * for a chat, its customer. ChatEventApi derives two author checks from its nullable author.
 */
package com.melvinia.beacon.internal.data.remote.chat

import android.net.Uri

enum class AuthorType { customer, agent, system }

data class UserApi(
    val id: Long? = null,
    val type: AuthorType = AuthorType.customer,
    val displayName: String? = null,
    val initials: String? = null,
    val photo: String? = null
)

data class ChatEnvelopeApi(
    val id: String,
    val createdAt: String,
    val updatedAt: String? = null,
    val status: String = "",
    val endedAt: String? = null,
    val customer: UserApi,
    val pusher: List<String> = emptyList(),
    val agent: UserApi? = null
)

enum class ChatEventStatus {
    RECEIVED, FAILED, TO_UPLOAD, LOCAL_ONLY, SENT, WAITING_CHAT_CREATION, SUBJECT
}

enum class ChatEventType { message, isTypingMessage, lineItem, attachment, unfurledMedia }

enum class ChatAttachmentStatus { Finished, Downloading, Failed }

/**
 * Thumbnail urls of an image attachment; large falls back to the original.
 */
data class ThumbnailUrl(
    val original: String = "",
    val large: String? = null
)

/**
 * localUri is marked transient, so JSON converters skip it. Its null default lets an attachment
 * still be built from JSON. Only uploads read it.
 */
data class ChatAttachmentApi(
    val id: String,
    val name: String = "",
    val url: String = "",
    val size: Long = 0,
    val mime: String = "",
    val thumbnailUrl: ThumbnailUrl? = null,
    @Transient val localUri: Uri? = null,
    val attachmentStatus: ChatAttachmentStatus? = null
)

data class UnfurledMediaApi(
    val url: String,
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val mime: String? = null,
    val html: String? = null
)

data class ChatEventApi(
    val id: String,
    val type: ChatEventType = ChatEventType.message,
    val body: String? = null,
    val author: UserApi? = null,
    val createdAt: String? = null,
    val attachments: List<ChatAttachmentApi>? = null,
    val unfurledMedia: List<UnfurledMediaApi>? = null
) {
    /**
     * An author without a remote id exists only on this device.
     */
    val isAuthorAnonymous: Boolean
        get() = author?.id == null

    /**
     * False when the author is null.
     */
    fun isAuthorAnAgent() = author?.type == AuthorType.agent
}

/**
 * The snake_case name matches the channel_data key of a Pusher channel authorization.
 */
data class RealtimeChannelDataApi(val auth: String? = null, val channel_data: String? = null)

data class RealtimeChannelApi(val status: Int, val data: RealtimeChannelDataApi? = null)

/**
 * A failed chat call; code is the HTTP status when the server answered.
 */
class ChatApiThrowable(message: String?, val code: Int? = null, cause: Throwable? = null) :
    Exception(message, cause)
