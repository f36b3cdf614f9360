package com.melvinia.beacon.internal.presentation.ui.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.beacon.support.BaseBeaconActivity
import app.conversations.ConversationFetcher
import app.conversations.ConversationResult
import com.melvinia.beacon.ui.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * One previous conversation, opened from the list or from its notification; its subject titles it.
 */
class ConversationActivity : BaseBeaconActivity() {

    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_conversations)
        setupActionBarWithUp()
    }

    override fun initContent() {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID).orEmpty()
        scope.launch {
            val result = runCatching { get<ConversationFetcher>().fetchConversation(conversationId) }.getOrNull()
            if (result is ConversationResult.Success) title = result.conversation.subject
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
        const val EXTRA_CONVERSATION_ID = "com.melvinia.beacon.CONVERSATION_ID"

        fun createIntent(context: Context, conversationId: String): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}
