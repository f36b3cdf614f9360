/*
 * Models conversation loading results as view states: a whole conversation, an extra page of
 * threads with a more-available flag, or a load error.
 */
package app.errors

import app.conversation.ConversationItem
import app.model2.ConversationUi
import app.common.ViewState
import app.common.ViewState.ErrorState

sealed class ConversationResult : ViewState {
    data class Conversation(val conversation: ConversationUi) :
        ConversationResult()

    data class MoreThreads(val threads: List<ConversationItem>, val hasMoreThreads: Boolean) :
        ConversationResult()

    /**
     * Subclasses ErrorState, not ConversationResult, so a when over ConversationResult does not
     * cover it.
     */
    class LoadError(error: Throwable) : ErrorState(error)
}
