package app.beacon.events

import androidx.lifecycle.LiveData
import app.common.BeaconEvent
import app.common.ViewState
import com.melvinia.common.lifecycle.Event

/**
 * States and one-off events a Beacon screen listens to besides its own reducer's.
 */
interface BeaconEventBus {
    fun stateLiveData(): LiveData<ViewState?>
    fun eventLiveData(): LiveData<Event<BeaconEvent>?>
}
