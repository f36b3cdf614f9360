package com.melvinia.common.mvi

/**
 * Hears each state a reducer pushes, before its LiveData subscribers do.
 */
fun interface ViewStateObserver<VS> {
    fun onViewStateChanged(viewState: VS)
}
