/*
 * Tags every outgoing request with two headers: the fixed origin Beacon-Android and the SDK
 * version name as the release.
 */
package beacon.interceptors

import com.melvinia.beacon.internal.core.util.SDKInformation
import okhttp3.Interceptor
import okhttp3.Response

class SdkIdentifierInterceptor(private val sdkInformation: SDKInformation) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Using header rather than addHeader replaces any earlier value of either header.
        val requestBuilder = original.newBuilder()
            .header(ORIGIN, "Beacon-Android")
            .header(RELEASE, sdkInformation.versionName())

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        private const val ORIGIN = "Melvinia-Origin"
        private const val RELEASE = "Melvinia-Release"
    }
}
