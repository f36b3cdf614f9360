/*
 * Builder extensions that add full-body HTTP logging when enabled, and that set connect, read and
 * write timeouts to 240 seconds when enabled or 30 seconds otherwise.
 */
package app.util

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

internal fun OkHttpClient.Builder.enableLogging(
    enabled: Boolean
): OkHttpClient.Builder = apply {
    // When disabled, the builder is returned untouched, so the call can stay unconditional in a
    // chain.
    if (!enabled) return@apply
    val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    addInterceptor(logging)
}

internal fun OkHttpClient.Builder.setTimeouts(
    enabled: Boolean
) = apply {
    val connectTimeout = if (enabled) 240L else 30L
    val readWriteTimeout = if (enabled) 240L else 30L

    connectTimeout(connectTimeout, TimeUnit.SECONDS)
    readTimeout(readWriteTimeout, TimeUnit.SECONDS)
    writeTimeout(readWriteTimeout, TimeUnit.SECONDS)
}
