/*
 * Builds the home screen's two tabs, each tagged with its HomeTab, and shows the panel that
 * matches the selected tab. loadHomeState reads the signature and tab from the intent and asks
 * ConversationStartupLoader for an AskState. render then removes a tab the state leaves out, fills
 * the suggestions and the Ask panel, and selects a tab. Search, articles and the chat, message and
 * previous-message buttons each start another screen. A screen started with the tab intent brings
 * this one back through onNewIntent on that tab.
 */
package com.melvinia.beacon.internal.presentation.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.beacon.home.ArticleListAdapter
import app.beacon.home.HomeTab
import app.beacon.support.BaseBeaconActivity
import app.beacon.support.CustomTabsLauncher
import app.config.ConversationStartupLoader
import app.model2.AskState
import com.google.android.material.tabs.TabLayout
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView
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
import ui.toAgentsUi

/**
 * The Beacon's home: the Answers tab lists the suggested articles, the Ask tab shows the agents and leads
 * to a chat, the contact form and the previous messages; a Beacon without docs or without messaging has
 * only the one tab.
 */
class HomeActivity : BaseBeaconActivity() {

    private val scope = MainScope()
    /**
     * The second callback switches to the Ask tab.
     */
    private val articlesAdapter = ArticleListAdapter({ openArticle(it) }, { selectTab(HomeTab.ASK) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_home)
        setupActionBar()
    }

    override fun initContent() {
        homeTabs.addTab(homeTabs.newTab().setText(configStore.answers).setTag(HomeTab.ANSWER))
        homeTabs.addTab(homeTabs.newTab().setText(configStore.ask).setTag(HomeTab.ASK))
        homeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tags are set on both tabs above, so the cast holds for any tab here.
            override fun onTabSelected(tab: TabLayout.Tab) = selectTab(tab.tag as HomeTab)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        homeSearch.hint = configStore.searchLabel
        // Any editor action starts a search with the field's text, even an empty one, and consumes
        // the event.
        homeSearch.setOnEditorActionListener { field, _, _ ->
            startActivity(SearchActivity.createIntent(this, field.text.toString()))
            true
        }
        homeAnswersTitle.text = configStore.suggestedForYou
        homeArticles.layoutManager = LinearLayoutManager(this)
        homeArticles.adapter = articlesAdapter
        homeAskTitle.text = configStore.getInTouch
        homeAgents.config = AgentsView.Config.AdaptiveMode.HEADER
        homeChatButton.text = configStore.chatButtonLabel
        // All three buttons start their screen with request code 0.
        homeChatButton.setOnClickListener { startActivityForResult(ChatActivity.createIntent(this), 0) }
        homeMessageButton.text = configStore.messageButtonLabel
        homeMessageButton.setOnClickListener { startActivityForResult(SendMessageActivity.createIntent(this), 0) }
        homePreviousMessages.text = configStore.previousMessages
        homePreviousMessages.setOnClickListener { startActivityForResult(ConversationsActivity.createIntent(this), 0) }
        loadHomeState()
    }

    /** A screen above asked for a tab (its "talk to us" or "can't find an answer"). */
    override fun onNewIntent(intent: Intent) {
        // An intent without a HomeTab extra leaves the tab as it is.
        super.onNewIntent(intent)
        (intent.getSerializableExtra(EXTRA_TAB) as? HomeTab)?.let { selectTab(it) }
    }

    /** A tab the Beacon doesn't have (its docs or its messaging are off) is not selected. */
    private fun selectTab(tab: HomeTab) {
        // A tab missing from the bar returns before any panel changes.
        val shown = tabOf(tab) ?: return
        homeAnswers.visibility = if (tab == HomeTab.ANSWER) View.VISIBLE else View.GONE
        homeAsk.visibility = if (tab == HomeTab.ASK) View.VISIBLE else View.GONE
        // select() fires onTabSelected, which calls selectTab again; that second call finds the
        // tab selected and stops, so there is no loop.
        shown.takeUnless { it.isSelected }?.select()
    }

    /**
     * Finds a tab by its tag, or gives null once it has been removed.
     */
    private fun tabOf(tab: HomeTab) = (0 until homeTabs.tabCount).mapNotNull { homeTabs.getTabAt(it) }.find { it.tag == tab }

    /**
     * Doc articles open in ArticleActivity by id, link articles in a custom tab through
     * CustomTabsLauncher.
     */
    private fun openArticle(article: ArticleUI) = when (article) {
        is ArticleDocUI -> startActivity(ArticleActivity.createIntent(this, article.id))
        is ArticleLinkUI -> get<CustomTabsLauncher>().openUrl(article.url)
    }

    /** The config (docs-only or not, which the article screen reads), suggestions, agents and what Ask offers. */
    private fun loadHomeState() {
        scope.launch {
            // Both extras are optional: a missing signature is passed as empty, a missing tab as
            // null.
            val signature = intent.getStringExtra(BeaconActivity.KEY_SIGNATURE).orEmpty()
            val homeTab = intent.getSerializableExtra(EXTRA_TAB) as? HomeTab
            // A failed load is only logged, leaving both tabs added above in place.
            runCatching { get<ConversationStartupLoader>().loadHomeState(signature, homeTab, false) }
                .onSuccess { render(it) }
                .onFailure { Timber.w(it, "Home not loaded") }
        }
    }

    private fun render(state: AskState) {
        when (state) {
            is AskState.AnswersOnly -> {
                // The Ask tab is removed; no tab is selected here.
                tabOf(HomeTab.ASK)?.let { homeTabs.removeTab(it) }
                showSuggestions(state.suggestions)
            }
            is AskState.AskAnswers -> {
                showSuggestions(state.suggestions)
                showAsk(state.agents, state.showPreviousMessages, state.chatAgentsAvailable)
                // The state picks which of the two tabs opens.
                selectTab(state.currentTab)
            }
            is AskState.AskOnly -> {
                tabOf(HomeTab.ANSWER)?.let { homeTabs.removeTab(it) }
                showAsk(state.agents, state.showPreviousMessages, state.chatAgentsAvailable)
                // Only Ask remains in the bar, so it is selected whatever the intent asked for.
                selectTab(HomeTab.ASK)
            }
        }
    }

    private fun showSuggestions(suggestions: List<ArticleUI>) {
        articlesAdapter.appendResults(suggestions)
        // The footer is added after the suggestions, so it stays last.
        articlesAdapter.addFooter()
    }

    private fun showAsk(agents: List<BeaconAgent>, showPreviousMessages: Boolean, chatAvailable: Boolean) {
        homeAgents.renderAgents(agents.toAgentsUi())
        // Previous messages and the chat button are hidden unless the state allows them; the
        // message button stays as it is.
        homePreviousMessages.visibility = if (showPreviousMessages) View.VISIBLE else View.GONE
        homeChatButton.visibility = if (chatAvailable) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hs_beacon_menu_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The tab intent sets CLEAR_TOP with SINGLE_TOP: the screens above a home already in the task
     * are closed, and that home gets the intent in onNewIntent instead of being recreated.
     */
    companion object {
        private const val EXTRA_TAB = "com.melvinia.beacon.HOME_TAB"

        fun createIntent(context: Context, signature: String): Intent =
            Intent(context, HomeActivity::class.java).putExtra(BeaconActivity.KEY_SIGNATURE, signature)

        /** Back to the home below, on the tab given. */
        fun createIntent(context: Context, tab: HomeTab): Intent = Intent(context, HomeActivity::class.java)
            .putExtra(EXTRA_TAB, tab).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
