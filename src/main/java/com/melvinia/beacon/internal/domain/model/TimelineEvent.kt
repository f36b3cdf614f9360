/*
 * Records what the customer did before writing. Each subclass serializes itself to a map carrying
 * a type tag and a timestamp. convertTimelineEventListForApi maps a whole list for a request body.
 */
package com.melvinia.beacon.internal.domain.model

import com.melvinia.beacon.internal.data.extensions.nowUTCFormattedToApi

/**
 * What the customer did before writing, sent along with a new conversation.
 */
sealed class TimelineEvent {
    /**
     * Set when the event object is constructed, not when it is sent.
     */
    val timestamp: String = nowUTCFormattedToApi()

    abstract fun toApi(): Map<String, Any>

    /**
     * Not a data class, so two ChatStarted instances are equal only when they are the same object.
     */
    class ChatStarted : TimelineEvent() {
        override fun toApi(): Map<String, Any> = mapOf("type" to "chat-started", "timestamp" to timestamp)
    }

    data class ArticleViewed(val title: String, val url: String) : TimelineEvent() {
        override fun toApi(): Map<String, Any> =
            mapOf("type" to "article-viewed", "title" to title, "url" to url, "timestamp" to timestamp)
    }

    /**
     * The search term is sent under the key "query".
     */
    data class Search(val searchTerm: String) : TimelineEvent() {
        override fun toApi(): Map<String, Any> =
            mapOf("type" to "search", "query" to searchTerm, "timestamp" to timestamp)
    }

    companion object {
        fun convertTimelineEventListForApi(events: List<TimelineEvent>): List<Map<String, Any>> =
            events.map { it.toApi() }
    }
}
