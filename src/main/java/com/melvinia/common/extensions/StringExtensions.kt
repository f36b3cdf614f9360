/*
 * Null-aware and emptiness-aware String helpers: runners that call a lambda only when a check
 * holds and otherwise return null, plus a length filter, URL encoding, email validation and a null
 * fallback. The isNotNullOr checks declare contracts, so a true result smart-casts the receiver to
 * non-null. The ifNotNullOr runners rely on this to pass the receiver as a plain String.
 */
package com.melvinia.common.extensions

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import org.apache.commons.validator.routines.EmailValidator

/**
 * The first flag rejects local addresses and the second allows top-level domains; a null receiver
 * is passed straight to the validator.
 */
fun String?.isValidEmail(): Boolean = EmailValidator.getInstance(false, true).isValid(this)

/**
 * The result is null both when the check fails and when the action itself returns null, so callers
 * cannot tell these cases apart.
 */
inline fun <R> String.ifBlank(action: (String) -> R): R? {
  return if (isBlank()) action(this) else null
}

inline fun <R> String.ifEmpty(action: (String) -> R): R? {
  return if (isEmpty()) action(this) else null
}

inline fun <R> String.ifNotBlank(action: (String) -> R): R? {
  return if (isNotBlank()) action(this) else null
}

inline fun <R> String.ifNotEmpty(action: (String) -> R): R? {
  return if (isNotEmpty()) action(this) else null
}

inline fun <R> String?.ifNotNullOrBlank(action: (String) -> R): R? {
  return if (isNotNullOrBlank()) action(this@ifNotNullOrBlank) else null
}

inline fun <R> String?.ifNotNullOrEmpty(action: (String) -> R): R? {
  return if (isNotNullOrEmpty()) action(this@ifNotNullOrEmpty) else null
}

inline fun <R> String?.ifNullOrBlank(action: (String?) -> R): R? {
  return if (isNullOrBlank()) action(this@ifNullOrBlank) else null
}

inline fun <R> String?.ifNullOrEmpty(action: (String?) -> R): R? {
  return if (isNullOrEmpty()) action(this@ifNullOrEmpty) else null
}

fun String.takeIfShorterThan(maxLength: Int, inclusive: Boolean = true): String? {
  // With inclusive true, strings up to maxLength are kept; otherwise they must be strictly
  // shorter. For example, "abcde" with maxLength 5 is returned when inclusive and null when not.
  return if (if (inclusive) length > maxLength else length >= maxLength) null else this
}

@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(charset: Charset = kotlin.text.Charsets.UTF_8): String = URLEncoder.encode(this, charset.name())

@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrBlank(): Boolean {
  contract { returns(true) implies (this@isNotNullOrBlank != null) }
  return this != null && isNotBlank()
}

@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrEmpty(): Boolean {
  contract { returns(true) implies (this@isNotNullOrEmpty != null) }
  return this != null && isNotEmpty()
}

/**
 * Only null is replaced; empty and blank strings are returned as they are.
 */
fun String?.or(defaultValue: String): String = this ?: defaultValue
