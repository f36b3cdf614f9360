package com.melvinia.beacon.internal.data.realtime.pusher

import com.pusher.client.AuthorizationFailureException
import com.pusher.client.Authorizer
import timber.log.Timber
import app.chat.sync.ChannelAuthenticator

/**
 * Authorizes Pusher private and presence channels by obtaining an auth token for them.
 */
class PusherAuthorizer(private val realtimeAuthBlockingUseCase: ChannelAuthenticator) :
    Authorizer {
    /**
     * Names of channels whose authorization failed since the last reset. A repeated failure adds
     * the name again.
     */
    private val authErrors = mutableListOf<String>()

    private fun addAuthErrorFlagIfNeeded(channelName: String?) {
        // Null or empty names are not recorded, so hasAuthErrorOccurred stays false for them even
        // though authorize still throws.
        if (!channelName.isNullOrEmpty()) {
            // remember the channel whose authorization failed
            Timber.i("failed to get authToken for $channelName")
            authErrors.add(channelName)
        }
    }

    /**
     * Method that executes when subscribing pusher events to obtain a valid AuthToken for that channel
     * - Will throw an AuthorizationFailureException when the token cannot be obtained
     */
    override fun authorize(channelName: String?, socketId: String?): String {
        return when (val result =
            realtimeAuthBlockingUseCase.authenticate(channelName, socketId)) {
            is ChannelAuthenticator.AuthResult.Success -> result.token
            is ChannelAuthenticator.AuthResult.Error -> {
                // The failure is recorded before the throw, because the throw ends the call.
                addAuthErrorFlagIfNeeded(channelName)
                throw AuthorizationFailureException(result.message)
            }
        }
    }

    /**
     * True if any named channel failed since the last resetAuthErrorFlags.
     */
    fun hasAuthErrorOccurred() = authErrors.isNotEmpty()

    fun resetAuthErrorFlags() {
        authErrors.clear()
    }
}
