/*
 * Lists the customer's conversations page by page and opens one on tap. onResume reloads page 1
 * and replaces the list; scrolling to the last item loads page + 1 and appends it, with a footer
 * shown while it loads. page and hasMorePages change only through loadPage's result.
 */
package com.melvinia.beacon.internal.presentation.ui.conversations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beacon.support.BaseBeaconActivity
import app.errors.ConversationState
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.ui.R
import contactform.domain.ConversationsLoader
import conversations.ui.ConversationsAdapter
import kotlinx.android.synthetic.main.hs_beacon_activity_conversations.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * The previous messages: the customer's conversations, each opening its thread.
 */
class ConversationsActivity : BaseBeaconActivity() {

    private val scope = MainScope()
    private lateinit var adapter: ConversationsAdapter
    /**
     * The last page loaded; only a successful result moves it.
     */
    private var page = 1
    private var hasMorePages = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_conversations)
        setupActionBarWithUp()
    }

    override fun initContent() {
        title = configStore.previousMessages
        adapter = ConversationsAdapter({ startActivity(ConversationActivity.createIntent(this, it.id)) }, configStore)
        val layoutManager = LinearLayoutManager(this)
        beaconList.layoutManager = layoutManager
        beaconList.adapter = adapter
        // the next page loads when the list's end comes into view
        beaconList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 20 items and more pages, seeing index 19 while the adapter is not
                // loading asks for page 2.
                if (hasMorePages && !adapter.loading && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    loadPage(page + 1)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // read marks and replies change while a conversation is open
        loadPage(1)
    }

    private fun loadPage(next: Int) {
        // Only pages after the first get a loading footer, and it is hidden once the result comes
        // back, success or not.
        if (next > 1) adapter.addFooter()
        scope.launch {
            // A thrown error becomes null and, like any other unmatched state, stops further
            // paging.
            val state = runCatching { get<ConversationsLoader>().loadPage(next) }.getOrNull()
            if (next > 1) adapter.hideLoadingMore()
            // A Conversations state replaces the list and MoreConversations appends to it; the
            // loader decides which one comes back.
            when (state) {
                is ConversationState.Conversations -> {
                    page = next
                    hasMorePages = state.hasMorePages
                    adapter.submitList(state.convos)
                }
                is ConversationState.MoreConversations -> {
                    page = next
                    hasMorePages = state.hasMorePages
                    adapter.appendResults(state.convos)
                }
                else -> hasMorePages = false
            }
        }
    }

    override fun navigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ConversationsActivity::class.java)
    }
}
