package com.melvinia.common.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A scope that lives as long as the app: work started here outlives the screen that started it.
 */
class AppCoroutineScope(dispatcherProvider: DispatcherProvider = DispatcherProvider()) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcherProvider.default
}
