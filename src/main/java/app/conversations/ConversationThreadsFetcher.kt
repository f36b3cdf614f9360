/*
 * Fetches one page of a conversation's threads and wraps it in a result. The paging flag is copied
 * out so callers know whether to request another page.
 */
package app.conversations

import api.BeaconRemoteApi

internal class ConversationThreadsFetcher(private val repository: BeaconRemoteApi) {

    suspend fun fetchThreads(
        conversationId: String,
        page: Int
    ): ConversationThreadsResult {
        return try {
            val response = repository.getConversationThreads(conversationId, page)
            val hasMore = response.paging.hasMore
            ConversationThreadsResult.Success(response, hasMore)
        } catch (ex: Exception) {
            ConversationThreadsResult.Error(ex)
        }
    }
}
