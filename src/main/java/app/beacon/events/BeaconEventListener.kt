package app.beacon.events

import app.common.BeaconEvent
import app.common.ViewState

/**
 * A screen's hooks for what its event bus delivers; both do nothing unless overridden.
 */
interface BeaconEventListener {
    fun onBeaconEvent(event: BeaconEvent) {}
    fun onBeaconStateEvent(state: ViewState) {}
}
