/*
 * Private-channel version of the presence listener: each non-null event goes to
 * RealtimeEventHandler, and authError records authentication failures until an event is handled.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import com.melvinia.beacon.internal.data.realtime.RealtimeEventHandler
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import timber.log.Timber

class PusherPrivateChannelEventListener(private val realtimeEventHandler: RealtimeEventHandler) :
    PrivateChannelEventListener {

    var authError = false

    override fun onAuthenticationFailure(
        message: String,
        e: Exception
    ) {
        Timber.e(e, "private onAuthenticationFailure $message")
        authError = true
    }

    override fun onEvent(event: PusherEvent?) {
        event?.let {
            Timber.d("private onEvent: ${event.eventName}, ${event.channelName}")
            realtimeEventHandler.handle(event.eventName, event.data)
            // This runs after handle, so the flag stays set if handling throws.
            authError = false
        }
    }

    override fun onSubscriptionSucceeded(channelName: String) {
        Timber.d("private onSubscriptionSucceeded $channelName")
    }
}
