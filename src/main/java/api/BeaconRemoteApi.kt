/*
 * Declares the suspending remote calls for Beacon configuration, agents, conversations and their
 * threads, unread counts, help articles, article search and feedback, and custom fields. Each
 * method is marked with @Throws(IOException::class), so Java callers see IOException as a checked
 * exception and Kotlin callers should expect it on any call.
 */
package api

import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import java.io.IOException

interface BeaconRemoteApi {

    /**
     * This is the only call whose result is nullable, so callers must handle a missing config; the
     * load mode is passed unchanged to the implementation.
     */
    @Throws(IOException::class)
    suspend fun getBeaconConfig(
        loadMode: LoadMode
    ): BeaconConfigApi?

    @Throws(IOException::class)
    suspend fun getAgents(): List<BeaconAgent>

    /**
     * Results are paged, and the caller supplies the page number for each request.
     */
    @Throws(IOException::class)
    suspend fun getConversations(page: Int): BeaconConversationsApi

    @Throws(IOException::class)
    suspend fun getConversation(
        id: String
    ): ConversationApi

    /**
     * Threads of one conversation are fetched page by page, by conversation id and page number.
     */
    @Throws(IOException::class)
    suspend fun getConversationThreads(
        id: String,
        page: Int
    ): ConversationThreadsApi

    /**
     * Returns nothing; success is signalled only by the absence of an exception.
     */
    @Throws(IOException::class)
    suspend fun markThreadRead(
        conversationId: String,
        threadId: String
    )

    @Throws(IOException::class)
    suspend fun getUnreadCount(): Int

    @Throws(IOException::class)
    suspend fun getArticles(): List<ArticleApi>

    @Throws(IOException::class)
    suspend fun getArticleDetails(articleId: String): ArticleDetailsApi

    /**
     * The query and page number together select one page of search results.
     */
    @Throws(IOException::class)
    suspend fun searchArticles(query: String, page: Int): ArticleSearchResponseApi

    /**
     * The feedback body is passed as the parameter named rating and sent for the given article id.
     */
    @Throws(IOException::class)
    suspend fun submitArticleFeedback(
        articleId: String,
        rating: ArticleFeedbackBodyApi
    )

    @Throws(IOException::class)
    suspend fun getCustomFields(): List<CustomField>
}
