/*
 * Fluent builder that assembles the SDK's OkHttpClient from optional interceptors, an optional
 * cache, and logging and timeout flags. Each setter stores its value and returns the builder, and
 * nothing takes effect until build, which creates a new client on every call.
 */
package beacon.interceptors

import app.cookie.CookieInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import app.util.enableLogging
import app.util.setTimeouts

class ClientBuilder {
    val cacheSize = (10 * 1024 * 1024).toLong() // 10 MiB
    /**
     * Set directly rather than through a fluent setter; when null the client gets no HTTP cache.
     */
    var cache: Cache? = null
    private var cookieInterceptor: CookieInterceptor? = null
    private var userAgentInterceptor: UserAgentInterceptor? = null
    private var interceptor: DeviceIdInterceptor? = null
    private var sdkIdentifierInterceptor: SdkIdentifierInterceptor? = null

    private var logsEnabled = false
    private var debugTimeouts = false

    fun setInterceptor(interceptor: DeviceIdInterceptor) = apply { this.interceptor = interceptor }
    fun setSdkIdentifierInterceptor(interceptor: SdkIdentifierInterceptor) = apply { this.sdkIdentifierInterceptor = interceptor }
    fun setUserAgentInterceptor(interceptor: UserAgentInterceptor) = apply { this.userAgentInterceptor = interceptor }
    fun setCookieInterceptor(interceptor: CookieInterceptor) = apply { this.cookieInterceptor = interceptor }
    fun setLogsEnabled(enable: Boolean) = apply { this.logsEnabled = enable }
    fun setDebugTimeouts(enable: Boolean) = apply { this.debugTimeouts = enable }

    fun build(): OkHttpClient {
        // The debugTimeouts flag goes to the setTimeouts extension before anything else is added.
        val builder = OkHttpClient.Builder().setTimeouts(debugTimeouts)

        cache?.let { builder.cache(it) }
        // Application interceptors run in the order added: user agent, device ID, cookie, then SDK
        // identifier; unset ones are skipped.
        userAgentInterceptor?.let { builder.addInterceptor(it) }
        interceptor?.let { builder.addInterceptor(it) }
        cookieInterceptor?.let { builder.addInterceptor(it) }
        sdkIdentifierInterceptor?.let { builder.addInterceptor(it) }

        return builder.enableLogging(logsEnabled).build()
    }
}
