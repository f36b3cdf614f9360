/*
 * Reports whether a chat can start: false when chat is disabled in the overridden messaging
 * config, otherwise true only if the agent lookup succeeds and returns a non-empty result.
 */
package app.chat2

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient

class ChatAvailabilityChecker(
    private val datastore: BeaconDatastore,
    private val chatApiClient: ChatApiClient,
) {

    suspend fun hasAvailableAgents(): Boolean {
        if (!datastore.configWithOverrides.messaging.chatEnabled) {
            return false
        }
        return runCatching { chatApiClient.getAvailableAgents() }.map {
            return@map !it.isNullOrEmpty()
        }.getOrDefault(false)
    }
}
