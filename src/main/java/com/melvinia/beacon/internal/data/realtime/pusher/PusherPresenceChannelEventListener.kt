/*
 * Receives presence-channel callbacks from the Pusher client and forwards each non-null event's
 * name and data to RealtimeEventHandler. authError is set when authentication fails and cleared
 * once a later event has been handled. Member-list callbacks are ignored.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import com.melvinia.beacon.internal.data.realtime.RealtimeEventHandler
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import timber.log.Timber

class PusherPresenceChannelEventListener(private val realtimeEventHandler: RealtimeEventHandler) :
    PresenceChannelEventListener {

    var authError = false

    override fun onAuthenticationFailure(
        message: String,
        e: Exception
    ) {
        Timber.e(e, "Presence onAuthenticationFailure $message")
        authError = true
    }

    override fun onUsersInformationReceived(
        channelName: String?,
        users: MutableSet<User>?
    ) = Unit

    override fun onEvent(event: PusherEvent?) {
        event?.let {
            Timber.d("Presence onEvent: ${event.eventName}, ${event.channelName}")
            realtimeEventHandler.handle(event.eventName, event.data)
            // The flag is cleared only after handle returns, so if handling throws, an earlier
            // auth failure stays flagged.
            authError = false
        }
    }

    override fun userUnsubscribed(
        channelName: String?,
        user: User?
    ) = Unit

    override fun onSubscriptionSucceeded(channelName: String) {
        Timber.d("Presence onSubscriptionSucceeded $channelName")
    }

    override fun userSubscribed(
        channelName: String?,
        user: User?
    ) = Unit
}
