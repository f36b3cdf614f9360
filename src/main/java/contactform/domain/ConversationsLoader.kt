package contactform.domain

import app.conversations.ConversationsUseCase
import app.errors.ConversationState
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi

/**
 * Loader for conversations list.
 *
 * This Loader does nothing more than decide which result to bubble back up.
 */
class ConversationsLoader(private val dataStore: BeaconDatastore, private val getConversationsUseCase: ConversationsUseCase) {

    /**
     * Loads the given conversations page if the user has an email.
     *
     *      * Returns the following states:
     *          * [ConversationState.Idle] if User has no email.
     *          * [ConversationState.Loading] if the first page is loaded and empty.
     *          * [ConversationState.Conversations] if the first page is loaded and not empty.
     *          * [ConversationState.MoreConversations] if a further page is loaded.
     */
    suspend fun loadPage(page: Int = 1): ConversationState {
        // Without an email the use case is never called, so no page is requested.
        if (!dataStore.userHasEmail()) {
            return ConversationState.Idle
        }

        val result = getConversationsUseCase.invoke(page)

        // initLoad marks a first-page result; any other result is appended as a further page.
        return when (result.initLoad) {
            true -> toPageResult(result.conversations, result.hasMorePages)
            false -> ConversationState.MoreConversations(result.conversations, result.hasMorePages)
        }
    }

    /**
     * An empty first page maps to Loading, not to an empty Conversations state.
     */
    fun toPageResult(
        conversations: List<ConversationPreviewApi>,
        hasMorePages: Boolean
    ) = if (conversations.isEmpty()) {
        ConversationState.Loading
    } else {
        ConversationState.Conversations(conversations, hasMorePages)
    }
}
