/*
 * Defines an IllegalStateException that, on construction, splits its message with
 * ArrowLogMessageWrapper and writes each resulting piece to Timber as a warning.
 */
package com.melvinia.beacon

import com.melvinia.beacon.internal.core.util.ArrowLogMessageWrapper
import timber.log.Timber

internal class SDKInitException(
    s: String,
) : IllegalStateException(s) {
    init {
        logDeveloperError(s)
    }

    fun logDeveloperError(msg: String) {
        ArrowLogMessageWrapper()
            .wrap(msg)
            .forEach {
                Timber.w(it)
            }
    }
}
