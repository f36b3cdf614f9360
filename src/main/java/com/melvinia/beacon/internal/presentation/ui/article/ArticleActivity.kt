/*
 * Sends every user action to an ArticleReducer obtained from Koin and redraws from the view states
 * it emits. One-off events from the reducer either close the screen or move to the home screen on
 * a chosen tab. Each action is paired with the reducer's current view state. Because send reads
 * the lateinit reducer, no action may be sent before onCreate assigns it.
 */
package com.melvinia.beacon.internal.presentation.ui.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleDetailAdapter
import app.article.ArticleDetailView
import app.article.ArticleScreenResult
import app.beacon.home.HomeTab
import app.beacon.support.BaseBeaconActivity
import app.common.BeaconEvent
import app.common.ViewState
import app.errors.ArticleAction
import app.errors.ArticleViewState
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_article.*
import org.koin.core.component.get

/**
 * An article and the ones followed from it, as a stack of cards: the top card shows; closing it (or
 * back) shows the one below, and the screen closes with the last card.
 */
class ArticleActivity : BaseBeaconActivity() {

    private lateinit var reducer: ArticleReducer
    /**
     * Built when the activity is constructed, but its lambdas call send only on clicks, after
     * onCreate has set the reducer.
     */
    private val adapter = ArticleDetailAdapter(
        ArticleDetailView.ArticleDetailItemClicks(
            closeClick = { send(ArticleAction.CloseArticle) },
            linkClick = { url, linked -> send(ArticleAction.OpenArticleLink(url, linked)) },
            relatedArticleClick = { send(ArticleAction.OpenArticle(it)) },
            reloadArticleClick = { send(ArticleAction.ReloadArticle) },
            positiveRatingClick = { send(ArticleAction.SendPositiveRating(it)) },
            negativeRatingClick = { send(ArticleAction.SendNegativeRating(it)) },
            onKeepSearchingClick = { send(ArticleAction.KeepSearching) },
            onTalkToUsClick = { send(ArticleAction.TalkToUs) }
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_article)
        reducer = get()
        // LiveData tied to this activity's lifecycle, so states are delivered only while the
        // activity is at least started.
        reducer.subscribeToViewStates().observe(this) { render(it) }
        reducer.subscribeToEvents().event.observe(this) { event ->
            event?.contentIfNotHandled?.let { onArticleEvent(it) }
        }
        setupActionBar()
        // The first card is requested with the intent's id. A missing extra sends an empty id.
        send(ArticleAction.OpenArticle(intent.getStringExtra(EXTRA_ARTICLE_ID).orEmpty()))
    }

    override fun initContent() {
        // one card fills the screen; the stack is paged only by the reducer
        articleCards.layoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            // Returning false blocks finger swipes between cards.
            override fun canScrollHorizontally() = false
            // Each card takes the RecyclerView's full size.
            override fun generateDefaultLayoutParams() =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        articleCards.adapter = adapter
    }

    private fun send(action: ArticleAction) = reducer.reduce(action, reducer.currentViewState)

    private fun render(state: ViewState) {
        if (state is ArticleViewState) {
            adapter.docsOnly = state.isDocsOnly
            // The scroll runs after the diff is applied and lands on the last item, the top card.
            // An empty list has lastIndex -1, which is coerced to 0.
            adapter.submitList(state.articles) { articleCards.scrollToPosition(state.articles.lastIndex.coerceAtLeast(0)) }
        } else if (state is ViewState.ErrorState) {
            // An error state closes the screen; any other kind of state is ignored.
            finish()
        }
    }

    private fun onArticleEvent(event: BeaconEvent) {
        when (event) {
            ArticleScreenResult.NavigateBackEffect -> finish()
            is ArticleScreenResult.ShowInteractionEffect -> openHome(event.selectedTab)
            ArticleScreenResult.OpenSupportEffect -> openHome(HomeTab.ASK)
        }
    }

    private fun openHome(tab: HomeTab) {
        startActivity(HomeActivity.createIntent(this, tab))
        finish()
    }

    /**
     * Back does not call super. It sends CloseArticle, leaving it to the reducer whether to drop
     * the top card or end the screen through NavigateBackEffect.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = send(ArticleAction.CloseArticle)

    companion object {
        private const val EXTRA_ARTICLE_ID = "com.melvinia.beacon.ARTICLE_ID"

        fun createIntent(context: Context, articleId: String): Intent =
            Intent(context, ArticleActivity::class.java).putExtra(EXTRA_ARTICLE_ID, articleId)
    }
}
