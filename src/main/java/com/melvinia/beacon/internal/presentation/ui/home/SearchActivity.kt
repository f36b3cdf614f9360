/*
 * Runs a paged article search and shows the results in one list. A search from the input field or
 * from the launching intent cancels any running request, clears the list and loads page 1.
 * Scrolling to the last row then loads the next page while the last answer said more exist. Each
 * page runs in a main-scope coroutine, and its result decides between appending rows, an empty or
 * error message, and the end-of-list footer.
 */
package com.melvinia.beacon.internal.presentation.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article2.ArticleSearcher
import app.beacon.home.ArticleListAdapter
import app.beacon.home.HomeTab
import app.beacon.support.BaseBeaconActivity
import app.beacon.support.CustomTabsLauncher
import app.model2.SearchState
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_search.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * The docs search: the articles matching the term, a page at a time as the list is scrolled to its
 * end; after the last page the "can't find an answer" footer leads to the home's Ask tab.
 */
class SearchActivity : BaseBeaconActivity() {

    private val scope = MainScope()
    /**
     * The second callback, from the footer, opens home on the Ask tab and finishes this activity,
     * so it leaves the back stack.
     */
    private val adapter = ArticleListAdapter({ openArticle(it) }, {
        startActivity(HomeActivity.createIntent(this, HomeTab.ASK))
        finish()
    })
    private var searchTerm = ""
    /**
     * Number of the last page whose answer arrived; the scroll listener asks for page + 1, so
     * after page 2 the next load is page 3.
     */
    private var page = 1
    /**
     * Set only from an answer: true while the server reports more pages, and false after the last
     * page, an empty result or an error, which stops further page loads.
     */
    private var hasMore = false
    /**
     * The running request, kept so a new search can cancel it before its late results land in the
     * freshly cleared list.
     */
    private var search: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_search)
        setupActionBarWithUp()
    }

    override fun initContent() {
        title = configStore.searchLabel
        searchInput.hint = configStore.searchLabel
        searchInput.setOnEditorActionListener { field, _, _ ->
            search(field.text.toString())
            true
        }
        searchResults.layoutManager = LinearLayoutManager(this)
        searchResults.adapter = adapter
        searchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                val last = (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // A load starts only when more pages exist, adapter.isLoading() is false and the
                // last visible row is the adapter's last position.
                if (hasMore && !adapter.isLoading() && last == adapter.getLastPosition()) loadPage(page + 1)
            }
        })
        // A missing extra becomes an empty term, which fills the field but starts no search.
        val term = intent.getStringExtra(EXTRA_SEARCH_TERM).orEmpty()
        searchInput.setText(term)
        if (term.isNotBlank()) search(term)
    }

    private fun search(term: String) {
        // Blank input, including only spaces, leaves the current results as they are.
        if (term.isBlank()) return
        search?.cancel()
        // The trimmed term is kept in a field, so later page loads reuse it rather than whatever
        // the input holds by then.
        searchTerm = term.trim()
        adapter.clear()
        loadPage(1)
    }

    private fun loadPage(number: Int) {
        searchMessage.visibility = View.GONE
        adapter.addLoadingFooter()
        search = scope.launch {
            // Cancellation is rethrown, so a search cancelled by a newer one or by onDestroy ends
            // quietly; any other failure becomes an Error state for this term.
            val state = runCatching { get<ArticleSearcher>().searchArticles(searchTerm, number) }
                .getOrElse { if (it is CancellationException) throw it else SearchState.Error(searchTerm) }
            // page advances even on an empty or error answer; hasMore then turns false, so no
            // further page is requested.
            page = number
            // Initial and More both append rows; Empty shows its message with the Ask footer,
            // Error shows its message without it, and any other state changes nothing.
            when (state) {
                is SearchState.Initial -> showResults(state.items, state.hasMore)
                is SearchState.More -> showResults(state.items, state.hasMore)
                SearchState.Empty -> showMessage(configStore.docsSearchEmptyText, footer = true)
                is SearchState.Error -> showMessage(configStore.docsSearchErrorText, footer = false)
                else -> Unit
            }
        }
    }

    private fun showResults(items: List<ArticleUI>, more: Boolean) {
        hasMore = more
        adapter.setFooterVisible(false)
        adapter.appendResults(items)
        // The footer is added only after the final page, so it appears once, at the end of the
        // list.
        if (!more) adapter.addFooter()
    }

    private fun showMessage(message: String, footer: Boolean) {
        hasMore = false
        adapter.setFooterVisible(footer)
        searchMessage.text = message
        searchMessage.visibility = View.VISIBLE
    }

    private fun openArticle(article: ArticleUI) = when (article) {
        is ArticleDocUI -> startActivity(ArticleActivity.createIntent(this, article.id))
        is ArticleLinkUI -> get<CustomTabsLauncher>().openUrl(article.url)
    }

    override fun navigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // Cancels a pending request so its result never reaches a destroyed view.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SEARCH_TERM = "com.melvinia.beacon.SEARCH_TERM"

        fun createIntent(context: Context, searchTerm: String): Intent =
            Intent(context, SearchActivity::class.java).putExtra(EXTRA_SEARCH_TERM, searchTerm)
    }
}
