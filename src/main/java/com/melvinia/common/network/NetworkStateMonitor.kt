/*
 * Tracks whether the device has an internet-capable connection and publishes it both as a
 * StateFlow of NetworkState and as the isConnected property. It follows the owner's lifecycle.
 * Start re-reads the state and registers for connectivity callbacks on cellular or Wi-Fi networks,
 * resume registers again, pause unregisters, and destroy detaches the observer. Both the callbacks
 * and the direct checks feed updateConnectionState, which emits and logs only when the value
 * changes. Without the ACCESS_NETWORK_STATE permission, every reading is forced to false.
 */
package com.melvinia.common.network

import android.Manifest
import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melvinia.common.permissions.PermissionsManager
import com.melvinia.common.utils.AndroidVersion
import com.melvinia.common.utils.HsLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint(value = ["MissingPermission"])
class NetworkStateMonitor(
    private val lifecycleOwner: LifecycleOwner,
    private val connectivityManager: ConnectivityManager,
    private val permissionsManager: PermissionsManager,
    private val networkRequest: NetworkRequest =
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
) : ConnectivityManager.NetworkCallback(),
    DefaultLifecycleObserver {

    /**
     * Starts disconnected, matching the initial false of isConnected, so both agree before the
     * first check.
     */
    private val mutableNetworkState = MutableStateFlow(NetworkState())
    val networkState: StateFlow<NetworkState> = mutableNetworkState.asStateFlow()

    var isConnected = false
        private set

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        updateConnectionState(hasActiveConnection())
        // The first update changes nothing when the result is false, because isConnected is
        // already false, so the disconnected state is logged here instead.
        if (!isConnected) logConnectionState(false)
    }

    override fun onAvailable(network: Network) = onConnectionChanged(true)

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Losing one network does not mean none remain, so the state is queried again rather than set
     * to false.
     */
    override fun onLost(network: Network) = onConnectionChanged(hasActiveConnection())

    override fun onPause(owner: LifecycleOwner) {
        try {
            // Unregistering a callback that is not registered throws. That happens when resume
            // follows a pause, since the pause already unregistered it, and the exception is
            // swallowed here.
            connectivityManager.unregisterNetworkCallback(this)
        } catch (ignore: Exception) {
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // A pause unregisters the callback, so register again on resume; a prior registration
        // from onStart is removed first to avoid a duplicate registration.
        onPause(owner)
        onStart(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Refreshes the state before registering, because changes that happened while unregistered
        // were not delivered.
        updateConnectionState(hasActiveConnection())
        connectivityManager.registerNetworkCallback(networkRequest, this)
    }

    override fun onUnavailable() = onConnectionChanged(false)

    private fun checkNetworkPermission(): Boolean {
        val isGranted = permissionsManager.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        if (!isGranted) HsLog.w("Request permission \"ACCESS_NETWORK_STATE\" to access connectivity status!")
        return isGranted
    }

    @SuppressLint(value = ["ObsoleteSdkInt, NewApi"])
    private fun hasActiveConnection(): Boolean {
        if (checkNetworkPermission()) {
            // From Q on, only the active network is checked for the internet capability, and
            // missing capabilities count as disconnected.
            return if (AndroidVersion.Q.orGreater()) {
                val nw = connectivityManager.activeNetwork
                val actNw = connectivityManager.getNetworkCapabilities(nw)
                actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } else {
                // Before Q, any network that reports itself connected counts, whether or not it is
                // the active one.
                val connectivityInfo = connectivityManager
                    .allNetworks
                    .map { connectivityManager.getNetworkInfo(it) }

                connectivityInfo.any { it?.isConnected == true }
            }
        }
        return false
    }

    private fun logConnectionState(isConnected: Boolean) {
        HsLog.i(
            message = when (isConnected) {
                true -> "User has internet connection"
                false -> "User is not connected to the internet!"
            }
        )
    }

    private fun updateConnectionState(value: Boolean) {
        // Example: with a stored false, a new true emits NetworkState(true) and logs once; a
        // repeated true does nothing.
        when (isConnected != value) {
            true -> {
                mutableNetworkState.value = NetworkState(isConnected = value)
                logConnectionState(value)
            }
            else -> {
            }
        }
        isConnected = value
    }

    private fun onConnectionChanged(isConnected: Boolean) {
        val isNetworkPermissionsAllowed = checkNetworkPermission()
        // An available network still reads as disconnected if the permission is not held.
        updateConnectionState(isNetworkPermissionsAllowed && isConnected)
    }
}
