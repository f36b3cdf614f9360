/*
 * Tracks whether the lifecycle owner passed to observe is resumed: onResume sets inForeground and
 * onPause clears it.
 */
package com.melvinia.beacon.internal.presentation.ui.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Monitor ChatActivity foreground status.
 */
internal class ChatActivityForegroundStatusMonitor : DefaultLifecycleObserver {

    /**
     * Stays false until the first onResume after observe registers this observer.
     */
    var inForeground = false

    override fun onPause(owner: LifecycleOwner) {
        inForeground = false
        Timber.i("ChatActivity in background")
    }

    override fun onResume(owner: LifecycleOwner) {
        inForeground = true
        Timber.i("ChatActivity in foreground")
    }

    fun observe(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }
}
