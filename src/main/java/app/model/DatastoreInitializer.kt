/*
 * Contract for any step that sets up a BeaconDatastore in place and returns nothing.
 */
package app.model

import com.melvinia.beacon.BeaconDatastore

interface DatastoreInitializer {
    fun initialize(datastore: BeaconDatastore): Unit
}
