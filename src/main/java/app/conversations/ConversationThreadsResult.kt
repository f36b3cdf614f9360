/*
 * Outcome of loading a page of threads: either the page with a more-pages flag, or the caught
 * error.
 */
package app.conversations

import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi

internal sealed class ConversationThreadsResult {
    data class Success(
        val threads: ConversationThreadsApi,
        val hasMore: Boolean
    ) : ConversationThreadsResult()

    data class Error(val throwable: Throwable) : ConversationThreadsResult()
}
