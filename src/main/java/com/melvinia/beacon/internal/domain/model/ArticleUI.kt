/*
 * Turns an ArticleApi into an entry for the article lists. Doc previews become ArticleDocUI, and
 * links become ArticleLinkUI. Both subtypes expose an id and a title.
 */
package com.melvinia.beacon.internal.domain.model

import com.melvinia.beacon.internal.core.model.ArticleApi

/**
 * An entry of the article lists on the home and search screens.
 */
sealed class ArticleUI {
    abstract val id: String
    abstract val title: String

    companion object {
        fun fromApi(api: ArticleApi): ArticleUI = when (api) {
            is ArticleApi.ArticleDocPreview -> fromArticleSearch(api)
            is ArticleApi.ArticleLink -> ArticleLinkUI(id = api.url, title = api.text, url = api.url)
        }

        /**
         * A null preview becomes an empty string.
         */
        fun fromArticleSearch(api: ArticleApi.ArticleDocPreview): ArticleDocUI =
            ArticleDocUI(id = api.id, title = api.name, preview = api.preview.orEmpty(), url = api.url)
    }
}

data class ArticleDocUI(
    override val id: String,
    override val title: String,
    val preview: String,
    val url: String
) : ArticleUI()

data class ArticleLinkUI(
    override val id: String,
    override val title: String,
    val url: String
) : ArticleUI()
