/*
 * Defines the actions for viewing a conversation: loading it, marking a thread read, paging
 * threads, downloading an attachment, refreshing and following links.
 */
package app.errors

import app.common.UiAction
import com.melvinia.beacon.internal.domain.model.BeaconAttachment

sealed class ConversationAction : UiAction {
    data class GetConversation(val conversationId: String) : ConversationAction()
    data class ThreadRead(val threadId: String) : ConversationAction()
    /**
     * Pairs the conversation id with a page number, which is a plain Int with no range enforced
     * here.
     */
    data class GetMoreConversationThreads(val conversationId: String, val page: Int) :
        ConversationAction()

    data class DownloadThreadAttachment(
        val conversationId: String,
        val attachment: BeaconAttachment
    ) : ConversationAction()

    object ConversationRefresh : ConversationAction()
    /**
     * Has the same URL-plus-map shape as ArticleAction.OpenArticleLink.
     */
    data class LinkClicked(val url: String, val linkedArticleUrls: Map<String, String>) :
        ConversationAction()
}
