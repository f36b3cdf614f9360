/*
 * Holds a single connectivity flag that defaults to disconnected.
 */
package com.melvinia.common.network

data class NetworkState(val isConnected: Boolean = false)
