package com.melvinia.common.mvi

import android.os.Parcelable
import androidx.lifecycle.LiveData

interface ViewStateReducer<A, S : Parcelable, E> : ViewEventReducer<E> {
    /**
     * Mandatory method that reduces an action against the previous state.
     * Resulting states are delivered through [pushState] or [postState].
     */
    fun reduce(action: A, previousState: S)
    fun subscribeToViewStates(): LiveData<MviViewState<S>>

    val lastViewState: S
    val initialState: S

    /**
     * The restored state is pushed as current with updateUi true, so the view renders it.
     */
    fun onRestoreViewState(viewState: S) = viewState.postState()
    /**
     * Saves lastViewState unless overridden.
     */
    fun onSaveViewState(): S = lastViewState

    /**
     * Shorthand for pushState on the receiver state.
     */
    fun S.postState(updateUi: Boolean = true) = pushState(this, updateUi)
    fun pushState(viewState: S, updateUi: Boolean = true)
}
