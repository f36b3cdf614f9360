/*
 * Navigation targets sent as BeaconEvents; Article carries the id of the article to open.
 */
package app.navigation

import app.common.BeaconEvent

sealed class NavRoute : BeaconEvent {
  object EmptyRoute : NavRoute()
  object SearchRoute : NavRoute()
  object HomeRoute : NavRoute()

  data class Article(val articleId: String) : NavRoute()
}
