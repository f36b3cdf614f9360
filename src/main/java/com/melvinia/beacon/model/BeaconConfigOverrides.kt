package com.melvinia.beacon.model

/**
 * Host-side switches over the served config; null keeps the served value.
 */
data class BeaconConfigOverrides @JvmOverloads constructor(
    val chatEnabled: Boolean? = null,
    val docsEnabled: Boolean? = null,
    val messagingEnabled: Boolean? = null,
    val enablePreviousMessages: Boolean = true
)

fun emptyBeaconConfigOverrides() = BeaconConfigOverrides()
