/*
 * Classifies push data maps. A map is a chat notification when its twi_action value starts with
 * BEACON_CHAT_. It is a conversation notification when it is not a chat one and its conversationId
 * parses as an Int. BeaconConversationReplyNotification.from builds the reply value from such a
 * map.
 */
package com.melvinia.beacon.internal.domain.model

import unnamed.MapUtils

/**
 * A push payload meant for the Beacon: a chat event (twi_action BEACON_CHAT_*) or a reply to a
 * conversation.
 */
interface BeaconNotification {
    companion object {
        private const val KEY_CHAT_ACTION = "twi_action"
        private const val CHAT_ACTION_PREFIX = "BEACON_CHAT_"
        internal const val KEY_CONVERSATION_ID = "conversationId"

        @JvmStatic
        fun isChat(data: Map<String, String>): Boolean =
            data[KEY_CHAT_ACTION]?.startsWith(CHAT_ACTION_PREFIX) == true

        @JvmStatic
        fun isConversation(data: Map<String, String>): Boolean =
            !isChat(data) && data[KEY_CONVERSATION_ID]?.toIntOrNull() != null

        @JvmStatic
        fun isBeaconNotification(data: Map<String, String>): Boolean = isChat(data) || isConversation(data)
    }
}

data class BeaconConversationReplyNotification(
    val conversationId: String,
    val title: String?,
    val body: String,
    val agentName: String?,
    val agentPhotoUrl: String?
) : BeaconNotification {
    companion object {
        /**
         * conversationId and body go through MapUtils.getValue; the other keys use plain lookup,
         * which gives null when absent.
         */
        fun from(data: Map<String, String>) = BeaconConversationReplyNotification(
            conversationId = MapUtils.getValue(data, BeaconNotification.KEY_CONVERSATION_ID),
            title = data["title"],
            body = MapUtils.getValue(data, "body"),
            agentName = data["agentName"],
            agentPhotoUrl = data["agentPhotoUrl"]
        )
    }
}
