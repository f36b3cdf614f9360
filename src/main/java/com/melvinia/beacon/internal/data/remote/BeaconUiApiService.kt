/*
 * Describes the help-desk REST API for Retrofit, which builds the implementation from each
 * method's annotations. Most paths are scoped by beaconId; methods taking a @Url instead get a
 * complete URL from the caller. Suspend methods returning a model throw HttpException on a non-2xx
 * status. Methods returning Response leave the status check to the caller. Methods returning Call
 * are neither run nor checked until the caller executes or enqueues them. Only calls that take an
 * Authorization header act for an identified customer.
 */
package com.melvinia.beacon.internal.data.remote

import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.ArticleSuggestionsResponseApi
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.RegisterPushTokenRequestBodyApi
import com.melvinia.beacon.internal.core.model.SubscribePushRequestBodyApi
import com.melvinia.beacon.internal.domain.model.AgentsApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.BeaconConversationsCountApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationBody
import com.melvinia.beacon.internal.domain.model.ConversationReplyBody
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomFieldApi
import com.melvinia.beacon.internal.domain.model.CustomerBody
import com.melvinia.beacon.internal.domain.model.CustomerStatusApi
import com.melvinia.beacon.internal.domain.model.TokenApi
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The help-desk service's REST API as the Beacon uses it. Calls that take an Authorization header
 * act for the identified customer.
 */
interface BeaconUiApiService {

    /**
     * The caller supplies the whole config URL; the response is parsed into BeaconConfigApi.
     */
    @GET
    suspend fun beacon(@Url url: String): BeaconConfigApi

    /**
     * Returns an unstarted Call, so the caller picks synchronous or asynchronous execution and can
     * cancel it.
     */
    @GET
    fun suggestions(@Url url: String): Call<ArticleSuggestionsResponseApi>

    @GET
    suspend fun agents(@Url url: String): AgentsApi

    /**
     * Paged search; the term and the page number are both sent as query parameters.
     */
    @GET("v1/{beaconId}/docs/search")
    fun search(
        @Path("beaconId") beaconId: String,
        @Query("query") query: String,
        @Query("page") page: Int
    ): Call<ArticleSearchResponseApi>

    /**
     * The install id travels as the deviceId query parameter, as in the feedback and chat-token
     * calls.
     */
    @GET("v1/{beaconId}/docs/articles/{articleId}")
    fun article(
        @Path("beaconId") beaconId: String,
        @Path("articleId") articleId: String,
        @Query("deviceId") installId: String
    ): Call<ArticleDetailsApi>

    /**
     * Returns the raw Response, so a failing status reaches the caller without an exception.
     */
    @POST("v1/{beaconId}/docs/articles/{articleId}/feedback")
    suspend fun articleFeedback(
        @Path("beaconId") beaconId: String,
        @Path("articleId") articleId: String,
        @Query("deviceId") installId: String,
        @Body feedback: ArticleFeedbackBodyApi
    ): Response<ResponseBody>

    /**
     * The returned status tells whether the customer was created, updated, left unchanged or not
     * found.
     */
    @PUT("v1/{beaconId}/customer")
    suspend fun identifyCustomer(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Body customer: CustomerBody
    ): CustomerStatusApi

    /**
     * Sent without an Authorization header.
     */
    @GET("v1/{beaconId}/custom-fields")
    suspend fun customFields(@Path("beaconId") beaconId: String): CustomFieldApi

    @POST("v1/{beaconId}/conversations")
    suspend fun createConversation(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Body conversation: ConversationBody
    ): Response<ResponseBody>

    /**
     * Multipart upload; the caller builds the file part, including its name and content type.
     */
    @Multipart
    @POST("v1/{beaconId}/attachments")
    suspend fun uploadAttachment(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * One page of the customer's conversations per call, with paging data in the response.
     */
    @GET("v1/{beaconId}/conversations")
    suspend fun conversations(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Query("page") page: Int
    ): BeaconConversationsApi

    /**
     * Wrapped in Response, so a non-2xx status can be handled without an exception.
     */
    @GET("v1/{beaconId}/conversations/unread-count")
    suspend fun conversationsCount(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String
    ): Response<BeaconConversationsCountApi>

    @GET("v1/{beaconId}/conversations/{conversationId}")
    suspend fun conversation(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String
    ): ConversationApi

    @GET("v1/{beaconId}/conversations/{conversationId}/threads")
    suspend fun conversationThreads(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Query("page") page: Int
    ): ConversationThreadsApi

    /**
     * Marks a single thread as read; the empty body comes back as a raw Response.
     */
    @PUT("v1/{beaconId}/conversations/{conversationId}/threads/{threadId}/read")
    suspend fun markConversationThreadAsRead(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Path("threadId") threadId: String
    ): Response<ResponseBody>

    @POST("v1/{beaconId}/conversations/{conversationId}/reply")
    suspend fun sendReply(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Body reply: ConversationReplyBody
    ): Response<ResponseBody>

    @Streaming
    @GET("v1/{beaconId}/conversations/{conversationId}/attachments/{attachmentId}")
    suspend fun downloadThreadAttachment(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Path("attachmentId") attachmentId: String
    ): ResponseBody

    /**
     * Same streaming rules as above, for an attachment at a full URL given by the caller.
     */
    @Streaming
    @GET
    suspend fun downloadAttachment(@Url url: String): ResponseBody

    /**
     * The path identifies the device by app id and install id; the token goes in the body.
     */
    @PUT("v1/{beaconId}/devices/{appId}/{installId}")
    suspend fun registerPushToken(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Path("appId") appId: String,
        @Path("installId") installId: String,
        @Body token: RegisterPushTokenRequestBodyApi
    ): Response<ResponseBody>

    /**
     * The Kotlin parameter is named id, but it fills the beaconId path segment.
     */
    @POST("v1/{beaconId}/conversations/{conversationId}/subscribe")
    suspend fun subscribeToConversation(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") id: String,
        @Path("conversationId") conversationId: String,
        @Body pushSubscribeRequest: SubscribePushRequestBodyApi
    ): Response<ResponseBody>

    /**
     * Token for an identified customer; the display name goes as a query parameter.
     */
    @POST("v1/{beaconId}/chat/token")
    suspend fun chatToken(
        @Header("Authorization") authHeader: String,
        @Path("beaconId") beaconId: String,
        @Query("deviceId") installId: String,
        @Query("name") name: String
    ): TokenApi

    /**
     * Anonymous variant: no Authorization header, only the device id.
     */
    @POST("v1/{beaconId}/chat/token/anonymous")
    suspend fun anonymousChatToken(
        @Path("beaconId") beaconId: String,
        @Query("deviceId") installId: String
    ): TokenApi
}
