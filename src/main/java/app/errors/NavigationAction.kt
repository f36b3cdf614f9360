/*
 * Sealed set of navigation actions: tab changes, opening and closing articles, paged search, and
 * beacon fetch, reset and refresh.
 */
package app.errors

import app.beacon.home.HomeTab
import app.common.UiAction

sealed class NavigationAction : UiAction {
  data class TabChange(val homeTab: HomeTab) : NavigationAction()
  data class OpenArticle(val url: String) : NavigationAction()
  data class OpenArticleLink(val url: String) : NavigationAction()
  /**
   * The destination tab may be null, so closing articles need not name a tab.
   */
  data class ArticlesClosed(val destinationHomeTab: HomeTab?) : NavigationAction()
  data class DoSearch(val query: String, val page: Int) : NavigationAction()
  data class OpenToSearch(
    val signature: String,
    val searchTerm: String
  ) : NavigationAction()

  /**
   * Both fields have defaults, so GetBeacon() with no arguments is valid.
   */
  data class GetBeacon(
    val signature: String = "",
    val askTabSelectedOverride: Boolean = false
  ) : NavigationAction()

  object Reset : NavigationAction()

  object Refresh : NavigationAction()
}
