package com.melvinia.common.extensions

/**
 * Checks [Boolean] nullable respectively to compare it with two options.
 *
 * @receiver Boolean?
 * @return Boolean
 */
fun Boolean?.isTrue() = this == true && this != null

/**
 * Null counts as neither value, so this returns false for null.
 */
fun Boolean?.isFalse() = this == false

/**
 * Returns false if this [Boolean] is null
 *
 * @receiver Boolean?
 * @return Boolean
 */
fun Boolean?.orFalse() = this ?: false

fun Boolean?.orTrue() = this ?: true
