/*
 * Declares the chat calls that the rest of the code makes. startChat, addMessage, addAttachment
 * and getChat take a chat id; the other calls act on whichever chat the implementation treats as
 * current. Every method suspends except pusherAuth, which blocks its caller.
 */
package com.melvinia.beacon.internal.data.remote.chat

import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.TimelineEvent

interface ChatApiClient {

    suspend fun startChat(
        chatId: String,
        firstMessage: String,
        events: List<TimelineEvent>,
        deviceId: String?,
        sessionAttributes: Map<String, String>?
    ): ChatEnvelopeApi

    /**
     * Attachments default to empty, so a plain text message needs none.
     */
    suspend fun addMessage(
        chatId: String,
        messageId: String,
        message: String,
        attachments: List<ChatAttachmentApi> = emptyList()
    ): ChatEnvelopeApi

    suspend fun addAttachment(chatId: String, attachmentApi: ChatAttachmentApi): ChatEventApi

    suspend fun getChatEvent(eventId: String): ChatEventApi

    suspend fun getChat(chatId: String): ChatEnvelopeApi

    suspend fun endChat(): ChatEnvelopeApi

    suspend fun getAvailableAgents(): List<BeaconAgent>

    /**
     * Blocking: Pusher's authorizer calls it on its own thread.
     */
    fun pusherAuth(socketId: String, channelName: String): Map<String, RealtimeChannelApi>

    suspend fun sendBeaconClosedEvent(): UserApi

    /**
     * Returns nothing; a rejected rating surfaces only as an exception.
     */
    suspend fun rateChat(rating: Int, comments: String?)

    suspend fun getAllChatEvents(): List<ChatEventApi>

    suspend fun getMessageEventCount(): Long
}
