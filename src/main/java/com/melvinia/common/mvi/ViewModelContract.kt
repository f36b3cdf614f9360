package com.melvinia.common.mvi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import com.melvinia.common.lifecycle.Event

interface ViewModelContract<A, S : Parcelable, E> {
    /**
     * Require an interpret method
     */
    fun interpret(action: A)

    /**
     * Required to extend designed for Lifecycle Components (not mandatory)
     */
    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner)

    /**
     * Live data to be observed by views
     */
    val viewStates: MediatorLiveData<MviViewState<S>>
    /**
     * One-off events, kept apart from viewStates so they are not replayed as part of the rendered
     * state.
     */
    val viewEvents: MediatorLiveData<Event<E>>

    /**
     * Allow restoring of the view state if the ViewModel has been cleared but not the View
     */
    fun restoreViewState(bundle: Bundle)
    /**
     * Counterpart of restoreViewState; write into the bundle that will later be passed back for
     * restoring.
     */
    fun saveViewState(bundle: Bundle)
}
