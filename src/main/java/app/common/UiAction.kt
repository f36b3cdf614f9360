package app.common

/**
 * Marker of an action a screen hands to its reducer.
 */
interface UiAction
