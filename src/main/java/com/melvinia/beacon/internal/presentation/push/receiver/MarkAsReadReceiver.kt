package com.melvinia.beacon.internal.presentation.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * "Mark as read" on a reply notification: the notification named by the intent's id goes away.
 */
class MarkAsReadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, NO_ID)
        if (notificationId != NO_ID) {
            NotificationManagerCompat.from(context).cancel(notificationId)
        }
    }

    private companion object {
        const val EXTRA_NOTIFICATION_ID = "android.intent.extra.NOTIFICATION_ID"
        const val NO_ID = -1
    }
}
