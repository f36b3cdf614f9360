package app.chat2

import com.melvinia.beacon.BeaconDatastore
import app.beacon.network.BeaconApiService

/**
 * Fetches the chat token, passing the user's name (or an empty one) when the user has an email.
 */
class GetChatTokenUseCase(
    private val beaconApiClient: BeaconApiService,
    private val beaconDatastore: BeaconDatastore,
) {
    suspend fun getChatToken(): String? {
        // Without an email no name argument is sent; with an email, a missing name is sent as an
        // empty string.
        return if (beaconDatastore.userHasEmail()) {
            beaconApiClient.getChatToken(beaconDatastore.name ?: "")
        } else {
            beaconApiClient.getAnonymousChatToken()
        }
    }
}
