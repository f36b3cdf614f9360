package com.melvinia.beacon.internal.presentation.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.article2.SuggestedArticlesLoader
import app.beacon.home.ArticleListAdapter
import app.beacon.home.HomeTab
import app.beacon.support.BaseBeaconActivity
import app.beacon.support.CustomTabsLauncher
import app.config.BeaconConfigLoader
import com.google.android.material.tabs.TabLayout
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import com.melvinia.beacon.ui.BeaconActivity
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_home.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber

/**
 * The Beacon's home: the Answers tab lists the suggested articles, the Ask tab leads to a chat, the
 * contact form and the previous messages.
 */
class HomeActivity : BaseBeaconActivity() {

    private val scope = MainScope()
    private val articlesAdapter = ArticleListAdapter({ openArticle(it) }, { selectTab(HomeTab.ASK) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_home)
        setupActionBar()
    }

    override fun initContent() {
        homeTabs.addTab(homeTabs.newTab().setText(configStore.answers))
        homeTabs.addTab(homeTabs.newTab().setText(configStore.ask))
        homeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selectTab(HomeTab.fromOrdinal(tab.position))
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        homeSearch.hint = configStore.searchLabel
        homeSearch.setOnEditorActionListener { field, _, _ ->
            startActivity(SearchActivity.createIntent(this, field.text.toString()))
            true
        }
        homeAnswersTitle.text = configStore.suggestedForYou
        homeArticles.layoutManager = LinearLayoutManager(this)
        homeArticles.adapter = articlesAdapter
        homeAskTitle.text = configStore.getInTouch
        homeChatButton.text = configStore.chatButtonLabel
        homeChatButton.setOnClickListener { startActivityForResult(ChatActivity.createIntent(this), 0) }
        homeMessageButton.text = configStore.messageButtonLabel
        homeMessageButton.setOnClickListener { startActivityForResult(SendMessageActivity.createIntent(this), 0) }
        homePreviousMessages.text = configStore.previousMessages
        homePreviousMessages.setOnClickListener { startActivityForResult(ConversationsActivity.createIntent(this), 0) }
        loadSuggestedArticles()
        (intent.getSerializableExtra(EXTRA_TAB) as? HomeTab)?.let { selectTab(it) }
    }

    /** A screen above asked for a tab (its "talk to us" or "can't find an answer"). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (intent.getSerializableExtra(EXTRA_TAB) as? HomeTab)?.let { selectTab(it) }
    }

    private fun selectTab(tab: HomeTab) {
        homeAnswers.visibility = if (tab == HomeTab.ANSWER) View.VISIBLE else View.GONE
        homeAsk.visibility = if (tab == HomeTab.ASK) View.VISIBLE else View.GONE
        homeTabs.getTabAt(tab.ordinal)?.takeUnless { it.isSelected }?.select()
    }

    private fun openArticle(article: ArticleUI) = when (article) {
        is ArticleDocUI -> startActivity(ArticleActivity.createIntent(this, article.id))
        is ArticleLinkUI -> get<CustomTabsLauncher>().openUrl(article.url)
    }

    private fun loadSuggestedArticles() {
        scope.launch {
            // the Beacon's config (docs-only or not) is what the article screen reads
            get<BeaconConfigLoader>().load()
            runCatching { get<SuggestedArticlesLoader>().loadSuggestedArticles() }
                .onSuccess { articles ->
                    articlesAdapter.appendResults(articles.map { ArticleUI.fromApi(it) })
                    articlesAdapter.addFooter()
                }
                .onFailure { Timber.w(it, "Suggested articles not loaded") }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hs_beacon_menu_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TAB = "com.melvinia.beacon.HOME_TAB"

        fun createIntent(context: Context, signature: String): Intent =
            Intent(context, HomeActivity::class.java).putExtra(BeaconActivity.KEY_SIGNATURE, signature)

        /** Back to the home below, on the tab given. */
        fun createIntent(context: Context, tab: HomeTab): Intent = Intent(context, HomeActivity::class.java)
            .putExtra(EXTRA_TAB, tab).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
