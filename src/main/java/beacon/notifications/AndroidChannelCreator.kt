/*
 * Registers two notification channels, one for chat and one general, and skips any channel whose
 * id already exists. The ids and display names come from the injected BeaconLabels, and the class
 * requires API 26, where channels exist.
 */
package beacon.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.beacon.support.BeaconLabels

@RequiresApi(Build.VERSION_CODES.O)
class AndroidChannelCreator(
  private val notificationManager: NotificationManager,
  private val stringResolver: BeaconLabels
) : NotificationChannelsCreator {
  override fun createChannels() {
    createChannel(
      channelId = stringResolver.chatNotificationChannelId,
      channelName = stringResolver.chatNotificationChannelIdFallback
    )
    createChannel(
      channelId = stringResolver.notificationChannelId,
      channelName = stringResolver.notificationChannelName
    )
  }

  private fun createChannel(
    channelId: String,
    channelName: String
  ) {
    // Checking the id first makes repeated createChannels() calls harmless for channels that are
    // already registered.
    val channel =
      notificationManager.notificationChannels.find { chn: NotificationChannel? ->
        chn?.id == channelId
      }

    if (channel != null) return

    // New channels get default importance.
    notificationManager.createNotificationChannel(
      NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
    )
  }
}
