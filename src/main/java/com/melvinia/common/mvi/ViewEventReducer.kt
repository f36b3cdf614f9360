/*
 * Defines the event side of a reducer: events are pushed, optionally with a coroutine scope, and
 * exposed as LiveData of Event wrappers.
 */
package com.melvinia.common.mvi

import androidx.lifecycle.LiveData
import com.melvinia.common.lifecycle.Event
import kotlinx.coroutines.CoroutineScope

interface ViewEventReducer<E> {
    fun E.postEvent() = pushEvent(this)
    fun pushEvent(viewEvent: E, coroutineScope: CoroutineScope? = null)

    fun subscribeToEvents(): LiveData<Event<E>>
}
