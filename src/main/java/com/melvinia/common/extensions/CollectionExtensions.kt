/*
 * Emptiness and single-element checks; isSingle is also false for a lone null element.
 */
package com.melvinia.common.extensions

fun <T> Collection<T>.isNotEmpty() = !isEmpty()

fun <T> Collection<T>.isSingle() = singleOrNull() != null

fun <T> Collection<T>?.isNotNullOrEmpty() = !(this == null || isEmpty())
