/*
 * Holds a reducer's screen state and its one-off events in two observable holders, which observers
 * reach through the subscribe methods. The publish methods set values at once, while the post
 * methods hand them off for later delivery.
 */
package com.melvinia.beacon.internal.presentation.mvi.legacy

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.melvinia.common.lifecycle.SingleLiveEvent
import app.common.BeaconEvent
import app.common.ViewState
import i0.LegacyViewStateReducer

abstract class BaseBeaconViewStateReducer :
    LegacyViewStateReducer,
    DefaultLifecycleObserver {

    @JvmField
    val viewStates = MutableLiveData<ViewState>()

    override fun subscribeToViewStates(): MutableLiveData<ViewState> = viewStates

    // Events
    @JvmField
    val viewEvents = SingleLiveEvent<BeaconEvent>()

    override fun subscribeToEvents(): SingleLiveEvent<BeaconEvent> = viewEvents

    override val initialViewState: ViewState
        get() = ViewState.Default

    /**
     * Until a state is published, this falls back to ViewState.Default through initialViewState.
     */
    open val currentViewState: ViewState
        get() = viewStates.value ?: initialViewState

    override fun publishViewEvent(viewEvent: BeaconEvent) {
        viewEvents.setValue(viewEvent)
    }

    override fun publishViewState(viewState: ViewState) {
        // LiveData allows this setter only on the main thread, so other threads use postViewState.
        viewStates.value = viewState
    }

    open fun postViewEvent(viewEvent: BeaconEvent) {
        viewEvents.postValue(viewEvent)
    }

    open fun postViewState(viewState: ViewState) {
        // If several states are posted before the main thread delivers them, only the last one is
        // kept.
        viewStates.postValue(viewState)
    }
}
