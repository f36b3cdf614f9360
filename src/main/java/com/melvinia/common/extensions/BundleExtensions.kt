/*
 * Reads typed Bundle values, either at once or through lazy delegates. A stored value of the wrong
 * type counts as missing and falls back to the default.
 */
package com.melvinia.common.extensions

import android.os.Bundle

inline fun <reified T : Any> Bundle.extra(key: String, defaultValue: T? = null) =
  lazy { get(key) as? T ?: defaultValue }

inline fun <reified T : Any> Bundle.extraNotNull(
  key: String,
  defaultValue: T? = null,
  noinline errorMessage: (() -> String)? = null
) = lazy {
  requireExtra<T>(key, defaultValue, errorMessage)
}

inline fun <reified T : Any> Bundle.getExtra(key: String, defaultValue: T? = null) =
  get(key) as? T ?: defaultValue

inline fun <reified T : Any> Bundle.requireExtra(
  key: String,
  defaultValue: T? = null,
  noinline errorMessage: (() -> String)? = null
): T {
  val extra = get(key) as? T ?: defaultValue

  // requireNotNull throws IllegalArgumentException when both the value and the default are null,
  // using the caller's message or else the built-in one.
  return requireNotNull(extra) {
    errorMessage?.invoke() ?: "Required Bundle extra with key: \"$key\" is null!"
  }
}
