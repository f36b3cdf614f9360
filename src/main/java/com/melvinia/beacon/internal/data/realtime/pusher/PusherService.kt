/*
 * Holds at most one Pusher client, for the current chat. connect first tears down any earlier
 * client, then builds a new one and subscribes two channels before connecting. The private channel
 * is bound to every server event name, and the presence channel to the two typing events. The
 * three nullable fields are set together by connect and cleared together by disconnect.
 * sendUserTyping and isPresenceChannelsReady both read the presence channel, so before connect or
 * after disconnect typing events are dropped and readiness is false.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDB
import com.melvinia.beacon.internal.data.realtime.EventType
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PresenceChannel
import com.pusher.client.channel.PrivateChannel
import converter.ConverterProvider

/**
 * The chat's realtime connection: the chat's private channel carries server events, its presence
 * channel carries typing events both ways.
 */
class PusherService(
    private val appKey: String,
    private val options: PusherOptions,
    private val authorizer: PusherAuthorizer,
    private val privateListener: PusherPrivateChannelEventListener,
    private val presenceListener: PusherPresenceChannelEventListener,
    private val parser: ConverterProvider
) {
    private var pusher: Pusher? = null
    private var privateChannel: PrivateChannel? = null
    private var presenceChannel: PresenceChannel? = null

    /**
     * True only once the presence channel reports its subscription as done, which happens after
     * connect returns.
     */
    val isPresenceChannelsReady: Boolean
        get() = presenceChannel?.isSubscribed == true

    /**
     * Connects and subscribes to the chat's channels, dropping any earlier chat's subscription.
     */
    fun connect(chat: ChatEnvelopeDB) {
        disconnect()
        // The same authorizer instance serves every connection, so its flags are reset before the
        // new client uses it.
        authorizer.resetAuthErrorFlags()
        val client = Pusher(appKey, options.setAuthorizer(authorizer))
        // Every EventType except UNKNOWN is bound on the private channel, so adding an enum value
        // also subscribes its event name.
        val serverEvents = EventType.values().filter { it != EventType.UNKNOWN }.map { it.eventName }.toTypedArray()
        privateChannel = client.subscribePrivate(chat.pusherChannelName, privateListener, *serverEvents)
        presenceChannel = client.subscribePresence(
            chat.name, presenceListener,
            EventType.USER_TYPING.eventName, EventType.USER_STOPPED_TYPING.eventName
        )
        // Subscriptions are registered before connecting, so they are requested as soon as the
        // socket opens.
        client.connect()
        pusher = client
    }

    fun disconnect() {
        // Fields are nulled even when no client existed, so disconnect can be called any number of
        // times.
        pusher?.disconnect()
        pusher = null
        privateChannel = null
        presenceChannel = null
    }

    fun sendUserTyping(user: UserApi, isTyping: Boolean) {
        val eventName = if (isTyping) EventType.USER_TYPING else EventType.USER_STOPPED_TYPING
        // The customer's own typing is always sent with isNote false.
        val payload = parser.converterFor(UserTypingPayload::class.java).toJson(UserTypingPayload(user, false))
        // With no presence channel, the event is silently not sent.
        presenceChannel?.trigger(eventName.eventName, payload)
    }

    data class UserTypingPayload(val user: UserApi, val isNote: Boolean)
}
