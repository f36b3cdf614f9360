package com.melvinia.beacon.internal.presentation.ui.conversations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_conversations)
        setupActionBarWithUp()
    }

    override fun initContent() {
        title = configStore.previousMessages
        val adapter = ConversationsAdapter({ startActivity(ConversationActivity.createIntent(this, it.id)) }, configStore)
        beaconList.layoutManager = LinearLayoutManager(this)
        beaconList.adapter = adapter
        scope.launch {
            val state = runCatching { get<ConversationsLoader>().loadPage() }.getOrNull()
            if (state is ConversationState.Conversations) adapter.submitList(state.convos)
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
