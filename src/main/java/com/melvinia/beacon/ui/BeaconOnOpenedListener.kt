package com.melvinia.beacon.ui

/**
 * Told when the Beacon's screens open.
 */
fun interface BeaconOnOpenedListener {
    fun onOpened()
}
