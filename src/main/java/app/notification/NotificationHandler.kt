package app.notification

import android.content.Context
import android.content.Intent
import android.app.Notification
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.melvinia.beacon.internal.presentation.extensions.fromHtml
import com.melvinia.beacon.internal.presentation.extensions.fromHtmlCompact
import app.beacon.support.GlideImageLoader

/**
 * This interface handles the display of push notifications.
 */
interface NotificationHandler {
    /**
     * Will return a NotificationCompat.Builder instance with the given [channelId] and set a
     * PendingIntent that launches [onPressLaunchActivityIntent] when the notification is pressed.
     * @param onPressLaunchActivityIntent is passed to NotificationCompat.Builder for creating
     * the PendingIntent.
     */
    fun createNotificationBuilder(
        onPressLaunchActivityIntent: Intent,
        channelId: String
    ): NotificationCompat.Builder

    /**
     * Builds the default agent person, with a fixed name and a bundled icon.
     */
    fun createAgentPerson(): Person

    /**
     * Builds a sender person from a name and an optional photo URL.
     */
    fun createPerson(context: Context, agentName: String, agentPhotoUrl: String?): Person

    fun cancelNotification(notificationId: Int)

    /**
     * Will add an Action button to the menu in the current notification
     * @param notificationId The ID of notification that contains the Action Button
     * @param builder the NotificationCompat.Builder instance of the notification that contains
     * the Action button.
     */
    fun addMarkAsReadAction(notificationId: Int, builder: NotificationCompat.Builder)

    /**
     * Will display the notification with ID [notificationId] with the content title and message,
     * and configure the notification style and the direct reply action based on the current
     * NotificationHandler implementation.
     */
    fun showNotification(
        notificationId: Int,
        notificationBuilder: NotificationCompat.Builder,
        title: String,
        message: String,
        sender: Person? = null,
        directReplyAction: Intent? = null
    )

    /**
     * Will add the reply action to the notification builder,
     * only available for API >= 24
     */
    fun addReplyAction(messageReplyIntent: Intent, builder: NotificationCompat.Builder)

    /**
     * Copies the messages of the active notification into a new one together with the new message,
     * then displays the notification again on the UI; returns false if it was not updated.
     * Only available for API >= 24.
     */
    fun updateActiveNotification(
        notificationId: Int,
        activeNotification: Notification,
        notificationBuilder: NotificationCompat.Builder,
        title: String? = null,
        message: String,
        sender: Person,
        directReplyAction: Intent? = null
    ): Boolean

    /**
     * Shared bodies that implementations delegate to, so every handler formats and builds people
     * the same way.
     */
    object NotificationDefaults {

        fun createPerson(
            handler: NotificationHandler,
            context: Context,
            agentName: String,
            agentPhotoUrl: String?
        ): Person {
            // The photo is only requested when a URL is given. A null URL or a null bitmap leaves
            // the person with no icon.
            val photo = agentPhotoUrl?.let {
                GlideImageLoader.downloadBitmap(context = context, imageUrl = agentPhotoUrl)
            }
            // The name is always set, even when it is empty.
            return Person.Builder().apply {
                setName(agentName)
                if (photo != null) {
                    setIcon(IconCompat.createWithBitmap(photo))
                }
            }.build()
        }

        /**
         * A null message gives null. Otherwise the HTML is rendered and trim() strips leading and
         * trailing whitespace from the result.
         */
        fun formatMessage(handler: NotificationHandler, message: String?): CharSequence? {
            return message?.fromHtml()?.trim()
        }

        /**
         * Titles use the compact HTML conversion, unlike messages, then get the same trimming.
         */
        fun formatTitle(handler: NotificationHandler, title: String?): CharSequence? {
            return title?.fromHtmlCompact()?.trim()
        }
    }
}
