/*
 * Loads one conversation from the remote API and checks for a local draft. Any exception from
 * either step becomes an Error result instead of propagating.
 */
package app.conversations

import api.BeaconRemoteApi
import app.draft.DraftStorage

internal class ConversationFetcher(
    private val repository: BeaconRemoteApi,
    private val draftsProvider: DraftStorage
) {
    suspend fun fetchConversation(conversationId: String): ConversationResult {
        return try {
            val response = repository.getConversation(conversationId)
            // This check runs only after the fetch succeeds.
            val hasDraft = draftsProvider.hasDraft(conversationId)
            ConversationResult.Success(response, hasDraft)
        } catch (ex: Exception) {
            ConversationResult.Error(ex)
        }
    }
}
