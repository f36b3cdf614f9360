/*
 * Defines the closed set of actions an article screen can emit; object cases carry no data, while
 * data classes carry an article id or link details.
 */
package app.errors

import app.common.UiAction

sealed class ArticleAction : UiAction {
    object CloseArticle : ArticleAction()
    data class OpenArticle(val articleId: String) : ArticleAction()
    /**
     * Pairs the clicked URL with a string-to-string map of linked article URLs.
     */
    data class OpenArticleLink(
        val url: String,
        val linkedArticleUrls: Map<String, String>
    ) : ArticleAction()

    object ReloadArticle : ArticleAction()
    data class SendPositiveRating(val articleId: String) : ArticleAction()
    data class SendNegativeRating(val articleId: String) : ArticleAction()
    object KeepSearching : ArticleAction()
    object TalkToUs : ArticleAction()
}
