/*
 * Keeps chat events in the local database in step with the chat server. Events from the server or
 * created locally are stored together with their author, attachments and unfurled media, and sent
 * when their status calls for it. Storing always comes before sending, so a failed send leaves a
 * row marked FAILED that resendEvent can rebuild and retry. Sending an event with attachments
 * uploads only its first attachment and replaces the temporary local event with the one the server
 * returns. Attachment and media writes update the parent event's last-modified value.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import com.melvinia.beacon.internal.data.local.db.AttachmentDao
import com.melvinia.beacon.internal.data.local.db.ChatEventDB
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.local.db.UnfurledMediaDao
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatApiThrowable
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.UnfurledMediaApi
import timber.log.Timber

class ChatEventRepository(
    private val api: ChatApiClient,
    private val datastore: ChatDatastore,
    private val eventDao: ChatEventDao,
    private val attachmentDao: AttachmentDao,
    private val unfurledMediaDao: UnfurledMediaDao,
    private val userRepository: UserRepository,
    private val mapper: ChatMapper
) {
    /**
     * Will return all the chats event and its author
     */
    val chatEvents: LiveData<List<ChatEventDao.EventFull>>
        get() = eventDao.observeChatEventsWithAuthor().distinctUntilChanged()

    /**
     * Overwrites the row identified by replaceId with the real event's id, body, time, type and
     * status, then saves its attachments; unlike storeEvent, unfurled media is not saved here.
     */
    suspend fun replaceTypingEvent(event: ChatEventApi, status: ChatEventStatus, replaceId: String) {
        mapper.toEventDb(event, status).let { db ->
            eventDao.updateIsTypingEvent(db.id, db.body, db.createdAt, db.type, db.status, replaceId)
        }
        saveAttachments(event)
    }

    /**
     * stores an event and sends it when its status needs uploading
     */
    suspend fun submitEvent(event: ChatEventApi, status: ChatEventStatus) {
        // The event is in the database with the given status before sendEvent changes that status
        // to SENT or FAILED.
        storeEvent(event, status)
        if (needsUpload(status)) {
            sendEvent(event)
        }
    }

    suspend fun setEventAuthor(eventId: String, authorId: Long) =
        eventDao.updateAuthor(eventId, authorId)

    suspend fun removeEvent(conversationId: String) =
        eventDao.deleteEvent(conversationId)

    suspend fun countRemoteMessages() =
        eventDao.countRemoteMessageEvents()

    suspend fun storeEvent(event: ChatEventApi, status: ChatEventStatus) {
        event.author?.let { userRepository.saveUser(it) }

        mapper.toEventDb(event, status)
            .let { eventDao.upsert(it) }

        // ignore typing message cannot have attachments or unfurled media
        if (event.type == ChatEventType.isTypingMessage)
            return

        saveAttachments(event)
        saveUnfurledMedia(event)
    }

    private suspend fun saveAttachments(event: ChatEventApi) {
        val attachments = event.attachments

        // Null and empty lists both skip the insert, so touchEvent is not called for the event
        // either.
        if (!attachments.isNullOrEmpty()) {
            saveAttachmentsList(attachments, event.id)
        }
    }

    suspend fun fetchChatEvent(eventId: String) {
        val event = api.getChatEvent(eventId)
        storeEvent(event, ChatEventStatus.RECEIVED)
    }

    /**
     * Only TO_UPLOAD and FAILED lead to a send, so a FAILED event passed to submitEvent is tried
     * again; other statuses such as RECEIVED or SENT are only stored.
     */
    fun needsUpload(status: ChatEventStatus): Boolean = when (status) {
        ChatEventStatus.TO_UPLOAD,
        ChatEventStatus.FAILED -> true
        else -> false
    }

    suspend fun deleteAllEvents() =
        eventDao.deleteAllRows()

    suspend fun sendEvent(event: ChatEventApi) {
        try {
            val attachments = event.attachments
            // When attachments exist, only the first is uploaded and the text body is not sent;
            // the status is not set to SENT here because uploadAttachment stores a new event in
            // place of this one.
            if (!attachments.isNullOrEmpty()) {
                uploadAttachment(event.id, attachments.first())
                return
            }

            api.addMessage(datastore.chatId, event.id, event.body.orEmpty())
            eventDao.updateStatus(event.id, ChatEventStatus.SENT)
        } catch (exception: Throwable) {
            eventDao.updateStatus(event.id, ChatEventStatus.FAILED)
            throw exception
        }
    }

    /**
     * The server returns a new event; the temporary event and its attachment are deleted, the
     * returned event is stored as SENT, and the local URI of the uploaded attachment is copied
     * onto the first attachment of the returned event.
     */
    private suspend fun uploadAttachment(eventId: String, attachmentApi: ChatAttachmentApi) {
        val uploadedEvent = api.addAttachment(datastore.chatId, attachmentApi)

        // Delete the old attachment and the temporary event,
        // then store the uploaded event
        attachmentDao.delete(attachmentApi.id)
        eventDao.deleteEvent(eventId)

        storeEvent(uploadedEvent, ChatEventStatus.SENT)

        uploadedEvent.attachments?.first()?.let {
            attachmentDao.updateLocalUri(it.id, attachmentApi.localUri)
        }
    }

    suspend fun hasEvent(eventId: String) = eventDao.countWithId(eventId) > 0

    /**
     * Will fetch all conversation events from the server.
     * and return all of them
     */
    @Throws(ChatApiThrowable::class)
    suspend fun fetchAllChatEvents(): List<ChatEventApi> = api.getAllChatEvents()

    /**
     * Will update the lastModified value of the event
     */
    suspend fun touchEvent(eventId: String) {
        eventDao.updateLastModified(eventId)
    }

    suspend fun saveAttachmentsList(
        attachments: List<ChatAttachmentApi>,
        eventId: String
    ) {
        attachments
            .map { mapper.toAttachmentDb(eventId, it) }
            .forEach { attachmentDao.insertAttachment(it) }

        // Updates the parent event's last-modified value after all attachments are inserted.
        touchEvent(eventId)
    }

    suspend fun loadEventsWaitingChat(): List<ChatEventDB> {
        return eventDao.loadChatEventsByStatus(ChatEventStatus.WAITING_CHAT_CREATION)
    }

    /**
     * Rebuilds the API form from the stored event and its author, then goes through sendEvent, so
     * a second failure marks the event FAILED again.
     */
    suspend fun resendEvent(eventId: String) {
        val eventWithAuthor = eventDao.getEventWithAuthor(eventId)
        val eventToSend = mapper.toEventApi(eventWithAuthor)
        sendEvent(eventToSend)
    }

    suspend fun loadSubjectEvent(): ChatEventDB? {
        // Returns the first event with SUBJECT status, or null when none is stored.
        return eventDao.loadChatEventsByStatus(ChatEventStatus.SUBJECT).firstOrNull()
    }

    private suspend fun saveUnfurledMedia(event: ChatEventApi) {
        event.unfurledMedia
            ?.takeIf { it.isNotEmpty() }
            ?.also { Timber.d("saving unfurledMedia contains ${it.size}") }
            ?.also { upsertUnfurledMedia(it, event.id) }
    }

    @Throws(ChatApiThrowable::class)
    suspend fun sendBeaconClosedEvent() {
        api.sendBeaconClosedEvent()
    }

    /**
     * saveUnfurledMedia only calls this for non-empty lists; a direct call with an empty list
     * still updates the event's last-modified value.
     */
    suspend fun upsertUnfurledMedia(unfurledMediaApi: List<UnfurledMediaApi>, eventId: String) {
        unfurledMediaApi
            .map { mapper.toUnfurledMediaDb(eventId, it) }
            .forEach { unfurledMediaDao.upsert(it) }

        touchEvent(eventId)
    }
}
