/*
 * Converts chat events, envelopes, users, attachments and unfurled link previews between their
 * network, database and UI forms, and turns one stored event into the rows a chat list shows.
 * Network models go into database rows, and stored EventFull aggregates go back into network
 * models, with author ids resolved by UserIdResolver in both directions. To build rows, the event
 * is read with its previous and next neighbours, which decide the grouping flags. The mapper keeps
 * no state between calls, so its methods can be called in any order.
 */
package chat

import com.melvinia.beacon.internal.data.extensions.formatToApi
import com.melvinia.beacon.internal.data.extensions.parseToOffsetDateTime
import com.melvinia.beacon.internal.data.local.db.AttachmentDB
import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDB
import com.melvinia.beacon.internal.data.local.db.ChatEventDB
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.local.db.ChatEventDao.EventFull
import com.melvinia.beacon.internal.data.local.db.UnfurledMediaDB
import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.ThumbnailUrl
import com.melvinia.beacon.internal.data.remote.chat.UnfurledMediaApi
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.melvinia.beacon.internal.presentation.extensions.isImage
import user.UserIdResolver
import app.chat.model.AuthorUi
import app.chat.model.ChatEvent
import app.chat.model.ChatEventUi
import app.chat.model.ChatMediaUi
import app.chat.model.ChatUnfurledMediaUi

/**
 * Maps between the chat API models, the database models and the UI models.
 */
class ChatMapper {

    /**
     * The status comes from the caller, not from the network event. The createdAt string is parsed
     * into an offset date-time, and authorId stays null when the event has no author.
     */
    fun toEventDb(event: ChatEventApi, status: ChatEventStatus) = ChatEventDB(
        id = event.id,
        body = event.body,
        createdAt = parseToOffsetDateTime(event.createdAt),
        status = status,
        type = event.type,
        authorId = event.author?.let { UserIdResolver.toDbId(it) }
    )

    /**
     * lastSeenEventId always starts as null, and updatedAt is parsed only when present. Pusher
     * index 0 is the channel name and index 1 is the name, so the list needs at least two entries
     * or the indexing throws.
     */
    fun toEnvelopeDb(chatEnvelopeApi: ChatEnvelopeApi) = ChatEnvelopeDB(
        id = chatEnvelopeApi.id,
        customerId = UserIdResolver.toDbId(chatEnvelopeApi.customer),
        agentId = chatEnvelopeApi.agent?.id,
        lastSeenEventId = null,
        lastEventCreatedAt = parseToOffsetDateTime(chatEnvelopeApi.createdAt),
        lastEventUpdatedAt = chatEnvelopeApi.updatedAt?.let { parseToOffsetDateTime(it) },
        name = chatEnvelopeApi.pusher[1],
        pusherChannelName = chatEnvelopeApi.pusher[0]
    )

    /**
     * A null body is sent as an empty string. The author is mapped with excludeLocalOnlyUsers set
     * to true, so an author that exists only locally becomes a null author.
     */
    fun toEventApi(eventFull: ChatEventDao.EventFull): ChatEventApi =
        ChatEventApi(
            id = eventFull.event.id,
            type = eventFull.event.type,
            body = eventFull.event.body ?: "",
            createdAt = eventFull.event.createdAt.formatToApi(),
            author = toUserApi(eventFull.author, true),
            attachments = eventFull.attachments.map { toAttachmentApi(it) }
        )

    /**
     * Returns null only when the flag is set and the user has no remote id. With the flag off, a
     * local-only user is still returned with a null id.
     */
    fun toUserApi(user: UserDB, excludeLocalOnlyUsers: Boolean): UserApi? {
        val id = UserIdResolver.toApiId(user)
        // A user without a remote id only exists locally
        if (excludeLocalOnlyUsers && id == null) {
            return null
        }
        return UserApi(
            id = id,
            type = user.type,
            displayName = user.displayName,
            initials = user.initials,
            photo = user.photo
        )
    }

    /**
     * Missing text fields fall back to empty strings and a missing size falls back to 1. The
     * stored thumbnail goes into the original slot of ThumbnailUrl.
     */
    fun toAttachmentApi(attachmentDB: AttachmentDB) =
        ChatAttachmentApi(
            id = attachmentDB.id,
            name = attachmentDB.name ?: "",
            url = attachmentDB.url ?: "",
            size = attachmentDB.size ?: 1,
            mime = attachmentDB.mime ?: "",
            thumbnailUrl = ThumbnailUrl(
                original = attachmentDB.thumbnailUrl ?: ""
            ),
            localUri = attachmentDB.localUri,
            attachmentStatus = attachmentDB.status
        )

    /**
     * Only the large thumbnail variant is stored, so it comes back as the original through
     * toAttachmentApi. A null thumbnailUrl is stored as null.
     */
    fun toAttachmentDb(eventId: String, attachmentApi: ChatAttachmentApi) =
        AttachmentDB(
            id = attachmentApi.id,
            eventId = eventId,
            url = attachmentApi.url,
            name = attachmentApi.name,
            mime = attachmentApi.mime,
            size = attachmentApi.size,
            thumbnailUrl = attachmentApi.thumbnailUrl?.large,
            localUri = attachmentApi.localUri,
            status = attachmentApi.attachmentStatus
        )

    fun toUserDb(author: UserApi) =
        UserDB(
            id = UserIdResolver.toDbId(author),
            type = author.type,
            displayName = author.displayName,
            initials = author.initials,
            photo = author.photo
        )

    /**
     * Each preview row is keyed only by the eventId passed in, alongside the copied fields.
     */
    fun toUnfurledMediaDb(eventId: String, unfurledMediaApi: UnfurledMediaApi): UnfurledMediaDB =
        UnfurledMediaDB(
            eventId = eventId,
            url = unfurledMediaApi.url,
            type = unfurledMediaApi.type,
            title = unfurledMediaApi.title,
            description = unfurledMediaApi.description,
            thumbnailUrl = unfurledMediaApi.thumbnailUrl,
            mime = unfurledMediaApi.mime,
            html = unfurledMediaApi.html
        )

    /**
     * Rows come out in a fixed order: at most one text row, then the attachment rows, then the
     * preview rows. For example, a SENT event with body "hi", two attachments and one displayable
     * preview gives four rows.
     */
    fun buildItems(
        prev: EventFull?,
        next: EventFull?,
        eventFull: EventFull
    ): List<ChatEvent> {
        val items = mutableListOf<ChatEvent>()
        val event = eventFull.event

        // The author is never null here, so a missing neighbour always compares as a different
        // author.
        val isPrevAuthor = prev?.author == eventFull.author
        val isNextAuthor = next?.author == eventFull.author

        // Only the previous event's type is checked, not the current one's.
        val isLineItem = prev?.event?.type == ChatEventType.lineItem

        val authorUi: AuthorUi = toAuthorUi(eventFull.author)
        val hasBodyEvent = event.hasBody()

        val attachmentItems = buildAttachmentItems(
            eventFull = eventFull,
            status = event.status,
            author = authorUi,
            hasBody = hasBodyEvent,
            isPreviousMessageFromSameAuthor = isPrevAuthor,
            isNextMessageFromSameAuthor = isNextAuthor
        )
        val unfurledMediaItems = buildUnfurledMediaItems(
            eventFull = eventFull,
            status = event.status,
            author = authorUi
        )

        val isTypingMessage = event.type == ChatEventType.isTypingMessage
        // A typing indicator gets a text row even when its body is empty, in which case the body
        // shown is "".
        if (hasBodyEvent || isTypingMessage) {
            items.add(
                ChatEventUi(
                    eventId2 = event.id,
                    eventType2 = event.type,
                    eventStatus2 = event.status,
                    body = event.body ?: "",
                    createdAt = event.createdAt.formatToApi(),
                    isPreviousMessageFromSameAuthor = isPrevAuthor,
                    isNextMessageFromSameAuthor = isNextAuthor,
                    isPreviousMessageLineItem = isLineItem,
                    eventAuthor = authorUi,
                    isUpdatingATypingMessage2 = event.isUpdatingATypingEvent()
                )
            )
        }

        // apply appends to the list built above, which keeps the text row first.
        return items.apply {
            addAll(attachmentItems)
            addAll(unfurledMediaItems)
        }
    }

    /**
     * Attachments of an event whose status is not settled are mapped to null and then dropped, so
     * a pending event shows only its text.
     */
    private fun buildAttachmentItems(
        eventFull: EventFull,
        status: ChatEventStatus,
        author: AuthorUi,
        hasBody: Boolean,
        isPreviousMessageFromSameAuthor: Boolean,
        isNextMessageFromSameAuthor: Boolean
    ): List<ChatMediaUi> =
        eventFull.attachments.mapIndexed { index, attachment ->
            val shouldDisplayAttachment = isSettledStatus(status)
            if (shouldDisplayAttachment) {
                val isFirstAttachmentOfTheEvent = index == 0
                // An attachment stands alone only when it is the first one, the event has no body
                // and the previous event is by another author. For example, with a different
                // previous author and no body, index 0 gets a false previous-author flag and index
                // 1 gets true.
                val isStandAloneMedia = !isPreviousMessageFromSameAuthor && !hasBody &&
                        isFirstAttachmentOfTheEvent
                buildAttachmentItem(
                    eventId = eventFull.event.id,
                    status = status,
                    authorUi = author,
                    attachmentDB = attachment,
                    isPreviousMessageFromSameAuthor = !isStandAloneMedia,
                    isNextMessageFromSameAuthor = isNextMessageFromSameAuthor
                )
            } else null
        }.filterNotNull()

    /**
     * Previews are not gated on a settled status the way attachments are; only isDisplayableMedia
     * filters them.
     */
    private fun buildUnfurledMediaItems(
        eventFull: EventFull,
        status: ChatEventStatus,
        author: AuthorUi
    ) = eventFull.unfurledMedia
        .filter { it.isDisplayableMedia() }
        .map { unfurledMedia ->
            buildUnfurledMediaItem(
                eventId = eventFull.event.id,
                status = status,
                authorUi = author,
                unfurledMediaDB = unfurledMedia
            )
        }

    /**
     * A null attachment status is shown as Finished, and isFromUnfurling is always false for real
     * attachments.
     */
    fun buildAttachmentItem(
        eventId: String,
        status: ChatEventStatus,
        authorUi: AuthorUi, attachmentDB: AttachmentDB,
        isPreviousMessageFromSameAuthor: Boolean,
        isNextMessageFromSameAuthor: Boolean
    ) = ChatMediaUi(
        attachmentId = attachmentDB.id,
        parentEventId = eventId,
        mediaStatus = status,
        attachmentAuthorUi = authorUi,
        name = attachmentDB.name ?: "",
        url = attachmentDB.url ?: "",
        size = attachmentDB.size ?: 1,
        mime = attachmentDB.mime ?: "",
        thumbnail_url = attachmentDB.thumbnailUrl,
        attachmentIsPreviousMessageFromSameAuthor = isPreviousMessageFromSameAuthor,
        attachmentIsNextMessageFromSameAuthor = isNextMessageFromSameAuthor,
        localUri = attachmentDB.localUri,
        attachmentStatus = attachmentDB.status ?: ChatAttachmentStatus.Finished,
        isFromUnfurling = false
    )

    /**
     * An image preview with no description becomes a media row like an attachment, and any other
     * preview becomes a link card. The previews that reach this point through
     * buildUnfurledMediaItems have a null or non-empty description.
     */
    fun buildUnfurledMediaItem(
        eventId: String,
        status: ChatEventStatus,
        authorUi: AuthorUi,
        unfurledMediaDB: UnfurledMediaDB
    ): ChatEvent = unfurledMediaDB.run {
        // A null mime becomes "", which then goes through the isImage check.
        val mime = mime ?: ""
        val isImageWithoutDescription = isImageWithoutDescription(
            mime = mime,
            description = description
        )
        if (isImageWithoutDescription) {
            buildImageItem(
                eventId = eventId,
                mime = mime,
                status = status,
                authorUi = authorUi,
                unfurledMediaDB = unfurledMediaDB
            )
        } else {
            buildLinkItem(
                mime = mime,
                status = status,
                authorUi = authorUi,
                unfurledMediaDB = unfurledMediaDB
            )
        }
    }

    /**
     * The link row's id comes from UnfurledMediaDB.id(), and each missing text field becomes "".
     */
    private fun buildLinkItem(
        mime: String,
        status: ChatEventStatus,
        authorUi: AuthorUi,
        unfurledMediaDB: UnfurledMediaDB
    ) = ChatUnfurledMediaUi(
        unfurledMediaId = unfurledMediaDB.id(),
        unfurledMediaStatus = status,
        unfurledMediaAuthorUi = authorUi,
        url = unfurledMediaDB.url,
        unfurlMediaType = unfurledMediaDB.type ?: "",
        title = unfurledMediaDB.title ?: "",
        description = unfurledMediaDB.description ?: "",
        thumbnailUrl = unfurledMediaDB.thumbnailUrl ?: "",
        mime = mime,
        html = unfurledMediaDB.html ?: ""
    )

    /**
     * A preview image is always marked as grouped with the previous row. It has size 1 and no
     * local uri, and the next-author flag and attachment status are left to ChatMediaUi's
     * defaults.
     */
    private fun buildImageItem(
        eventId: String,
        mime: String,
        status: ChatEventStatus,
        authorUi: AuthorUi,
        unfurledMediaDB: UnfurledMediaDB
    ) = ChatMediaUi(
        attachmentId = unfurledMediaDB.id(),
        parentEventId = eventId,
        name = unfurledMediaDB.title ?: "",
        url = unfurledMediaDB.url,
        size = 1,
        mime = mime,
        thumbnail_url = unfurledMediaDB.thumbnailUrl,
        mediaStatus = status,
        attachmentAuthorUi = authorUi,
        localUri = null,
        attachmentIsPreviousMessageFromSameAuthor = true,
        isFromUnfurling = true
    )

    /**
     * Converts a [UserDB] into an [AuthorUi].
     */
    fun toAuthorUi(user: UserDB) =
        AuthorUi(
            authorId = user.id,
            authorType = user.type,
            displayName = user.displayName,
            initials = user.initials,
            photo = user.photo
        )

    /**
     * Converts a [UserApi] into an [AuthorUi].
     */
    fun toAuthorUiFromApi(user: UserApi) =
        AuthorUi(
            authorId = user.id,
            authorType = user.type,
            displayName = user.displayName,
            initials = user.initials,
            photo = user.photo
        )

    /**
     * RECEIVED, SENT and FAILED count as settled. Any other status hides the event's attachments.
     */
    private fun isSettledStatus(status: ChatEventStatus): Boolean =
        status == ChatEventStatus.RECEIVED ||
            status == ChatEventStatus.SENT ||
            status == ChatEventStatus.FAILED

    /**
     * An empty string counts as no body, the same as null.
     */
    private fun ChatEventDB.hasBody() = !body.isNullOrEmpty()

    /**
     * When a description is present, it alone decides. For example, an image mime with description
     * "" is hidden at the description check before the image check is reached. Only a null
     * description lets an image through, and a null mime always hides the preview.
     */
    private fun UnfurledMediaDB.isDisplayableMedia() =
        when {
            mime == null -> false
            description != null -> description.isNotEmpty()
            mime.isImage() -> true
            else -> false
        }

    /**
     * Returns true for image mime types that have no description.
     */
    private fun isImageWithoutDescription(
        mime: String,
        description: String?
    ) = mime.isImage() && description.isNullOrEmpty()

    companion object
}
