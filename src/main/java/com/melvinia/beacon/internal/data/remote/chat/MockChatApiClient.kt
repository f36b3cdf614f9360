package com.melvinia.beacon.internal.data.remote.chat

import android.content.res.AssetManager
import com.melvinia.beacon.internal.data.extensions.nowUTCFormattedToApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.squareup.moshi.Types
import converter.ConverterProvider
import java.io.IOException
import kotlinx.coroutines.delay
import okio.BufferedSource
import okio.buffer
import okio.source
import timber.log.Timber

/**
 * Implements ChatApiClient without a network: each call logs, sometimes waits, and returns fixed
 * values built in code or parsed from JSON files in the app's assets.
 */
internal class MockChatApiClient(
    private val assetManager: AssetManager,
    private val parser: ConverterProvider
) : ChatApiClient {

    /**
     * Both timestamps take the current time at the moment of the call; getChat, addMessage and
     * endChat share this builder, so their results differ only in id and time.
     */
    private fun mockChatEnvelope(id: String): ChatEnvelopeApi {
        return ChatEnvelopeApi(
            id,
            nowUTCFormattedToApi(),
            nowUTCFormattedToApi(),
            "",
            null,
            mockCustomer(),
            listOf("pusher-private-55494", "pusher-presence-55494")
        )
    }

    private fun mockCustomer(): UserApi {
        return UserApi(
            213,
            AuthorType.customer,
            "Boom broom",
            "PH",
            ""
        )
    }

    @Suppress("SameParameterValue", "BlockingMethodInNonBlockingContext")
    private fun <T> readFileAs(file: String, type: Class<T>): T? {
        // Declared outside the try so finally can close it; if open fails it stays null and
        // finally skips the close.
        var source: BufferedSource? = null
        return try {
            // For example, file "event" resolves to the asset json/event.json.
            val stream = assetManager.open("json/$file.json")
            val buffer = stream.source().buffer()
            source = buffer
            // Only IOException is caught, so a parse error from the converter still reaches the
            // caller, after finally has closed the source.
            return parser.converterFor(type).fromSource(buffer)
        } catch (e: IOException) {
            // A missing or unreadable asset yields null, which the callers' !! turns into a
            // NullPointerException.
            null
        } finally {
            try {
                source?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun sampleAgentAuthor(): UserApi {
        return UserApi(
            2,
            AuthorType.agent,
            "foo",
            "SA",
            "https://images.example/users/sample-agent.jpg"
        )
    }

    /**
     * Suspends for 1500 ms without blocking the thread; startChat, addMessage, getChat and endChat
     * each call it before returning.
     */
    private suspend fun waitABit() {
        delay(1500)
    }

    override suspend fun startChat(
        chatId: String,
        firstMessage: String,
        events: List<TimelineEvent>,
        deviceId: String?,
        sessionAttributes: Map<String, String>?
    ): ChatEnvelopeApi {
        Timber.d("Uploading chat with subject: \"$firstMessage\"")
        waitABit()
        // All arguments are ignored, so every call returns whatever json/chat_envelope.json holds.
        return readFileAs("chat_envelope", ChatEnvelopeApi::class.java)!!
    }

    override suspend fun addMessage(
        chatId: String,
        messageId: String,
        message: String,
        attachments: List<ChatAttachmentApi>
    ): ChatEnvelopeApi {
        Timber.d("Uploading message: \"$message\"")
        waitABit()
        return mockChatEnvelope(chatId)
    }

    override suspend fun addAttachment(
        chatId: String,
        attachmentApi: ChatAttachmentApi
    ): ChatEventApi {
        TODO("AddAttachment not mocked!")
    }

    override suspend fun getChatEvent(eventId: String): ChatEventApi {
        // Only the id is replaced, so every call returns the same parsed event content under the
        // requested eventId.
        return readFileAs("event", ChatEventApi::class.java)!!.copy(id = eventId)
    }

    override suspend fun getChat(chatId: String): ChatEnvelopeApi {
        waitABit()
        return mockChatEnvelope(chatId)
    }

    override suspend fun endChat(): ChatEnvelopeApi {
        Timber.d("Ending chat on server")
        waitABit()
        // endChat takes no chat id, so a fixed one is used, and copy sets endedAt to the current
        // time.
        return mockChatEnvelope("FOOBAR").copy(endedAt = nowUTCFormattedToApi())
    }

    override suspend fun getAvailableAgents(): List<BeaconAgent> {
        val api = sampleAgentAuthor()
        // The "MK" fallback applies only when initials are null; the sample author has "SA", so
        // the result is agent 1 named "foo" with initials "SA".
        return listOf(BeaconAgent(1, api.displayName, api.initials ?: "MK", api.photo))
    }

    override fun pusherAuth(socketId: String, channelName: String): Map<String, RealtimeChannelApi> {
        val oliType = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            RealtimeChannelApi::class.java
        )
        return emptyMap()
    }

    override suspend fun sendBeaconClosedEvent(): UserApi {
        return UserApi(
            1,
            AuthorType.customer,
            null,
            null,
            null
        )
    }

    override suspend fun rateChat(
        rating: Int,
        comments: String?
    ) {

    }

    override suspend fun getAllChatEvents(): List<ChatEventApi> {
        return emptyList()
    }

    /**
     * Returns 10 on every call, independent of any chat state.
     */
    override suspend fun getMessageEventCount(): Long = 10
}
