/*
 * Immutable conversation snapshot: subject and thread info, loaded thread items, flags for a draft
 * and further threads, and a string-to-string map of linked article ids.
 */
package app.model2

import app.conversation.ConversationItem
import com.melvinia.beacon.internal.domain.model.ThreadInfo

data class ConversationUi(
    val subject: String,
    val threadInfo: ThreadInfo,
    val threads: List<ConversationItem>,
    val hasDraft: Boolean,
    val hasMoreThreads: Boolean,
    val linkedArticleIds: Map<String, String>,
)
