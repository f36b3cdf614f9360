/*
 * Declares the suspending network calls the Beacon features rely on: configuration, knowledge-base
 * articles and search, conversations with their threads and attachments, chat tokens, customer
 * status, agents, and push registration. Every method is suspend, so it must be called from a
 * coroutine. Results come back as the imported API model types, or as a raw ResponseBody for
 * downloads. PushRegistrationManager uses the two push methods, and registers the token before it
 * subscribes to a conversation.
 */
package app.beacon.network

import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.model.BeaconUser
import java.io.FileNotFoundException
import okhttp3.ResponseBody
import ui.Attachment
import ui.FormFieldValues

interface BeaconApiService {

    suspend fun getConfig(): BeaconConfigApi

    suspend fun getArticles(): List<ArticleApi>

    suspend fun getArticleDetails(articleId: String): ArticleDetailsApi

    suspend fun getUnreadCount(): Int

    /**
     * Conversations are fetched one page at a time, and the caller picks the page number.
     */
    suspend fun getConversations(page: Int): BeaconConversationsApi

    suspend fun getConversation(id: String): ConversationApi
    /**
     * The raw OkHttp ResponseBody is returned, so the caller reads the bytes itself and must close
     * the body to free the connection.
     */
    suspend fun downloadAttachment(conversationId: String, attachmentId: String): ResponseBody
    suspend fun getConversationThreads(id: String, page: Int): ConversationThreadsApi
    suspend fun getCustomFields(): List<CustomField>
    suspend fun getChatToken(name: String): String
    suspend fun createConversation(
        formFieldValues: FormFieldValues,
        customFieldValues: List<CustomFieldValue>,
        events: List<TimelineEvent>,
        sessionAttributes: Map<String, String>
    ): String

    suspend fun getCustomerStatus(beaconUser: BeaconUser): CustomerStatus

    suspend fun getAgents(): List<BeaconAgent>
    /**
     * Unlike downloadAttachment, this takes a full URL instead of conversation and attachment ids.
     */
    suspend fun downloadFile(attachmentUrl: String): ResponseBody

    suspend fun searchArticles(query: String, page: Int): ArticleSearchResponseApi

    /**
     * Attachments are passed as strings, which fits the ids that uploadAttachment returns, so
     * uploads come before the reply.
     */
    suspend fun replyToConversation(
        conversationId: String,
        message: String,
        attachments: List<String>
    )

    suspend fun markThreadRead(conversationId: String, threadId: String)

    suspend fun submitArticleFeedback(articleId: String, feedback: ArticleFeedbackBodyApi)

    /**
     * Uploads an attachment and returns its id.
     */
    @Throws(FileNotFoundException::class)
    suspend fun uploadAttachment(attachment: Attachment): String

    suspend fun getAnonymousChatToken(): String

    /**
     * A false result leaves pushTokenRegistered unset in PushRegistrationManager, so the next
     * attempt registers again. HTTP errors are thrown instead, and the caller tells 404 and 401
     * apart.
     */
    suspend fun registerPushToken(token: String): Boolean
    /**
     * PushRegistrationManager calls this only when pushTokenRegistered is set and the id is not
     * blank, and it only logs a false result.
     */
    suspend fun subscribeToConversationPush(id: String): Boolean
}
