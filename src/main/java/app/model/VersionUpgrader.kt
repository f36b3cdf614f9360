/*
 * Runs onUpgrade only when newVersion.compareTo(oldVersion) returns exactly 1; equal versions
 * return 0 and skip it.
 */
package app.model

import com.melvinia.beacon.internal.core.model.SdkVersion

internal object VersionUpgrader {

    fun runIfUpgraded(
        oldVersion: SdkVersion,
        newVersion: SdkVersion,
        onUpgrade: () -> Unit
    ) {
        if (newVersion.compareTo(oldVersion) == 1) {
            onUpgrade.invoke()
        }
    }
}
