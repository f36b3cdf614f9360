/*
 * Invokes the callback for non-null, unconsumed events; the handled flag lives on each Event, so
 * the first observer consumes it for all.
 */
package com.melvinia.common.lifecycle

import androidx.lifecycle.Observer

open class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {

    override fun onChanged(event: Event<T>?) {
        event?.contentIfNotHandled?.let { unhandled ->
            onEventUnhandledContent(unhandled)
        }
    }
}
