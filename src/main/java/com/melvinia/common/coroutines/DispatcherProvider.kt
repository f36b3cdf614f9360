package com.melvinia.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers work runs on; tests hand in their own.
 */
open class DispatcherProvider {
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val default: CoroutineDispatcher get() = Dispatchers.Default
}
