/*
 * Shows, updates and cancels conversation reply notifications, using the numeric conversation id
 * directly as the notification id. The flow matches chat replies: post when nothing is active,
 * otherwise merge into the active notification, and post afresh if the merge fails. Each builder
 * and reply intent is bound to one conversation, so a tap opens that conversation and a reply is
 * routed back to it. Titles and agent names fall back to default labels when they are null or
 * empty.
 */
package notification2

import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.melvinia.beacon.internal.domain.model.BeaconConversationReplyNotification
import com.melvinia.beacon.internal.presentation.push.receiver.ConversationNotificationReplyReceiver
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import app.notification.NotificationHandler
import app.beacon.support.BeaconLabels
import beacon.notifications.NotificationPoster

class ConversationNotifier(
    private val context: Context,
    private val notificationHelper: NotificationHandler,
    private val stringResolver: BeaconLabels,
    private val androidNotifications: NotificationPoster,
) {
    /**
     * Both the conversation id and the notification id go into the intent, so the receiver knows
     * where to send the reply and which notification to update.
     */
    private fun createReplyIntent(
        notificationId: Int,
        conversationId: String
    ): Intent {
        return Intent(context, ConversationNotificationReplyReceiver::class.java).apply {
            action = ACTION_REPLY
            putExtra(EXTRA_CONVERSATION_ID, conversationId)
            putExtra("android.intent.extra.NOTIFICATION_ID", notificationId)
        }
    }

    /**
     * Returns silently when no notification with this id is active; otherwise it appends the
     * message with the agent person as sender.
     */
    fun showReplyNotification(
        notificationId: Int,
        conversationId: String,
        message: String,
    ) {
        val activeNotification = androidNotifications.findActiveNotification(notificationId)
            ?: return

        notificationHelper.updateActiveNotification(
            notificationId = notificationId,
            activeNotification = activeNotification,
            notificationBuilder = createNotificationBuilder(conversationId),
            message = message,
            sender = notificationHelper.createAgentPerson(),
            directReplyAction = createReplyIntent(notificationId, conversationId),
        )
    }

    /**
     * The conversation id must parse as an Int here too, because the cancel target is derived from
     * it.
     */
    fun cancelConversationNotification(conversationId: String) {
        notificationHelper.cancelNotification(conversationNotificationId(conversationId))
    }

    /**
     * The conversationId must be a numeric string, since toInt throws NumberFormatException for
     * anything else. Example: "1234" maps to notification id 1234.
     */
    fun showConversationReplyNotification(
        notification: BeaconConversationReplyNotification
    ) {
        val activeNotificationId = conversationNotificationId(notification.conversationId)
        val activeNotification = androidNotifications.findActiveNotification(activeNotificationId)

        if (activeNotification == null) {
            postConversationReplyNotification(activeNotificationId, notification)
        } else {
            updateConversationReplyNotification(
                activeNotification,
                activeNotificationId,
                notification
            )
        }
    }

    /**
     * A null or empty agent name is replaced by the conversation default agent label before the
     * Person is built.
     */
    private fun resolveAgentPerson(agentName: String?, agentPhotoUrl: String?): Person {
        val name = agentName.takeUnless { it.isNullOrEmpty() }
            ?: stringResolver.conversationNotificationDefaultAgentName
        return notificationHelper.createPerson(context, name, agentPhotoUrl)
    }

    /**
     * Both null and empty titles fall back to the default conversation title.
     */
    private fun resolveNotificationTitle(notification: BeaconConversationReplyNotification): String {
        return notification.title.takeUnless { it.isNullOrEmpty() }
            ?: stringResolver.conversationNotificationDefaultTitle
    }

    private fun postConversationReplyNotification(
        id: Int,
        notification: BeaconConversationReplyNotification
    ) {
        val conversationId = notification.conversationId
        notificationHelper.showNotification(
            notificationId = id,
            notificationBuilder = createNotificationBuilder(conversationId),
            title = resolveNotificationTitle(notification),
            message = notification.body,
            sender = resolveAgentPerson(notification.agentName, notification.agentPhotoUrl),
            directReplyAction = createReplyIntent(id, conversationId),
        )
    }

    private fun updateConversationReplyNotification(
        activeNotification: Notification,
        id: Int,
        notification: BeaconConversationReplyNotification
    ) {
        val conversationId = notification.conversationId
        // Unlike the chat update, this one also refreshes the title along with the body, sender
        // and reply action.
        val updated = notificationHelper.updateActiveNotification(
            notificationId = id,
            activeNotification = activeNotification,
            notificationBuilder = createNotificationBuilder(conversationId),
            title = resolveNotificationTitle(notification),
            message = notification.body,
            sender = resolveAgentPerson(notification.agentName, notification.agentPhotoUrl),
            directReplyAction = createReplyIntent(id, conversationId),
        )

        // When the merge fails, a new notification is posted under the same id, so the reply is
        // still shown.
        if (!updated) {
            postConversationReplyNotification(id, notification)
        }
    }

    /**
     * The tap intent opens ConversationActivity for this specific conversation, on the general
     * notification channel rather than the chat channel.
     */
    private fun createNotificationBuilder(conversationId: String): NotificationCompat.Builder {
        return notificationHelper.createNotificationBuilder(
            onPressLaunchActivityIntent = ConversationActivity.createIntent(context, conversationId),
            channelId = stringResolver.notificationChannelId,
        )
    }

    // Conversation ids are numeric and used directly as notification ids.
    private fun conversationNotificationId(conversationId: String): Int =
        conversationId.toInt()

    companion object {
        // This action string lets the receiver tell conversation replies apart from chat replies.
        private const val ACTION_REPLY = "com.melvinia.beacon.ui.ACTION_REPLY"
        // This is the extra key the reply receiver reads to find the target conversation.
        private const val EXTRA_CONVERSATION_ID = "com.melvinia.beacon.ui.EXTRA_CONVERSATION_ID"
    }
}
