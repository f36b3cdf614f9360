/*
 * A coroutine exception handler that logs uncaught coroutine failures as Timber errors and does
 * not rethrow them; AgentTypingUseCase installs it in its timer scope.
 */
package app.chat.sync

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class TypingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, " AgentTypingUseCase CoroutineExceptionHandler Caught ${exception.message}")
    }
}
