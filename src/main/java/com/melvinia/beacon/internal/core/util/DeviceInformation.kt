package com.melvinia.beacon.internal.core.util

import android.os.Build

/**
 * The device as named in the User-Agent header.
 */
open class DeviceInformation {
    open fun brand(): String = Build.BRAND.orEmpty()
    open fun model(): String = Build.MODEL.orEmpty()
    open fun osVersion(): String = Build.VERSION.RELEASE.orEmpty()
}
