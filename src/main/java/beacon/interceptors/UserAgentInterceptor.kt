/*
 * Sets the User-Agent header of every request to the app ID, a device and SDK description, and an
 * ASCII-only company name.
 */
package beacon.interceptors

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.util.DeviceInformation
import com.melvinia.beacon.internal.core.util.SDKInformation
import java.text.Normalizer
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val datastore: BeaconDatastore,
    deviceInformation: DeviceInformation,
    sdkInformation: com.melvinia.beacon.internal.core.util.SDKInformation
) : Interceptor {

    /**
     * Built once at construction, while appId and companyName are read from the datastore on each
     * request.
     */
    private val userAgent: String =
        "Android/${sdkInformation.versionName()} (${deviceInformation.brand()}; ${deviceInformation.model()}; Android ${deviceInformation.osVersion()})"

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header(
                    "User-Agent",
                    "${datastore.appId} $userAgent ${getSanitizedCompanyName()}"
                )
                .build()
        )

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex then
     * drops everything outside ASCII, so "Café" becomes "Cafe"; a null company name yields an
     * empty string, leaving a trailing space in the header.
     */
    private fun getSanitizedCompanyName(): String =
        datastore.companyName
            ?.run { Normalizer.normalize(this, Normalizer.Form.NFD) }
            ?.replace(Regex("[^\\x00-\\x7F]"), "")
            .orEmpty()
}
