/*
 * Turns a realtime event's name and JSON payload into a RealtimeEventData value. parse picks a
 * handler from the EventType for the name. Each handler decodes the payload with one of three
 * JsonConverters built once in the constructor, checks the fields it needs, and returns
 * ParsingError when they are missing. Names with no branch become Unsupported, and an exception
 * thrown while decoding is caught in parse and returned as ParsingError. The class keeps no state
 * apart from the converters, so calls can come in any order.
 */
package com.melvinia.beacon.internal.data.realtime

import app.chat.state.ChatStateController.EndReason.AGENT_END_CHAT
import app.chat.state.ChatStateController.EndReason.STALE_USER_ACTIVITY
import com.melvinia.beacon.internal.data.realtime.EventType.AGENT_JOINED
import com.melvinia.beacon.internal.data.realtime.EventType.CHAT_ENDED
import com.melvinia.beacon.internal.data.realtime.EventType.CHAT_ENDED_INACTIVE
import com.melvinia.beacon.internal.data.realtime.EventType.CUSTOMER_INACTIVE
import com.melvinia.beacon.internal.data.realtime.EventType.EVENT_ADDED
import com.melvinia.beacon.internal.data.realtime.EventType.MESSAGE_ADDED
import com.melvinia.beacon.internal.data.realtime.EventType.MESSAGE_UPDATED
import com.melvinia.beacon.internal.data.realtime.EventType.USER_STOPPED_TYPING
import com.melvinia.beacon.internal.data.realtime.EventType.USER_TYPING
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.AddMessage
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.AgentJoined
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.AgentLeft
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.AgentTyping
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.AgentTypingStopped
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.EndChat
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.InactivityCustomer
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.ParsingError
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.Unsupported
import com.melvinia.beacon.internal.data.realtime.RealtimeEventData.UpdateMessage
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import converter.ConverterProvider
import converter.JsonConverter
import timber.log.Timber

class RealtimeEventParser(parser: ConverterProvider) {

    /**
     * Shared by the message, chat-ended and event-added handlers, which read only the chatId,
     * eventId and action fields under data.
     */
    private val realTimeEventParser: JsonConverter<RealTimeEventApiWrapper> =
        parser.converterFor(RealTimeEventApiWrapper::class.java)
    /**
     * Used only for agent-joined payloads, which are decoded as the user object itself rather than
     * as a wrapper.
     */
    private val userApiParser: JsonConverter<UserApi> = parser.converterFor(UserApi::class.java)
    private val realTimeTypingEventParser: JsonConverter<RealTimeTypingEvent> =
        parser.converterFor(RealTimeTypingEvent::class.java)

    fun parse(
        eventName: String,
        data: String
    ): RealtimeEventData {
        // The try covers both the name lookup and every handler, so an exception from either one
        // gives ParsingError.
        return try {
            when (val event = EventType.fromEventName(eventName)) {
                // Both message events share one handler; passing the event lets it choose between
                // AddMessage and UpdateMessage.
                MESSAGE_ADDED, MESSAGE_UPDATED -> parseMessage(data, event)
                AGENT_JOINED -> parseAgentJoined(data)
                CHAT_ENDED, CHAT_ENDED_INACTIVE -> parseChatEnded(data, event)
                EVENT_ADDED -> parseEventAdded(data)
                // The payload is never read here, so any data, even malformed data, yields
                // InactivityCustomer.
                CUSTOMER_INACTIVE -> InactivityCustomer
                // The flag picks the result type: true gives AgentTyping and false gives
                // AgentTypingStopped.
                USER_TYPING -> parseTypingEvent(data, true)
                USER_STOPPED_TYPING -> parseTypingEvent(data, false)
                else -> Unsupported
            }
        } catch (e: Exception) {
            // Only the exception's message is logged, not the exception, so no stack trace is
            // recorded.
            Timber.w("Error parsing the JSON from realtime event ${e.message}")

            ParsingError
        }
    }

    private fun parseAgentJoined(data: String): RealtimeEventData {
        val agentData = userApiParser.fromJson(data)

        // A payload that decodes but has a null id gives ParsingError instead of AgentJoined.
        return if (agentData?.id != null) {
            AgentJoined(agentData)
        } else {
            ParsingError
        }
    }

    private fun parseChatEnded(
        data: String,
        event: EventType
    ): RealtimeEventData {
        val chatId = parseRealTimeEventForChatId(data)

        // Both a missing and an empty chat id are rejected; a chatId of "" gives ParsingError.
        return if (chatId.isNullOrEmpty()) {
            ParsingError
        } else {
            // Only CHAT_ENDED_INACTIVE maps to STALE_USER_ACTIVITY; CHAT_ENDED, the only other
            // event parse routes here, maps to AGENT_END_CHAT.
            val reason = if (event == CHAT_ENDED_INACTIVE) {
                STALE_USER_ACTIVITY
            } else {
                AGENT_END_CHAT
            }

            EndChat(chatId, reason)
        }
    }

    private fun parseEventAdded(data: String): RealtimeEventData {
        val json = realTimeEventParser.fromJson(data)
        val action = json?.data?.action
        val chatId = json?.data?.chatId

        // Only null is rejected here, unlike parseMessage, so an empty action or chatId still
        // reaches fromActionName.
        if (action != null && chatId != null) {
            // A well-formed event with any action other than AGENT_DISCONNECTED is reported as
            // Unsupported, not as a parsing failure.
            when (EventAction.fromActionName(action)) {
                EventAction.AGENT_DISCONNECTED -> return AgentLeft(chatId)
                else -> return Unsupported
            }
        }

        return ParsingError
    }

    private fun parseMessage(
        data: String,
        event: EventType
    ): RealtimeEventData {
        val json = realTimeEventParser.fromJson(data)
        // The message id comes from the payload's eventId field.
        val messageId = json?.data?.eventId
        val chatId = json?.data?.chatId

        return if (messageId.isNullOrEmpty() || chatId.isNullOrEmpty()) {
            ParsingError
        } else {
            when (event) {
                MESSAGE_ADDED -> AddMessage(chatId, messageId)
                MESSAGE_UPDATED -> UpdateMessage(chatId, messageId)
                else -> Unsupported
            }
        }
    }

    /**
     * Returns null when the payload decodes to null or lacks data or chatId; the caller checks for
     * an empty value.
     */
    private fun parseRealTimeEventForChatId(data: String): String? {
        val json = realTimeEventParser.fromJson(data)

        return json?.data?.chatId
    }

    private fun parseTypingEvent(
        data: String,
        isTyping: Boolean
    ): RealtimeEventData {
        val typingData = realTimeTypingEventParser.fromJson(data)

        // Only the presence of a user is checked; isNote is passed on unchanged for both typing
        // states.
        if (typingData?.user != null) {
            return if (isTyping) {
                AgentTyping(typingData.isNote)
            } else {
                AgentTypingStopped(typingData.isNote)
            }
        }

        return ParsingError
    }
}
