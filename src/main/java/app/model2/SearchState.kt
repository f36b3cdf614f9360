/*
 * Sealed set of search states. Singleton objects mark states with no data, Error and Loading keep
 * the search term, and Initial and More carry articles.
 */
package app.model2

import com.melvinia.beacon.internal.domain.model.ArticleUI

sealed class SearchState {
    object Hidden : SearchState()
    object Empty : SearchState()
    data class Error(val searchTerm: String) : SearchState()
    object Dismissed : SearchState()
    object Idle : SearchState()

    /**
     * Initial and More share a shape, article items plus a hasMore flag.
     */
    data class Initial(val items: List<ArticleUI>, val hasMore: Boolean) : SearchState()
    data class Loading(val searchTerm: String) : SearchState()
    object Cleared : SearchState()

    data class More(val items: List<ArticleUI>, val hasMore: Boolean) : SearchState()
}
