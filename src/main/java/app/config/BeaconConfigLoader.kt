/*
 * Fetches a beacon config through the repository and wraps it in a success or error result. A
 * missing or invalid config counts as failure. In cache mode, a second, remote-only fetch is tried
 * before failing.
 */
package app.config

import api.BeaconRemoteApi
import api.LoadMode
import com.melvinia.beacon.internal.core.model.BeaconConfigApi

class BeaconConfigLoader(private val beaconRepository: BeaconRemoteApi) {

    /**
     * Holds either the validated config or the exception caught while loading.
     */
    sealed class LoadResult {
        data class Success(val beaconConfig: BeaconConfigApi) : LoadResult()
        data class Error(val exception: Exception) : LoadResult()
    }

    suspend fun load(loadMode: LoadMode = LoadMode.DEFAULT): LoadResult {
        return try {
            val configApi = beaconRepository.getBeaconConfig(loadMode = loadMode)

            return if (configApi != null && configApi.isValid()) {
                LoadResult.Success(configApi)
            } else {
                // Only cache mode retries. Every other mode fails at once.
                if (loadMode == LoadMode.CACHE) {
                    // The config from the cache is invalid -> Fetch from remote
                    val configFromRemote = beaconRepository.getBeaconConfig(loadMode = LoadMode.REMOTE_ONLY)
                    LoadResult.Success(configFromRemote?.takeIf { it.isValid() } ?: throw InvalidConfigException())
                }
                else {
                    throw (InvalidConfigException())
                }
            }
        } catch (exception: Exception) {
            // Exceptions from either fetch and the invalid-config throws all become an Error
            // result instead of propagating.
            LoadResult.Error(exception)
        }
    }
}
