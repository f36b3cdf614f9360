/*
 * Sealed view state for search and asking: idle, done, answers holding search results or
 * suggestions, and ask states pairing an Ask with an answer.
 */
package app.errors

import app.beacon.home.HomeTab
import app.common.ViewState
import app.model2.SearchState as ArticlesSearchState
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.model.FocusMode
import ui.AgentsUi

sealed class SearchState : ViewState {
  object Idle : SearchState()
  object Done : SearchState()

  sealed class AnswerState : app.errors.SearchState() {
    data class WithSearch(val searchResult: ArticlesSearchState) : app.errors.SearchState.AnswerState()
    data class WithSuggestions(val suggestions: List<ArticleUI>) : app.errors.SearchState.AnswerState()
  }

  data class Ask(
    val hasPreviousMessages: Boolean,
    val chatAgentsAvailable: Boolean,
    val agents: AgentsUi
  ) : app.errors.SearchState()

  /**
   * Each variant's answer type matches its own name, so an ask with search results can never hold
   * a suggestions answer.
   */
  sealed class AskState : app.errors.SearchState() {
    data class WithSearch(
      val ask: Ask,
      val answer: AnswerState.WithSearch,
      val focusMode: FocusMode,
      val currentTab: HomeTab
    ) : AskState()

    data class WithSuggestions(
      val ask: Ask,
      val answer: AnswerState.WithSuggestions,
      val focusMode: FocusMode,
      val currentTab: HomeTab
    ) : AskState()
  }
}
