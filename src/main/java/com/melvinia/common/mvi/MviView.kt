/*
 * Ties a view to its view model: binding a lifecycle owner hooks the reducer to that lifecycle,
 * then observes the state and event streams.
 */
package com.melvinia.common.mvi

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import com.melvinia.common.lifecycle.EventObserver

interface MviView<A, S : Parcelable, E> {

    fun render(state: S)

    fun reactTo(event: E)

    val viewModel: MviViewModel<A, S, E>

    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        viewModel.bindLifecycleOwner(lifecycleOwner)

        viewModel.viewStates.observe(lifecycleOwner) { nextTask ->
            renderIfUpdated(nextTask)
        }
        viewModel.viewEvents.observe(lifecycleOwner, EventObserver { reactTo(it) })
    }

    private fun renderIfUpdated(state: MviViewState<S>) {
        // States pushed with updateUi set to false arrive here but are not rendered.
        if (state.updateUi) {
            render(state.viewState)
        }
    }
}
