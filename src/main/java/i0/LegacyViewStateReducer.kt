package i0

import androidx.lifecycle.LiveData
import app.common.BeaconEvent
import app.common.UiAction
import app.common.ViewState
import com.melvinia.common.lifecycle.SingleLiveEvent

/**
 * Reducer of the screens built on BaseBeaconViewStateReducer: actions in, states and events out.
 */
interface LegacyViewStateReducer {
    fun reduce(action: UiAction, previousState: ViewState)
    fun subscribeToViewStates(): LiveData<ViewState>
    fun subscribeToEvents(): SingleLiveEvent<BeaconEvent>
    val initialViewState: ViewState
    fun publishViewState(viewState: ViewState)
    fun publishViewEvent(viewEvent: BeaconEvent)
}
