package app.common

/**
 * Marker of a screen state published by a reducer, with the states every screen shares.
 */
interface ViewState {
    open class ErrorState(val exception: Throwable) : ViewState
    object Idle : ViewState
    object Loading : ViewState
    object Default : ViewState
}
