/*
 * Backs the bus with two MutableLiveData holders that screens observe as read-only LiveData;
 * neither holds a value until one is set.
 */
package app.beacon.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.BeaconEvent
import app.common.ViewState
import com.melvinia.common.lifecycle.Event

class BeaconEventBusImpl : BeaconEventBus {
    private val states = MutableLiveData<ViewState?>()
    private val events = MutableLiveData<Event<BeaconEvent>?>()

    /**
     * Every call returns the same holder, so all observers share one stream.
     */
    override fun stateLiveData(): LiveData<ViewState?> = states

    override fun eventLiveData(): LiveData<Event<BeaconEvent>?> = events
}
