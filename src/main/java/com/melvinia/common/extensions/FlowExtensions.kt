package com.melvinia.common.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

// Convenience for adding a catch to a flow. Logs anything caught before passing it to the action.
fun <T> kotlinx.coroutines.flow.Flow<T>.logAndCatch(
    action: suspend FlowCollector<T>.(Throwable) -> Unit
): Flow<T> {
    return this.catch { e: Throwable ->
        com.melvinia.common.utils.HsLog.e(e)
        // Runs the action with the flow's collector as receiver, so it can emit a fallback after
        // logging.
        action.invoke(this, e)
    }
}
