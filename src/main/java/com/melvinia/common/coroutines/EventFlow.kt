package com.melvinia.common.coroutines

import com.melvinia.common.lifecycle.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One-off values: each value set is delivered once, wrapped in an Event so a re-subscribed
 * observer can tell it has been handled.
 */
class EventFlow<T> {
    private val flow = MutableSharedFlow<Event<T>>(replay = 1, extraBufferCapacity = 16)

    val event: Flow<Event<T>> = flow.asSharedFlow()

    var value: T?
        get() = flow.replayCache.lastOrNull()?.peekContent()
        set(newValue) {
            if (newValue != null) flow.tryEmit(Event(newValue))
        }
}
