/*
 * Builds, shows and cancels beacon push notifications through NotificationPoster, and leaves the
 * mark-as-read, reply and update steps to subclasses. A caller first gets a builder from
 * createNotificationBuilder, which already carries the tap action, color, icon, default sound and
 * auto-cancel. It then passes that builder to showNotification, which formats the title and
 * message through NotificationDefaults, applies a messaging style when a sender is given, lets the
 * subclass add its actions and posts the result under the id.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.melvinia.beacon.ui.R
import beacon.notifications.NotificationPoster
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels

abstract class BeaconNotifier(
    val context: Context,
    private val beaconColors: BeaconColors,
    val stringResolver: BeaconLabels,
    val androidNotifications: NotificationPoster
) : NotificationHandler {

    override fun createNotificationBuilder(
        onPressLaunchActivityIntent: Intent,
        channelId: String
    ): Builder {
        // The request code is fixed at 0, and Android matches PendingIntents by request code and
        // intent but not by extras, so launch intents that differ only in extras resolve to one
        // shared PendingIntent.
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            onPressLaunchActivityIntent,
            androidNotifications.pendingFlagsUpdate
        )

        return Builder(context, channelId)
            .setColor(beaconColors.primaryColor)
            .setSmallIcon(R.drawable.hs_beacon_ic_notification)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(resultPendingIntent)
    }

    /**
     * ReplyNotifier.copyMessagingStyle uses this as the conversation's user: the default users
     * name, with the user icon tinted in the primary color.
     */
    override fun createAgentPerson(): Person {
        return Person.Builder()
            .setName(stringResolver.notificationDefaultUsersName)
            .setIcon(
                IconCompat
                    .createWithResource(context, R.drawable.hs_beacon_ic_push_nofication_user)
                    .setTint(beaconColors.primaryColor)
            )
            .build()
    }

    override fun createPerson(context: Context, agentName: String, agentPhotoUrl: String?): Person {
        return NotificationHandler.NotificationDefaults.createPerson(
            this,
            context,
            agentName,
            agentPhotoUrl
        )
    }

    fun formatMessage(message: String?) =
        NotificationHandler.NotificationDefaults.formatMessage(this, message)

    fun formatTitle(title: String?) =
        NotificationHandler.NotificationDefaults.formatTitle(this, title)

    override fun cancelNotification(notificationId: Int) {
        androidNotifications.cancelNotification(notificationId)
    }

    override fun showNotification(
        notificationId: Int,
        notificationBuilder: Builder,
        title: String,
        message: String,
        sender: Person?,
        directReplyAction: Intent?
    ) {
        val formattedMessage = formatMessage(message)
        val formattedTitle = formatTitle(title)

        //Only use the messaging style if a sender is available.
        if (sender != null) {
            // setBuilder attaches the style to notificationBuilder, so the returned style object
            // need not be kept.
            MessagingStyle(sender)
                .setConversationTitle(formattedTitle)
                .addMessage(formattedMessage, System.currentTimeMillis(), sender)
                .setBuilder(notificationBuilder)
        }

        if (directReplyAction != null) {
            addReplyAction(directReplyAction, notificationBuilder)
        }

        addMarkAsReadAction(notificationId, notificationBuilder)

        // Title and text are set in both branches, so without a sender the notification shows only
        // these two.
        notificationBuilder.setContentTitle(formattedTitle)
        notificationBuilder.setContentText(formattedMessage)

        androidNotifications.postNotification(notificationId, notificationBuilder.build())
    }

    companion object
}
