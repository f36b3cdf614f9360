/*
 * Picks the ChatNotification type from the twi_action value; a missing or unrecognised action
 * yields UnknownNotification without reading any other key.
 */
package beacon.notifications

class NotificationFactory {
  fun parse(data: Map<String, String>): ChatNotification =
    when (data["twi_action"]) {
      "BEACON_CHAT_AGENT_REPLY" ->
        ChatNotification.BeaconChatReplyNotification.fromData(data)
      "BEACON_CHAT_ENDED" ->
        ChatNotification.BeaconChatEndedNotification.fromData(data)
      "BEACON_CHAT_INACTIVITY" ->
        ChatNotification.BeaconChatInactivityNotification.fromData(data)
      else ->
        ChatNotification.UnknownNotification
    }
}
