package com.melvinia.beacon.internal.presentation.common

import androidx.core.content.FileProvider

/**
 * Shares attachment files saved by the Beacon with the apps that open them; its authority is the
 * app's package name followed by a.a().
 */
class BeaconFileProvider : FileProvider() {
    @Suppress("ClassName")
    object a {
        fun a(): String = ".hs.beacon.attachmentsProvider"
    }
}
