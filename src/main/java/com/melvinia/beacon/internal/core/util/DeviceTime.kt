package com.melvinia.beacon.internal.core.util

import org.threeten.bp.LocalDateTime

/**
 * The clock the caches read; tests hand in their own.
 */
open class DeviceTime {
    open val now: LocalDateTime
        get() = LocalDateTime.now()
}
