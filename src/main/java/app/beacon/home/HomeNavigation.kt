/*
 * Home-screen navigation events: open the ask flow, open an article URL, or select a tab.
 */
package app.beacon.home

import app.common.BeaconEvent

internal sealed class HomeNavigation: BeaconEvent {
    object OpenAsk : HomeNavigation()
    data class OpenArticle(val articleUrl: String) : HomeNavigation()
    data class SelectTab(val homeTab: HomeTab) : HomeNavigation()
}
