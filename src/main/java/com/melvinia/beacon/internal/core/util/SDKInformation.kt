/*
 * Declares one call that returns a version name as a string.
 */
package com.melvinia.beacon.internal.core.util

interface SDKInformation {
    fun versionName(): String
}
