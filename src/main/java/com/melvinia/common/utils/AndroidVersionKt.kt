@file:JvmName("AndroidVersionKt")

package com.melvinia.common.utils

// Overrides the SDK level seen by the version checks, e.g. in tests.
fun <T : AndroidVersion> T.test() {
    // The override stays in effect for all later checks until set again.
    AndroidVersion.set(this)
}
