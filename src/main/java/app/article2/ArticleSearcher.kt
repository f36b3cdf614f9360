/*
 * Runs a paged article search against the remote API and turns each page into a SearchState. Page
 * 1 counts as a new search: it tracks a Search analytics event and becomes Empty or Initial. Later
 * pages become More, and each preview is converted through ArticleUI.fromArticleSearch.
 */
package app.article2

import analytics.AnalyticsTracker
import api.BeaconRemoteApi
import app.model2.SearchState
import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.TimelineEvent

internal class ArticleSearcher(
    private val repository: BeaconRemoteApi,
    private val tracker: AnalyticsTracker
) {

    suspend fun searchArticles(searchTerm: String, page: Int = 1): SearchState {
        if (isFirstPage(page)) {
            tracker.track(TimelineEvent.Search(searchTerm = searchTerm))
        }

        // No try here, so a failing request throws out of searchArticles after the Search event
        // for page 1 has already been tracked.
        val result = repository.searchArticles(searchTerm, page)

        return when {
            isFirstPage(page) && result.items.isEmpty() -> {
                SearchState.Empty
            }
            isFirstPage(page) -> {
                SearchState.Initial(result.items.toArticleDocs(), result.paging.hasMore)
            }
            else -> {
                // A later page is More even when it has no items, so the caller appends, and
                // hasMore passes straight through from the paging info.
                SearchState.More(result.items.toArticleDocs(), result.paging.hasMore)
            }
        }
    }

    private fun List<ArticleApi.ArticleDocPreview>.toArticleDocs(): List<ArticleDocUI> {
        return map { ArticleUI.fromArticleSearch(it) }
    }

    private fun isFirstPage(currentPage: Int): Boolean {
        return currentPage == 1
    }
}
