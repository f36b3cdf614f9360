package com.melvinia.beacon.internal.presentation.common

import androidx.core.content.FileProvider

/**
 * Shares attachment files saved by the Beacon with the apps that open them; its authority is the
 * app's package name followed by Authority.suffix().
 */
class BeaconFileProvider : FileProvider() {
    object Authority {
        fun suffix(): String = ".hs.beacon.attachmentsProvider"
    }
}
