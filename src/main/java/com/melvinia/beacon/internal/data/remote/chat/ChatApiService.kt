/*
 * Describes the chat service's REST API for Retrofit. Every suspend method that returns a model
 * throws HttpException on a non-2xx status. rateChat returns a raw Response so the caller checks
 * the status. pusherAuth returns a Call so it can be executed synchronously. The nested data
 * classes are the JSON request bodies, and their property names become the JSON keys.
 */
package com.melvinia.beacon.internal.data.remote.chat

import com.melvinia.beacon.internal.domain.model.BeaconAgent
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The chat service's REST API; every call carries the chat token as a bearer token.
 */
interface ChatApiService {

    /**
     * The body carries the client-chosen chat id along with the first message.
     */
    @POST("chats")
    suspend fun startChat(@Header("Authorization") auth: String, @Body chat: StartChatBodyApi): ChatEnvelopeApi

    @GET("chats/{chatId}")
    suspend fun chat(@Header("Authorization") auth: String, @Path("chatId") chatId: String): ChatEnvelopeApi

    @POST("chats/{chatId}/messages")
    suspend fun addMessage(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Body message: MessageBodyApi
    ): ChatEnvelopeApi

    /**
     * The event id is sent as a separate text part named "id", next to the file part.
     */
    @Multipart
    @POST("chats/{chatId}/attachments")
    suspend fun addAttachment(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Part("id") id: RequestBody,
        @Part file: MultipartBody.Part
    ): ChatEventApi

    @GET("chats/{chatId}/events")
    suspend fun events(@Header("Authorization") auth: String, @Path("chatId") chatId: String): List<ChatEventApi>

    @GET("chats/{chatId}/events/{eventId}")
    suspend fun event(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Path("eventId") eventId: String
    ): ChatEventApi

    /**
     * The count arrives wrapped in an object and is unwrapped by the caller.
     */
    @GET("chats/{chatId}/events/count")
    suspend fun messageEventCount(@Header("Authorization") auth: String, @Path("chatId") chatId: String): CountApi

    @POST("chats/{chatId}/end")
    suspend fun endChat(@Header("Authorization") auth: String, @Path("chatId") chatId: String): ChatEnvelopeApi

    @POST("chats/{chatId}/beacon-closed")
    suspend fun beaconClosed(@Header("Authorization") auth: String, @Path("chatId") chatId: String): UserApi

    /**
     * A raw Response, so an empty success body is not deserialized and the caller checks the
     * status.
     */
    @POST("chats/{chatId}/rating")
    suspend fun rateChat(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Body rating: RatingBodyApi
    ): Response<ResponseBody>

    @GET("agents")
    suspend fun availableAgents(@Header("Authorization") auth: String): List<BeaconAgent>

    /**
     * Returns a Call rather than suspending, so the Pusher authorizer can execute it on its own
     * thread.
     */
    @POST("realtime/auth")
    fun pusherAuth(
        @Header("Authorization") auth: String,
        @Body request: PusherAuthBodyApi
    ): Call<Map<String, RealtimeChannelApi>>

    /**
     * Events arrive already flattened into maps by TimelineEvent.toApi.
     */
    data class StartChatBodyApi(
        val id: String,
        val message: String,
        val events: List<Map<String, Any>>,
        val deviceId: String?,
        val sessionAttributes: Map<String, String>?
    )

    data class MessageBodyApi(val id: String, val body: String, val attachments: List<ChatAttachmentApi>)

    data class RatingBodyApi(val rating: Int, val comments: String?)

    /**
     * The socket id and channel name that Pusher supplies when it asks to authorize a
     * subscription.
     */
    data class PusherAuthBodyApi(val socketId: String, val channelName: String)

    data class CountApi(val count: Long)
}
