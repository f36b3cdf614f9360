/*
 * Read a string preference, turning a missing key or a stored null into an empty string or a
 * caller-given default.
 */
package app.util

import android.content.SharedPreferences

internal fun SharedPreferences.getStringOrEmpty(key: String): String =
    getString(key, null) ?: ""

internal fun SharedPreferences.getStringOrDefault(key: String, defaultValue: String): String =
    getString(key, null) ?: defaultValue
