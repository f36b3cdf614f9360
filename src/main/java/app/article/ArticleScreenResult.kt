/*
 * Events the article screen emits as BeaconEvents. Two carry no data, and ShowInteractionEffect
 * carries the HomeTab to select.
 */
package app.article

import app.common.BeaconEvent
import app.beacon.home.HomeTab

sealed class ArticleScreenResult : BeaconEvent {

    object NavigateBackEffect : ArticleScreenResult()

    data class ShowInteractionEffect(
        val selectedTab: HomeTab
    ) : ArticleScreenResult() {

        override fun toString(): String {
            return "CloseScreenWithRatingResult(selectedTab=$selectedTab)"
        }
    }

    object OpenSupportEffect : ArticleScreenResult()
}
