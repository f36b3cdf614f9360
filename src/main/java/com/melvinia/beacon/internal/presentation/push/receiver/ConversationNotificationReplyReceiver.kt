/*
 * Passes each inline-reply broadcast, with its context and intent unchanged, to a newly created
 * ConversationNotificationReplyHandler; the receiver keeps no state of its own.
 */
package com.melvinia.beacon.internal.presentation.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.ConversationNotificationReplyHandler

/**
 * Receives the inline reply typed into a conversation notification.
 */
class ConversationNotificationReplyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ConversationNotificationReplyHandler().onReceive(context, intent)
    }
}
