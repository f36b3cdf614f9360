/*
 * Shows, updates and cancels chat notifications, each keyed by a notification id derived from the
 * chat id. An incoming agent reply is posted as a new notification when none is active, or merged
 * into the active one through NotificationHandler. If that merge reports failure, a fresh
 * notification is posted instead. Chat-ended notifications only replace an active notification and
 * never raise a new one. Every builder comes from createNotificationBuilder, and every reply
 * action carries the notification id so the reply receiver can address the same notification.
 */
package notification2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.presentation.push.receiver.ChatNotificationReplyReceiver
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import kotlin.math.abs
import app.notification.NotificationHandler
import app.beacon.support.BeaconLabels
import beacon.notifications.ChatNotification.BeaconChatEndedNotification as ChatEndedNotification
import beacon.notifications.ChatNotification.BeaconChatInactivityNotification as ChatInactivityNotification
import beacon.notifications.ChatNotification.BeaconChatReplyNotification as ChatReplyNotification
import beacon.notifications.NotificationPoster

class ChatNotifier(
    private val context: Context,
    private val beaconDatastore: BeaconDatastore,
    private val notificationHelper: NotificationHandler,
    private val stringResolver: BeaconLabels,
    private val androidNotifications: NotificationPoster,
) {
    /**
     * The id is stored under the platform's standard notification-id extra key, and the action
     * string lets ChatNotificationReplyReceiver recognise the chat reply.
     */
    private fun createReplyIntent(notificationId: Int): Intent =
        Intent(context, ChatNotificationReplyReceiver::class.java).apply {
            action = ACTION_CHAT_REPLY
            putExtra("android.intent.extra.NOTIFICATION_ID", notificationId)
        }

    /**
     * Works only on an active notification; if nothing with this id is showing, it returns without
     * posting anything.
     */
    fun showReplyNotification(
        notificationId: Int,
        message: String,
    ) {
        val activeNotification = androidNotifications.findActiveNotification(notificationId)
            ?: return

        val builder = createNotificationBuilder()
        val person = notificationHelper.createAgentPerson()

        notificationHelper.updateActiveNotification(
            notificationId = notificationId,
            activeNotification = activeNotification,
            notificationBuilder = builder,
            message = message,
            sender = person,
            directReplyAction = createReplyIntent(notificationId),
        )
    }

    /**
     * Does nothing when no notification for this chat is active, so the end of a chat never
     * produces a new alert on its own.
     */
    fun showChatEndedNotification(chatEndedNotification: ChatEndedNotification) {
        val notificationId = chatNotificationId(chatEndedNotification.chatId)
        val activeNotification = androidNotifications.findActiveNotification(notificationId)
            ?: return

        // When previous messages are enabled, a tap reopens the chat transcript; otherwise it goes
        // to the home screen with the stored signature.
        val intent = if (beaconDatastore.enablePreviousMessages) {
            ChatActivity.createIntent(context, openedFromNotification = true)
        } else {
            HomeActivity.createIntent(context, beaconDatastore.signature)
        }

        // Request code 0 is used for every chat-ended PendingIntent, and the mutability flags come
        // from NotificationPoster.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            androidNotifications.pendingFlagsMutable
        )

        // The base builder's tap intent opens ChatActivity, and setContentIntent here replaces it
        // with the intent chosen above. setOnlyAlertOnce keeps the update from alerting again
        // while the notification is already showing.
        val builder = createNotificationBuilder().apply {
            setContentTitle(stringResolver.chatEndedTitle)
            setContentText(chatEndedNotification.body)
            setContentIntent(pendingIntent)
            setOnlyAlertOnce(true)
        }

        // Posting under the same id replaces the active notification in place.
        androidNotifications.postNotification(notificationId, builder.build())
    }

    /**
     * Posts without checking for an active notification, and with no sender or reply action. The
     * title is always the inactivity label.
     */
    fun showInactivityNotification(inactivityNotification: ChatInactivityNotification) {
        val title = stringResolver.chatInactivityTitle
        notificationHelper.showNotification(
            notificationId = chatNotificationId(inactivityNotification.chatId),
            notificationBuilder = createNotificationBuilder(),
            title = title,
            message = inactivityNotification.body
        )
    }

    @WorkerThread
    fun showChatReplyNotification(chatReplyNotification: ChatReplyNotification) {
        // The same chatId always hashes to the same id. Later replies for a chat therefore find
        // and extend that chat's existing notification.
        val activeNotificationId = chatNotificationId(chatReplyNotification.chatId)
        val activeNotification = androidNotifications.findActiveNotification(activeNotificationId)

        if (activeNotification == null) {
            postChatReplyNotification(
                id = activeNotificationId,
                chatReplyNotification = chatReplyNotification
            )
        } else {
            updateChatReplyNotification(
                activeNotification = activeNotification,
                id = activeNotificationId,
                chatReplyNotification = chatReplyNotification
            )
        }
    }

    fun cancelChatNotification(chatId: String) {
        notificationHelper.cancelNotification(chatNotificationId(chatId))
    }

    /**
     * Every chat notification shares the chat channel and a default tap intent that opens
     * ChatActivity.
     */
    private fun createNotificationBuilder(): NotificationCompat.Builder =
        notificationHelper.createNotificationBuilder(
            onPressLaunchActivityIntent = ChatActivity.createIntent(context),
            channelId = stringResolver.chatNotificationChannelId,
        )

    /**
     * A null or empty agent name falls back to the default agent label. For example, "" becomes
     * chatDefaultAgentName, while "Ana" is kept.
     */
    private fun resolveAgentPerson(agentName: String?, agentPhotoUrl: String?): Person {
        val name = agentName.takeUnless { it.isNullOrEmpty() } ?: stringResolver.chatDefaultAgentName
        return notificationHelper.createPerson(context, name, agentPhotoUrl)
    }

    /**
     * Only a null title falls back to the default "agent replied" label; an empty title is passed
     * through as it is.
     */
    private fun postChatReplyNotification(id: Int, chatReplyNotification: ChatReplyNotification) {
        val person = resolveAgentPerson(
            chatReplyNotification.agentName,
            chatReplyNotification.agentPhotoUrl,
        )
        notificationHelper.showNotification(
            notificationId = id,
            notificationBuilder = createNotificationBuilder(),
            title = chatReplyNotification.title ?: stringResolver.chatAgentRepliedDefaultTitle,
            message = chatReplyNotification.body,
            sender = person,
            directReplyAction = createReplyIntent(id),
        )
    }

    /**
     * The update merges the new body and sender into the active notification. Unlike the
     * conversation path, it does not pass a title.
     */
    private fun updateChatReplyNotification(
        id: Int,
        activeNotification: Notification,
        chatReplyNotification: ChatReplyNotification
    ) {
        val updated = notificationHelper.updateActiveNotification(
            notificationId = id,
            activeNotification = activeNotification,
            notificationBuilder = createNotificationBuilder(),
            message = chatReplyNotification.body,
            sender = resolveAgentPerson(
                chatReplyNotification.agentName,
                chatReplyNotification.agentPhotoUrl,
            ),
            directReplyAction = createReplyIntent(id)
        )

        // A false result means the active notification could not be updated, so a new one is
        // posted under the same id.
        if (!updated) {
            postChatReplyNotification(id, chatReplyNotification)
        }
    }

    // Chat ids are not numeric, so the notification id is derived from the id's hash.
    private fun chatNotificationId(chatId: String): Int = abs(chatId.hashCode())

    companion object {
        // Identifies chat reply intents; it is distinct from ConversationNotifier's reply action.
        private const val ACTION_CHAT_REPLY = "com.melvinia.beacon.ui.ACTION_CHAT_REPLY"
    }
}
