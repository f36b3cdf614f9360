/*
 * Implements ChatApiClient on top of ChatApiService. The bearer token and the current chat id are
 * read from the chat datastore on every access, so each call uses whatever chat is current at that
 * moment. Suspending calls run inside call, which turns HttpException and IOException into
 * ChatApiThrowable, keeping the HTTP status when there is one; other exceptions pass through
 * unchanged. pusherAuth is blocking and bypasses call, and rateChat adds its own status check on
 * top of call.
 */
package com.melvinia.beacon.internal.data.remote.chat

import app.beacon.support.AttachmentUploader
import chat.ChatDatastore
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.IOException

/**
 * ChatApiClient over HTTP. The current chat is the one in the chat datastore; failures come out as
 * ChatApiThrowable carrying the HTTP status when there was one.
 */
class HttpChatApiClient(
    private val service: ChatApiService,
    private val chatDatastore: ChatDatastore,
    private val attachmentUploader: AttachmentUploader
) : ChatApiClient {

    /**
     * Rebuilt on each access, so a token replaced in the datastore is used by the next request.
     */
    private val auth: String
        get() = "Bearer ${chatDatastore.chatToken}"

    /**
     * Used only by methods without a chatId parameter. startChat, addMessage, addAttachment and
     * getChat use their argument instead.
     */
    private val chatId: String
        get() = chatDatastore.chatId

    override suspend fun startChat(
        chatId: String,
        firstMessage: String,
        events: List<TimelineEvent>,
        deviceId: String?,
        sessionAttributes: Map<String, String>?
    ): ChatEnvelopeApi = call {
        // Timeline events are flattened into maps before being sent.
        service.startChat(
            auth,
            ChatApiService.StartChatBodyApi(
                chatId, firstMessage, TimelineEvent.convertTimelineEventListForApi(events), deviceId, sessionAttributes
            )
        )
    }

    override suspend fun addMessage(
        chatId: String,
        messageId: String,
        message: String,
        attachments: List<ChatAttachmentApi>
    ): ChatEnvelopeApi = call {
        service.addMessage(auth, chatId, ChatApiService.MessageBodyApi(messageId, message, attachments))
    }

    override suspend fun addAttachment(chatId: String, attachmentApi: ChatAttachmentApi): ChatEventApi = call {
        // A missing local file throws an IOException inside call, so it leaves as a
        // ChatApiThrowable with no code.
        val uri = attachmentApi.localUri ?: throw IOException("Attachment ${attachmentApi.id} has no file")
        val part = attachmentUploader.toMultipartPart(uri, attachmentApi.name, "file")
        // The attachment id is sent as a text/plain part.
        service.addAttachment(auth, chatId, attachmentApi.id.toRequestBody(TEXT), part)
    }

    override suspend fun getChatEvent(eventId: String): ChatEventApi = call { service.event(auth, chatId, eventId) }

    override suspend fun getChat(chatId: String): ChatEnvelopeApi = call { service.chat(auth, chatId) }

    override suspend fun endChat(): ChatEnvelopeApi = call { service.endChat(auth, chatId) }

    override suspend fun getAvailableAgents(): List<BeaconAgent> = call { service.availableAgents(auth) }

    override fun pusherAuth(socketId: String, channelName: String): Map<String, RealtimeChannelApi> {
        // execute() blocks the calling thread. An IOException from it is not wrapped and goes
        // straight to the authorizer.
        val response = service.pusherAuth(auth, ChatApiService.PusherAuthBodyApi(socketId, channelName)).execute()
        // Retrofit gives a null body for a non-2xx status, so a 403 becomes ChatApiThrowable with
        // code 403.
        return response.body() ?: throw ChatApiThrowable("Realtime authorization failed", response.code())
    }

    override suspend fun sendBeaconClosedEvent(): UserApi = call { service.beaconClosed(auth, chatId) }

    override suspend fun rateChat(rating: Int, comments: String?) {
        // the service answers 204 without a body
        val response = call { service.rateChat(auth, chatId, ChatApiService.RatingBodyApi(rating, comments)) }
        // call wraps only thrown exceptions, and a Response does not throw on an error status, so
        // the status is checked here; a 404 becomes ChatApiThrowable with code 404.
        if (!response.isSuccessful) throw ChatApiThrowable(response.message(), response.code())
    }

    override suspend fun getAllChatEvents(): List<ChatEventApi> = call { service.events(auth, chatId) }

    override suspend fun getMessageEventCount(): Long = call { service.messageEventCount(auth, chatId).count }

    /**
     * Inline, so the suspend service calls inside the lambda are allowed from the suspending
     * callers.
     */
    private inline fun <T> call(block: () -> T): T = try {
        block()
    } catch (e: HttpException) {
        // Keeps the HTTP status message and code, so callers can branch on the code.
        throw ChatApiThrowable(e.message(), e.code(), e)
    } catch (e: IOException) {
        // A network failure has no HTTP status, so code stays null.
        throw ChatApiThrowable(e.message, cause = e)
    }

    private companion object {
        val TEXT = "text/plain".toMediaType()
    }
}
