/*
 * Sealed view state for conversation lists: four payload-free phases and two list cases that flag
 * whether more pages remain.
 */
package app.errors

import app.common.ViewState
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi

sealed class ConversationState : ViewState {
  object Idle : ConversationState()
  object Loading : ConversationState()
  object Empty : ConversationState()
  object Failed : ConversationState()

  data class Conversations(
    val convos: List<ConversationPreviewApi>,
    val hasMorePages: Boolean
  ) : ConversationState()

  /**
   * Same shape as Conversations, but a distinct type so a later page can be told apart from the
   * first.
   */
  data class MoreConversations(
    val convos: List<ConversationPreviewApi>,
    val hasMorePages: Boolean
  ) : ConversationState()
}
