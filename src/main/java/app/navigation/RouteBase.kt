package app.navigation

import app.core.ViewState

/**
 * View state for navigation, with DefaultRoute as its sole declared case.
 */
sealed class RouteBase : ViewState {
  object DefaultRoute : RouteBase()
}
