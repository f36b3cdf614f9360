/*
 * Requests an authentication token for a realtime channel subscription. authenticate rejects a
 * null or empty channel name or socket id without calling the API. Otherwise it passes both to the
 * chat API client and hands the returned map to extractToken. Every outcome comes back as an
 * AuthResult value, never as a thrown exception.
 */
package app.chat.sync

import app.model.MoshiJsonCodec
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.RealtimeChannelApi
import com.melvinia.beacon.internal.data.remote.chat.RealtimeChannelDataApi
import converter.ConverterProvider

class ChannelAuthenticator(
    private val chatApiClient: ChatApiClient,
    private val parser: ConverterProvider
) {

    @Suppress("TooGenericExceptionCaught")
    fun authenticate(
        channelName: String?,
        socketId: String?
    ): AuthResult {
        if (channelName.isNullOrEmpty()) {
            return AuthResult.Error("Pusher Auth API not called: \"channelName\" is empty/null")
        }
        if (socketId.isNullOrEmpty()) {
            return AuthResult.Error("Pusher Auth API not called: \"socketId\" is empty/null")
        }

        // Any Throwable from the API call or from extractToken, including its non-200 throw,
        // becomes an Error carrying the exception message.
        return try {
            val map = chatApiClient.pusherAuth(socketId, channelName)
            val auth = extractToken(map)

            return AuthResult.Success(auth)
        } catch (e: Throwable) {
            AuthResult.Error("Failed to retrieve Authentication token from Help Scout API: ${e.message}")
        }
    }

    // The channel data of the first subscription result, serialized back to JSON, is the auth token.
    @Suppress("ThrowingExceptionsWithoutMessageOrCause")
    fun extractToken(result: Map<String, RealtimeChannelApi>): String {
        // On an empty map, first() throws NoSuchElementException, which authenticate turns into an
        // Error.
        val hopper = result.values.first()
        if (hopper.status != 200) {
            throw Throwable("Channel subscription failed with error code: ${hopper.status}")
        }

        return MoshiJsonCodec
            .converterFor(RealtimeChannelDataApi::class.java)
            .toJson(hopper.data)
    }

    sealed class AuthResult {
        data class Success(val token: String) : AuthResult()
        data class Error(val message: String) : AuthResult()
    }

    companion object
}
