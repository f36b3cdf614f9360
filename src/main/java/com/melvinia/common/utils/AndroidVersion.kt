/*
 * Compares the running API level against named Android versions. Each object carries its level,
 * and check, orGreater and orLower test equality or inclusive bounds against currentSdk. That
 * level is one shared, mutable value seeded from Build.VERSION.SDK_INT, and set replaces it for
 * every check: for example, setting Lollipop makes Q.orGreater() false even on newer devices.
 */
package com.melvinia.common.utils

import android.os.Build

sealed class AndroidVersion(val code: Int) {

    fun check(): Boolean = currentSdk == code

    fun orGreater(): Boolean = (currentSdk >= code)

    fun orLower(): Boolean = (currentSdk <= code)

    companion object {

        private var currentSdk = Build.VERSION.SDK_INT

        fun <T : AndroidVersion> set(version: T) {
            currentSdk = version.code
        }

        val currentVersion: Int
            get() = currentSdk
    }

    object Lollipop : AndroidVersion(Build.VERSION_CODES.LOLLIPOP)

    object Lollipop_MR1 : AndroidVersion(Build.VERSION_CODES.LOLLIPOP_MR1)

    object M : AndroidVersion(Build.VERSION_CODES.M)

    object N : AndroidVersion(Build.VERSION_CODES.N)

    object N_MR1 : AndroidVersion(Build.VERSION_CODES.N_MR1)

    object O : AndroidVersion(Build.VERSION_CODES.O)

    object O_MR1 : AndroidVersion(Build.VERSION_CODES.O_MR1)

    object P : AndroidVersion(Build.VERSION_CODES.P)

    object Q : AndroidVersion(Build.VERSION_CODES.Q)

    object R : AndroidVersion(Build.VERSION_CODES.R)
}
