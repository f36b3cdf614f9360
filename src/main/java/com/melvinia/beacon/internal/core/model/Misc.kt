/*
 * Small request bodies and value types, plus SdkVersion, which orders dotted version names by
 * their numeric parts.
 */
package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.model.BeaconScreens

data class BeaconScreenSelector(
    val screen: BeaconScreens,
    val args: List<String> = emptyList()
)

data class CustomFieldValue(
    val id: Int,
    val value: String
)

data class RegisterPushTokenRequestBodyApi(val token: String)

data class SubscribePushRequestBodyApi(val installId: String)

/**
 * A dotted version name; parts compare as numbers.
 */
data class SdkVersion(val value: String) : Comparable<SdkVersion> {

    override fun compareTo(other: SdkVersion): Int {
        val mine = value.split('.').map { it.toIntOrNull() ?: 0 }
        val theirs = other.value.split('.').map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros. So "1.10" is greater than "1.9" because 10 > 9,
        // and "1.0" equals "1". A part that isn't a number counts as 0.
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val diff = mine.getOrElse(i) { 0 }.compareTo(theirs.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    companion object {
        val DEFAULT = SdkVersion("0.0.0")
    }
}
