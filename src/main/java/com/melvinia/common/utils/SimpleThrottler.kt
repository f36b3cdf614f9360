package com.melvinia.common.utils

/**
 A very simple, at most 1 event per time duration throttler.

 @param minIntervalInMillis: Minimum time before re-processing a new event. Defaults to 1 second.
 */
class SimpleThrottler(private val minIntervalInMillis: Long = 1_000) {

    private var lastThrottleTime = 0L

    /**
     At most 1 call per duration per [SimpleThrottler] instance;
     an instance should be created and used per type of event.
     */
    fun throttle(code: () -> Unit) {

        val currentTime = System.currentTimeMillis()
        // Zero means never run, so the first call always goes through. The gap must exceed the
        // interval, so a call exactly minIntervalInMillis later is dropped.
        if (lastThrottleTime == 0L || (currentTime - lastThrottleTime > minIntervalInMillis)) {
            lastThrottleTime = currentTime
            code()
        }
    }
}
