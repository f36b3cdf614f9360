/*
 * Stamps every outgoing request with the datastore's install ID under the Beacon-Device-ID header.
 */
package beacon.interceptors

import com.melvinia.beacon.BeaconDatastore
import okhttp3.Interceptor
import okhttp3.Response

class DeviceIdInterceptor(private val datastore: BeaconDatastore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // header replaces any existing value, and installId is read again on each request.
        val requestBuilder = original.newBuilder().header(DEVICE_ID, datastore.installId)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        private const val DEVICE_ID = "Beacon-Device-ID"
    }
}
