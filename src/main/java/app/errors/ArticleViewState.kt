/*
 * Immutable article view state; by default it is not docs-only and has no articles.
 */
package app.errors

import app.article.ArticleState
import app.common.ViewState

data class ArticleViewState(
    val isDocsOnly: Boolean = false,
    val articles: List<ArticleState> = listOf()
) : ViewState
