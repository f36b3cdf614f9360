/*
 * Holds a batch of conversation previews along with paging and first-load flags.
 */
package app.conversations

import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi

internal data class ConversationsResult(
    val conversations: List<ConversationPreviewApi>,
    val hasMorePages: Boolean,
    val initLoad: Boolean
)
