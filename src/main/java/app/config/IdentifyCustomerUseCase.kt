/*
 * Decides whether the current user counts as an identified customer, calling the remote API only
 * when needed. A user without an email is NotIdentified with no call, and a cleared
 * shouldIdentifyCustomer flag returns Identified without a call. Otherwise the remote status
 * decides both the result and the flag, so an existing customer skips the network on later calls.
 */
package app.config

import app.beacon.network.BeaconApiService
import com.melvinia.beacon.BeaconDatastore
import timber.log.Timber

class IdentifyCustomerUseCase(
    private val datastore: BeaconDatastore,
    private val apiClient: BeaconApiService
) {

    sealed class IdentifyResult {
        object Identified : IdentifyResult()
        object NotIdentified : IdentifyResult()
        object Failed : IdentifyResult()
    }

    suspend fun identifyCustomer(): IdentifyResult {
        val hasEmail = datastore.userHasEmail()
        if (!hasEmail) {
            return IdentifyResult.NotIdentified
        }

        if (!datastore.shouldIdentifyCustomer) {
            return IdentifyResult.Identified
        }

        val beaconUser = datastore.beaconUser

        return try {
            val result = apiClient.getCustomerStatus(beaconUser).customerExists()
            datastore.shouldIdentifyCustomer = !result
            if (result) IdentifyResult.Identified else IdentifyResult.NotIdentified
        } catch (error: RuntimeException) {
            Timber.d(error, "Error updating Identify Customer")
            IdentifyResult.Failed
        }
    }
}
