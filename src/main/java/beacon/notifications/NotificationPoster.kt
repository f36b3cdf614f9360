/*
 * Wraps NotificationManager to post, cancel and look up notifications, and offers PendingIntent
 * flag sets chosen by platform version. Posting checks whether notifications are enabled and then
 * makes sure channels exist.
 */
package beacon.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import com.melvinia.common.utils.AndroidVersion

class NotificationPoster(
  private val notificationManager: NotificationManager,
  private val notificationChannelsCreator: NotificationChannelsCreator
) {
  @SuppressLint("NewApi")
  val pendingFlagsUpdate: Int = if (AndroidVersion.M.orGreater()) {
    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
  } else {
    PendingIntent.FLAG_ONE_SHOT
  }

  @SuppressLint("NewApi")
  val pendingFlagsMutable: Int = if (AndroidVersion.M.orGreater()) {
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
  } else {
    PendingIntent.FLAG_UPDATE_CURRENT
  }

  /**
   * From API 31 every PendingIntent must state its mutability, so FLAG_MUTABLE is added there.
   */
  val pendingFlagsSdk31: Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }

  fun cancelNotification(notificationId: Int) {
    notificationManager.cancel(notificationId)
  }

  fun postNotification(notificationId: Int, notification: Notification) {
    if (canPostNotifications().not()) return

    // Channels are created on every post, before notify, so the target channel exists when the
    // notification arrives.
    notificationChannelsCreator.createChannels()
    notificationManager.notify(notificationId, notification)
  }

  @SuppressLint("NewApi")
  fun findActiveNotification(notificationId: Int): Notification? {
    // Returns null when this check fails, because activeNotifications is read only otherwise;
    // matching is by id alone.
    if (AndroidVersion.M.orGreater().not()) return null
    return notificationManager.activeNotifications
      .firstOrNull { statusBarNotification -> statusBarNotification.id == notificationId }
      ?.notification
  }

  @SuppressLint("NewApi")
  fun canPostNotifications(): Boolean {
    // Where orLower() holds, posting is always allowed; otherwise the user's notification setting
    // for the app decides.
    return AndroidVersion.M.orLower() || notificationManager.areNotificationsEnabled()
  }
}
