/*
 * Logs, then overwrites the datastore's stored Beacon config with invalidBeacon, discarding
 * whatever config was saved before.
 */
package app.model

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.invalidBeacon
import timber.log.Timber

internal class ConfigDropUpgradeCallback : DatastoreInitializer {
  override fun initialize(datastore: BeaconDatastore) {
    Timber.d("Dropping current Beacon config")
    datastore.rawConfig = invalidBeacon
  }
}
