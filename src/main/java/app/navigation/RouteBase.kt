/*
 * View state for routing, with DefaultRoute as its only case.
 */
package app.navigation

import app.common.ViewState

sealed class RouteBase : ViewState {
  object DefaultRoute : RouteBase()
}
