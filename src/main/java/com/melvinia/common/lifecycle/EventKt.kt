/*
 * Peeks the current event without consuming it; null when unset.
 */
@file:JvmName("EventKt")

package com.melvinia.common.lifecycle

import androidx.lifecycle.LiveData

fun <T, R: Event<T>> LiveData<R>.peekContent(): T? = value?.peekContent()
