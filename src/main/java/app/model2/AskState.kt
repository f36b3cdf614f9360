/*
 * Sealed hierarchy of three immutable ask-screen states, each a data class ending with a signature
 * string. A `when` over AskState must handle all three, and data-class equality makes states with
 * identical fields compare equal.
 */
package app.model2

import app.beacon.home.HomeTab
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.model.FocusMode

sealed class AskState {
    data class AnswersOnly(
        val suggestions: List<ArticleUI>,
        val signature: String,
    ) : AskState()

    /**
     * Only variant that holds both article suggestions and agents, and the only one with a current
     * tab and focus mode.
     */
    data class AskAnswers(
        val currentTab: HomeTab,
        val suggestions: List<ArticleUI>,
        val agents: List<BeaconAgent>,
        val showPreviousMessages: Boolean,
        val chatAgentsAvailable: Boolean,
        val focusMode: FocusMode,
        val signature: String,
    ) : AskState()

    data class AskOnly(
        val showPreviousMessages: Boolean,
        val chatAgentsAvailable: Boolean,
        val chatEnabled: Boolean,
        val agents: List<BeaconAgent>,
        val signature: String,
    ) : AskState()
}
