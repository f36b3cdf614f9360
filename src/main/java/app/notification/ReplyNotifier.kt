/*
 * Adds mark-as-read and direct-reply buttons to beacon notifications, and grows an already shown
 * conversation with each new message. updateActiveNotification reads the messaging style out of
 * the shown notification and rebuilds it through copyMessagingStyle and copyMessages. It then
 * appends the new message, adds the same actions that showNotification adds and reposts under the
 * same id. The reply and update paths are marked for API 24 and up, so callers must check the
 * version first.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat.Action
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.NotificationCompat.MessagingStyle.Message
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import com.melvinia.beacon.internal.presentation.push.receiver.MarkAsReadReceiver
import com.melvinia.beacon.ui.R
import beacon.notifications.NotificationPoster
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels

class ReplyNotifier(
    context: Context,
    beaconColors: BeaconColors,
    stringResolver: BeaconLabels,
    androidNotifications: NotificationPoster
) : BeaconNotifier(context, beaconColors, stringResolver, androidNotifications) {

    override fun addMarkAsReadAction(notificationId: Int, builder: Builder) {
        val markAsReadIntent = Intent(context, MarkAsReadReceiver::class.java).apply {
            putExtra("android.intent.extra.NOTIFICATION_ID", notificationId)
        }
        // Using notificationId as the request code gives each notification its own broadcast
        // PendingIntent, because extras do not count toward PendingIntent identity and a shared
        // code would make notifications collide.
        val markAsReadPendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            markAsReadIntent,
            androidNotifications.pendingFlagsMutable
        )
        val action = Action.Builder(
            android.R.drawable.ic_notification_clear_all,
            stringResolver.notificationMarkAsReadAction,
            markAsReadPendingIntent
        ).apply {
            setSemanticAction(Action.SEMANTIC_ACTION_MARK_AS_READ)
        }.build()

        builder.addAction(action)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun addReplyAction(messageReplyIntent: Intent, builder: Builder) {
        val defaultReplyLabel = stringResolver.notificationReplyAction
        // The typed reply comes back in the RemoteInput results under this key, so the code that
        // reads the reply must use the same string.
        val replyRemoteInput = RemoteInput.Builder("com.melvinia.beacon.ui.NOTIFICATION_KEY_REPLY")
            .setLabel(defaultReplyLabel)
            .build()

        val messageReplyPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            messageReplyIntent,
            androidNotifications.pendingFlagsSdk31
        )

        val action = Action.Builder(
            R.drawable.hs_beacon_notif_action_reply,
            defaultReplyLabel,
            messageReplyPendingIntent
        ).apply {
            addRemoteInput(replyRemoteInput)
        }.build()

        builder.addAction(action)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun updateActiveNotification(
        notificationId: Int,
        activeNotification: Notification,
        notificationBuilder: Builder,
        title: String?,
        message: String,
        sender: Person,
        directReplyAction: Intent?
    ): Boolean {
        val formattedMessage = formatMessage(message)
        val formattedTitle = formatTitle(title)
        // If the shown notification has no messaging style, this returns false before the builder
        // is touched, and nothing is posted.
        val messageStyle = copyMessagingStyle(activeNotification) ?: return false

        // A null title keeps the conversation title copied from the shown notification.
        if (formattedTitle != null) {
            messageStyle.setConversationTitle(formattedTitle)
        }

        messageStyle.addMessage(
            Message(
                formattedMessage,
                System.currentTimeMillis(),
                sender
            )
        )

        if (directReplyAction != null) {
            addReplyAction(directReplyAction, notificationBuilder)
        }

        addMarkAsReadAction(notificationId, notificationBuilder)

        if (formattedTitle != null) {
            notificationBuilder.setContentTitle(formattedTitle)
        }

        notificationBuilder.setStyle(messageStyle)
        // The builder carries the default sound, so this keeps a repost under the same id from
        // alerting again while the notification is still shown.
        notificationBuilder.setOnlyAlertOnce(true)
        androidNotifications.postNotification(notificationId, notificationBuilder.build())

        return true
    }

    /**
     * Creates a new Agent&Conversation Items to create a new MessagingStyle object
     * to update the existing notification
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun copyMessagingStyle(activeNotification: Notification): MessagingStyle? {
        val existingMessagingStyle =
            MessagingStyle.extractMessagingStyleFromNotification(activeNotification)
                ?: return null

        // The new style's user is the default agent person, while each copied message keeps its
        // own sender.
        val newMessagingStyle =
            MessagingStyle(createAgentPerson())
        val existingMessages = existingMessagingStyle.messages
        newMessagingStyle.setConversationTitle(existingMessagingStyle.getConversationTitle())

        copyMessages(existingMessages, newMessagingStyle)

        return newMessagingStyle
    }

    /**
     * Will add the existing messages from the MessageStyle to the new one.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun copyMessages(
        existingMessages: MutableList<Message>?,
        newMessagingStyle: MessagingStyle
    ) {
        if (existingMessages.isNullOrEmpty()) {
            return
        }

        // This caps the history. With 5 existing messages, the oldest is dropped and 4 are copied,
        // so the new message makes 5. Only one message is removed per call, so 6 existing messages
        // leave 5 copied plus the new one.
        val maxNotificationSize = 5
        //remove the oldest message, if there are more than 4 existing messages.
        if (existingMessages.size >= maxNotificationSize) {
            existingMessages.removeAt(0)
        }
        // Messages are rebuilt from text, timestamp and person only, so data set on the originals
        // is not carried over.
        existingMessages.forEach { message ->
            newMessagingStyle.addMessage(
                Message(message.text, message.timestamp, message.person)
            )
        }
    }
}
