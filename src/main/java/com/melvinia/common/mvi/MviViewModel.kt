/*
 * Wraps a reducer in an Android ViewModel. The reducer gets the model's coroutine scope and
 * lifecycle, and its state and event streams are mirrored into MediatorLiveData for views to
 * observe. Actions are reduced against the latest state held here.
 */
package com.melvinia.common.mvi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvinia.common.lifecycle.Event

open class MviViewModel<A, S : Parcelable, E>(
    private val reducer: MviReducer<A, S, E>
) : ViewModel(), ViewModelContract<A, S, E> {

    final override val viewStates: MediatorLiveData<MviViewState<S>> = MediatorLiveData()
    final override val viewEvents: MediatorLiveData<Event<E>> = MediatorLiveData()

    init {
        reducer.setViewModelScope(viewModelScope)

        // The state is seeded before the reducer emits anything, so interpret has a current state
        // to pass on.
        viewStates.value = MviViewState(
            reducer.initialState
        )

        viewStates.addSource(reducer.subscribeToViewStates()) { tasksModel ->
            viewStates.value = tasksModel
        }

        viewEvents.addSource(reducer.subscribeToEvents()) { event ->
            forwardEvent(event)
        }
    }

    private fun forwardEvent(event: Event<E>) {
        // An MviError whose shouldRethrow holds is thrown from here instead of being delivered to
        // views.
        if (event is MviError) {
            if (event.shouldRethrow()) {
                throw event.exception
            }
        }
        viewEvents.value = event
    }

    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(reducer)
    }

    override fun interpret(action: A) {
        val currentState = viewStates.value?.viewState
        // Nothing is stored here; the reducer publishes its results through its own state stream.
        reducer.reduce(action, currentState!!)
    }

    override fun restoreViewState(bundle: Bundle) {
        reducer.restoreViewState(bundle)
    }

    override fun saveViewState(bundle: Bundle) {
        reducer.saveViewState(bundle)
    }
}
