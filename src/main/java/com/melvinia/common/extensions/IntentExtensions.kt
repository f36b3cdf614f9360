package com.melvinia.common.extensions

import android.content.Intent

/**
 * Retrieves extra information from an [Intent]'s extra data.
 *
 * This function provides a convenient way to access extras in an [Intent], returning a default value
 * if the extra with the specified key does not exist. It uses Kotlin's `reified` type parameter to
 * infer the expected type of the extra.
 *
 * Example usage:
 * ```
 * val name by intent.extra("name", "Unknown")
 * val age by intent.extra<Int>("age")
 * ```
 *
 * @param T The type of the extra data.
 * @param key The key of the extra.
 * @param defaultValue The default value to return if the extra is not found.
 * @return A [Lazy] delegate that retrieves the extra value or the default value.
 */
inline fun <reified T> Intent.extra(
  key: String,
  defaultValue: T? = null,
): Lazy<T?> =
  lazy {
    // A stored value of another type fails the safe cast and counts as absent, so the default is
    // returned instead of a ClassCastException.
    extras?.get(key) as? T ?: defaultValue
  }

/**
 * Retrieves non-null extra information from an [Intent]'s extra data.
 *
 * This function is similar to [extra] but ensures the extra is non-null. If the extra is null and no default
 * value is provided, it throws an [IllegalArgumentException] with a custom error message.
 *
 * Example usage:
 * ```
 * val name by intent.extraNotNull("name", "Unknown")
 * val age by intent.extraNotNull<Int>("age")
 * ```
 *
 * @param T The type of the extra data.
 * @param key The key of the extra.
 * @param defaultValue The default value to use if the extra is not found.
 * @param errorMessage A lambda function to provide a custom error message if an extra is not found.
 * @return A [Lazy] delegate that retrieves the non-null extra value or throws an exception.
 * @throws IllegalArgumentException if the extra is not found and no default value is provided.
 */
inline fun <reified T> Intent.extraNotNull(
  key: String,
  defaultValue: T? = null,
  noinline errorMessage: (() -> String)? = null,
): Lazy<T> =
  lazy {
    // Nothing is read or checked until the delegated property is first accessed, so a missing
    // extra throws at that access rather than at declaration.
    requireExtra(key, defaultValue, errorMessage)
  }

/**
 * Retrieves extra information from an [Intent]'s extra data.
 *
 * This function provides a way to access extras in an [Intent], returning a default value
 * if the extra with the specified key does not exist. It uses Kotlin's `reified` type parameter to
 * infer the expected type of the extra.
 *
 * Example usage:
 * ```
 * val name = intent.getExtra("name", "Unknown")
 * val age = intent.getExtra<Int>("age")
 * ```
 *
 * @param T The type of the extra data.
 * @param key The key of the extra.
 * @param defaultValue The default value to return if the extra is not found.
 * @return The extra value or the default value.
 */
inline fun <reified T> Intent.getExtra(
  key: String,
  defaultValue: T? = null,
): T? = extras?.get(key) as? T ?: defaultValue

/**
 * Ensures that non-null extra information from an [Intent]'s extra data is provided.
 *
 * This function is similar to [getExtra] but ensures the extra is non-null. If the extra is null and no default
 * value is provided, it throws an [IllegalArgumentException] with a custom error message.
 *
 * Example usage:
 * ```
 * val name = intent.requireExtra("name", "Unknown")
 * val age = intent.requireExtra<Int>("age")
 * ```
 *
 * @param T The type of the extra data.
 * @param key The key of the extra.
 * @param defaultValue The default value to use if the extra is not found.
 * @param errorMessage A lambda function to provide a custom error message if an extra is not found.
 * @return The non-null extra value or throws an exception.
 * @throws IllegalArgumentException if the extra is not found and no default value is provided.
 */
inline fun <reified T> Intent.requireExtra(
  key: String,
  defaultValue: T? = null,
  noinline errorMessage: (() -> String)? = null,
): T {
  // With a bundle present, a missing or wrongly typed value falls back to the default, and only if
  // that is also null does this throw. The let block never yields null, so the trailing elvis runs
  // only when the Intent has no extras at all.
  val value = extras?.let { bundle ->
    requireNotNull(bundle.get(key) as? T ?: defaultValue) {
      // A supplied errorMessage replaces the key-specific text entirely.
      errorMessage?.invoke() ?: "Required Bundle extra with key: \"$key\" is null!"
    }
  } ?: defaultValue
  // Without any extras only the default value can satisfy the requirement.
  return requireNotNull(value, errorMessage ?: { "Required Bundle extra is null!" })
}
