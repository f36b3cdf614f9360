/*
 * Groups a DispatcherProvider, an AppCoroutineScope and an optional MviCoroutineExceptionHandler,
 * which defaults to null.
 */
package com.melvinia.common.mvi

import com.melvinia.common.coroutines.AppCoroutineScope
import com.melvinia.common.coroutines.DispatcherProvider

data class MviCoroutineConfig(
    val dispatcherProvider: DispatcherProvider,
    val appCoroutineScope: AppCoroutineScope,
    val coroutineExceptionHandler: MviCoroutineExceptionHandler? = null
)
