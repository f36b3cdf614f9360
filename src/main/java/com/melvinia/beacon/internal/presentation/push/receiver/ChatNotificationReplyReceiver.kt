package com.melvinia.beacon.internal.presentation.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.ChatNotificationReplyHandler

/**
 * Receives the inline reply typed into a chat notification.
 */
class ChatNotificationReplyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ChatNotificationReplyHandler().onReceive(context, intent)
    }
}
