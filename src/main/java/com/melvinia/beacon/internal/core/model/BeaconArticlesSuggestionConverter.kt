/*
 * Builds the list entries that ArticleApi models from three sources: a served suggestion, loaded
 * article details, and a url suggested by the host. Each overload is a pure mapping with no shared
 * state.
 */
package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.model.SuggestedArticle

/**
 * Turns a served suggestion, the details of a suggested id, or a suggested url into a list entry.
 */
class BeaconArticlesSuggestionConverter {

    fun map(suggestion: ArticleSuggestionApi): ArticleApi {
        val fields = suggestion.suggestion
        // Only the exact type "link" gives a link. Any other type, unknown ones included, is read
        // as a docs article, and missing keys become empty strings.
        return if (suggestion.type == TYPE_LINK) {
            ArticleApi.ArticleLink(url = fields["url"].orEmpty(), text = fields["text"].orEmpty())
        } else {
            ArticleApi.ArticleDocPreview(
                id = fields["id"].orEmpty(),
                name = fields["name"].orEmpty(),
                preview = fields["preview"],
                url = fields["url"].orEmpty()
            )
        }
    }

    fun map(details: ArticleDetailsApi): ArticleApi =
        ArticleApi.ArticleDocPreview(id = details.id, name = details.name, url = details.url)

    fun map(suggestion: SuggestedArticle.SuggestedArticleWithUrl): ArticleApi =
        ArticleApi.ArticleLink(url = suggestion.url, text = suggestion.title)

    private companion object {
        const val TYPE_LINK = "link"
    }
}
