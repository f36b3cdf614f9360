/*
 * Defines the chat's realtime events. EventType maps a Pusher event name to a case, EventAction
 * reads the action of an event-added payload, and the wrapper classes hold the raw payloads with
 * every field defaulting to null. RealtimeEventData is the parsed result, with three object cases
 * that carry no data.
 */
package com.melvinia.beacon.internal.data.realtime

import app.chat.state.ChatStateController.EndReason
import com.melvinia.beacon.internal.data.remote.chat.UserApi

/**
 * A realtime event of the chat, as parsed from its Pusher name and payload.
 */
sealed class RealtimeEventData {
    data class AddMessage(val chatId: String, val id: String) : RealtimeEventData()
    data class UpdateMessage(val chatId: String, val id: String) : RealtimeEventData()
    data class AgentJoined(val agent: UserApi) : RealtimeEventData()
    data class AgentLeft(val chatId: String) : RealtimeEventData()
    data class EndChat(val chatId: String, val reason: EndReason) : RealtimeEventData()
    data class AgentTyping(val isNote: Boolean) : RealtimeEventData()
    data class AgentTypingStopped(val isNote: Boolean) : RealtimeEventData()
    object InactivityCustomer : RealtimeEventData()
    object Unsupported : RealtimeEventData()
    object ParsingError : RealtimeEventData()
}

/**
 * The Pusher event names of the chat; user typing events are client events on the presence channel.
 */
enum class EventType(val eventName: String) {
    MESSAGE_ADDED("message.added"),
    MESSAGE_UPDATED("message.updated"),
    AGENT_JOINED("agent.joined"),
    CHAT_ENDED("chat.ended"),
    CHAT_ENDED_INACTIVE("chat.ended.inactive"),
    EVENT_ADDED("event.added"),
    CUSTOMER_INACTIVE("customer.inactive"),
    USER_TYPING("client-user.typing"),
    USER_STOPPED_TYPING("client-user.stopped-typing"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive. UNKNOWN is skipped in the search, so null or any
         * unlisted name returns UNKNOWN.
         */
        fun fromEventName(name: String?): EventType =
            values().firstOrNull { it != UNKNOWN && it.eventName == name } ?: UNKNOWN
    }
}

/**
 * The action of an "event added" payload.
 */
enum class EventAction(val actionName: String) {
    AGENT_DISCONNECTED("agent_disconnected"),
    UNKNOWN("");

    companion object {
        /**
         * Matching ignores case: "AGENT_DISCONNECTED" gives AGENT_DISCONNECTED, and anything
         * unlisted gives UNKNOWN.
         */
        fun fromActionName(name: String): EventAction =
            values().firstOrNull { it != UNKNOWN && it.actionName.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}

/**
 * Every field defaults to null, so the wrapper can be built from a partial payload.
 */
data class RealTimeEventApiWrapper(val data: RealTimeEventDataApi? = null) {
    data class RealTimeEventDataApi(
        val action: String? = null,
        val chatId: String? = null,
        val eventId: String? = null
    )
}

/**
 * user defaults to null and isNote defaults to false.
 */
data class RealTimeTypingEvent(val user: UserApi? = null, val isNote: Boolean = false)
