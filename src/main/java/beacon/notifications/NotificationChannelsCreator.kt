package beacon.notifications

/**
 * Creates the notification channels the Beacon posts to, before the first notification.
 */
interface NotificationChannelsCreator {
    fun createChannels()
}
