/*
 * Receives a thrown exception along with a reducer string and its coroutine context.
 */
package com.melvinia.common.mvi

import kotlin.coroutines.CoroutineContext

interface MviCoroutineExceptionHandler {
  fun handleException(reducer: String, coroutineContext: CoroutineContext, exception: Throwable)
}
