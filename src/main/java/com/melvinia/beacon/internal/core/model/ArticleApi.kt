package com.melvinia.beacon.internal.core.model

/**
 * An article as listed: a docs article with an id, or a plain link suggestion.
 */
sealed class ArticleApi {
    data class ArticleDocPreview(
        val id: String,
        val name: String,
        val preview: String? = null,
        val url: String = ""
    ) : ArticleApi()

    data class ArticleLink(
        val url: String,
        val text: String
    ) : ArticleApi()
}

data class ArticleDetailsApi(
    val id: String,
    val name: String,
    val text: String = "",
    val url: String = "",
    val related: List<ArticleApi.ArticleDocPreview> = emptyList(),
    val deviceHasLeftFeedback: Boolean? = null
) {
    /**
     * The url of this article and of each related one, mapped to its article id.
     */
    val allLinkedArticleUrls: Map<String, String>
        get() = mapOf(url to id) + related.associate { it.url to it.id }
}

data class Paging(
    val page: Int = 1,
    val pages: Int = 1,
    val pageSize: Int = 0,
    val count: Int = 0
) {
    val hasMore: Boolean
        get() = page < pages
}

data class ArticleSearchResponseApi(
    val items: List<ArticleApi.ArticleDocPreview> = emptyList(),
    val paging: Paging = Paging()
)

data class ArticleSuggestionApi(
    val type: String,
    val suggestion: Map<String, String>
)

data class ArticleSuggestionsResponseApi(
    val items: List<ArticleSuggestionApi> = emptyList()
)
