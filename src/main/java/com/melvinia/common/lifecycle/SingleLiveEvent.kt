/*
 * Wraps MutableLiveData of Event so observers receive each value once through EventObserver, while
 * value peeks without consuming.
 */
package com.melvinia.common.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@Deprecated(
    message = "Use EventFlow instead and `EventFlow.event.asLiveData() to replicate same behaviour",
    replaceWith = ReplaceWith("EventFlow", "com.melvinia.common.coroutines.EventFlow")
)
class SingleLiveEvent<T> {

    private val liveEvent: MutableLiveData<Event<T>>

    constructor() {
        liveEvent = MutableLiveData()
    }

    constructor(value: T) {
        liveEvent = MutableLiveData<Event<T>>()
        liveEvent.value = Event(value)
    }

    val event: LiveData<Event<T>>
        get() = liveEvent

    val value: T?
        get() = liveEvent.value?.peekContent()

    fun postValue(value: T) {
        // LiveData.postValue may be called off the main thread and delivers later; setValue below
        // must run on the main thread and updates immediately.
        liveEvent.postValue(Event(value))
    }

    fun setValue(value: T) {
        liveEvent.value = Event(value)
    }

}
