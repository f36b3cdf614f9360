package com.melvinia.beacon.ui

/**
 * Told when the Beacon's last screen closes.
 */
fun interface BeaconOnClosedListener {
    fun onClosed()
}
