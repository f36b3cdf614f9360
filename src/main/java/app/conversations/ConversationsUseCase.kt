package app.conversations

import api.BeaconRemoteApi

/**
 * Loads one page of the customer's conversations; page 1 starts the list.
 */
class ConversationsUseCase(private val repository: BeaconRemoteApi) {

    internal suspend operator fun invoke(page: Int): ConversationsResult {
        val response = repository.getConversations(page)
        return ConversationsResult(
            conversations = response.items,
            hasMorePages = response.paging.hasMore,
            initLoad = page == FIRST_PAGE
        )
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
