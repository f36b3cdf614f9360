/*
 * Variant of BeaconNotifier whose notifications get no action buttons: adding mark-as-read and
 * adding reply both do nothing, and updateActiveNotification never merges or reposts anything, so
 * showNotification posts only the formatted title and message.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.Person
import beacon.notifications.NotificationPoster
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels

class NoReplyNotifier(
    context: Context,
    beaconColors: BeaconColors,
    stringResolver: BeaconLabels,
    androidNotifications: NotificationPoster
) : BeaconNotifier(context, beaconColors, stringResolver, androidNotifications) {

    override fun addMarkAsReadAction(notificationId: Int, builder: Builder) {}

    override fun addReplyAction(messageReplyIntent: Intent, builder: Builder) {}

    override fun updateActiveNotification(
        notificationId: Int,
        activeNotification: Notification,
        notificationBuilder: Builder,
        title: String?,
        message: String,
        sender: Person,
        directReplyAction: Intent?
    ): Boolean {
        // False reports that no shown notification was updated, and nothing is posted.
        return false
    }
}
