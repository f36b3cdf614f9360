package com.melvinia.beacon.model

/**
 * An article the host suggests on the home screen: a docs article by id, or any page by url.
 */
sealed class SuggestedArticle {

    abstract fun isValid(): Boolean

    data class SuggestedArticleWithId(val id: String) : SuggestedArticle() {
        override fun isValid() = id.isNotBlank()
    }

    data class SuggestedArticleWithUrl(val url: String, val title: String) : SuggestedArticle() {
        override fun isValid() = url.isNotBlank() && title.isNotBlank()
    }
}
