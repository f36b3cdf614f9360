package app.common

/**
 * Marker of a one-off event a reducer sends to its screen.
 */
interface BeaconEvent {
    /** The screen closes. */
    object Exit : BeaconEvent
}
