package com.melvinia.beacon.internal.presentation.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.beacon.support.BaseBeaconActivity
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_chat.*
import org.koin.core.component.get

/**
 * The chat screen: its header (agents, title) and the conversation, in the chat MotionLayout.
 */
class ChatActivity : BaseBeaconActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_chat)
        // chat pushes are shown only while this screen is not in front
        get<ChatActivityForegroundStatusMonitor>().observe(this)
        setupActionBar()
    }

    override fun initContent() {
        // the header's title view: findViewById, as the activity's own title property hides the synthetic one
        findViewById<TextView>(R.id.title).text = configStore.chatButtonLabel
        subtitle1.text = configStore.getInTouch
        btnBack.setOnClickListener { finish() }
        btnExit.setOnClickListener { closeWithResult() }
    }

    companion object {
        const val EXTRA_OPENED_FROM_NOTIFICATION = "com.melvinia.beacon.OPENED_FROM_NOTIFICATION"

        fun createIntent(context: Context, openedFromNotification: Boolean = false): Intent =
            Intent(context, ChatActivity::class.java).putExtra(EXTRA_OPENED_FROM_NOTIFICATION, openedFromNotification)
    }
}
