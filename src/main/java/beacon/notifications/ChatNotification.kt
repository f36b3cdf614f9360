/*
 * Models chat push payloads as a closed set of notification types, each built from a string map of
 * push data. Every data subclass has a fromData factory that reads fixed keys. Required fields go
 * through MapUtils.getValue, while optional ones use a plain map lookup and may be null.
 * UnknownNotification stands for payloads of no known kind.
 */
package beacon.notifications

import com.melvinia.beacon.internal.domain.model.BeaconNotification
import unnamed.MapUtils

sealed class ChatNotification : BeaconNotification {
  object UnknownNotification : ChatNotification()

  data class BeaconChatReplyNotification(
    val action: String,
    val chatId: String,
    val eventId: String,
    val title: String?,
    val body: String,
    val agentName: String?,
    val agentPhotoUrl: String?
  ) : ChatNotification() {
    companion object {
      /**
       * title, agentName and agentPhotoUrl are nullable because data[...] gives null for absent
       * keys.
       */
      fun fromData(data: Map<String, String>) =
        BeaconChatReplyNotification(
          action = MapUtils.getValue(data, "twi_action"),
          chatId = MapUtils.getValue(data, "chatId"),
          eventId = MapUtils.getValue(data, "eventId"),
          title = data["twi_title"],
          body = MapUtils.getValue(data, "twi_body"),
          agentName = data["agentDisplayName"],
          agentPhotoUrl = data["agentPhotoUrl"]
        )
    }
  }

  data class BeaconChatEndedNotification(
    val action: String,
    val chatId: String,
    val body: String
  ) : ChatNotification() {
    companion object {
      /**
       * Ended and inactivity payloads read the same three keys, and only the resulting class
       * differs.
       */
      fun fromData(data: Map<String, String>) =
        BeaconChatEndedNotification(
          action = MapUtils.getValue(data, "twi_action"),
          chatId = MapUtils.getValue(data, "chatId"),
          body = MapUtils.getValue(data, "twi_body")
        )
    }
  }

  data class BeaconChatInactivityNotification(
    val action: String,
    val chatId: String,
    val body: String
  ) : ChatNotification() {
    companion object {
      fun fromData(data: Map<String, String>) =
        BeaconChatInactivityNotification(
          action = MapUtils.getValue(data, "twi_action"),
          chatId = MapUtils.getValue(data, "chatId"),
          body = MapUtils.getValue(data, "twi_body")
        )
    }
  }

  companion object
}
