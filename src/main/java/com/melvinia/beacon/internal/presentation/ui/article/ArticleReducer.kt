/*
 * Turns article-screen actions into view states that hold a stack of ArticleState entries, with
 * the last entry shown on screen. Opening an article reuses a success state from the memory cache,
 * or pushes a loading entry, loads on the IO context and replaces it with a success, unavailable
 * or failed state. Rating marks the top entry as sending, submits on IO, records the outcome and,
 * on success, silently refetches the article. Closing pops the top entry and asks for back
 * navigation once the stack is empty. Coroutines run in GlobalScope with a handler that posts an
 * error state.
 */
package com.melvinia.beacon.internal.presentation.ui.article

import app.article.ArticleScreenResult
import app.article.ArticleState
import app.article.ArticleStateStore
import app.article2.ArticleRatingSubmitter
import app.article2.ArticleViewLoader
import app.beacon.home.HomeTab
import app.beacon.support.CustomTabsLauncher
import app.errors.ArticleAction
import app.errors.ArticleViewState
import app.links.ArticleLinkParser
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.presentation.mvi.legacy.BaseBeaconViewStateReducer
import app.common.UiAction
import app.common.ViewState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import timber.log.Timber

class ArticleReducer(
  private val getArticleDetailsUseCase: ArticleViewLoader,
  private val rateArticleUseCase: ArticleRatingSubmitter,
  private val externalLinkHandler: CustomTabsLauncher,
  private val openLinkUseCase: ArticleLinkParser,
  beaconDataStore: BeaconDatastore,
  private val articleMemoryCache: ArticleStateStore = ArticleStateStore(),
  private val uiContext: CoroutineContext = Dispatchers.Main,
  private val ioContext: CoroutineContext = Dispatchers.IO
) : BaseBeaconViewStateReducer() {

  private val exceptionHandler: CoroutineExceptionHandler = ErrorHandler(this)
  /**
   * Launched jobs have no parent job, so an uncaught failure in any of them goes to ErrorHandler.
   */
  private val scope = GlobalScope + exceptionHandler

  init {
    // The screen is docs-only when either flag is false; for example, messagingEnabled true and
    // overrideMessagingEnabled false gives isDocsOnly true. This initial ArticleViewState is also
    // the base that updateArticles copies, so without it no article update would ever be
    // published.
    postViewState(
      ArticleViewState(
        isDocsOnly = !beaconDataStore.messagingEnabled || !beaconDataStore.overrideMessagingEnabled
      )
    )
  }

  override fun reduce(
    action: UiAction,
    previousState: ViewState
  ) {
    // KeepSearching and TalkToUs only emit an effect naming a home tab and leave the stack
    // unchanged; any action not listed here publishes Idle.
    when (action) {
      is ArticleAction.OpenArticle -> fetchArticle(action.articleId)
      is ArticleAction.OpenArticleLink -> openLink(
        url = action.url,
        linkedArticleUrls = action.linkedArticleUrls
      )
      is ArticleAction.CloseArticle -> goBack()
      is ArticleAction.ReloadArticle -> reloadCurrentArticle()
      is ArticleAction.SendPositiveRating -> markArticleHelpful(action.articleId)
      is ArticleAction.SendNegativeRating -> markArticleNotHelpful(action.articleId)
      is ArticleAction.KeepSearching -> publishViewEvent(viewEvent = ArticleScreenResult.ShowInteractionEffect(HomeTab.ANSWER)
      )
      is ArticleAction.TalkToUs -> publishViewEvent(viewEvent = ArticleScreenResult.ShowInteractionEffect(HomeTab.ASK)
      )
      else -> publishViewState(ViewState.Idle)
    }
  }

  private fun markArticleHelpful(articleId: String) {
    rateArticle(ArticleRatingSubmitter.ArticleRating.Positive(articleId))
  }

  /**
   * Pops the top entry and releases one cache view of it. The callback runs whenever the result is
   * empty, including when the input list was already empty.
   */
  private fun removeLastArticle(
    articles: List<ArticleState>,
    ifEmptyAfterRemoval: () -> Unit
  ): List<ArticleState> {
    val newArticles = articles.toMutableList()
    if (newArticles.isNotEmpty()) {
      val lastArticle = newArticles.removeAt(newArticles.lastIndex)
      articleMemoryCache.decrementViewCount(lastArticle.articleId)
    }

    if (newArticles.isEmpty()) {
      ifEmptyAfterRemoval()
    }
    return newArticles
  }

  /**
   * Fresh states are stored in the cache, while cache hits only bump the view count. This keeps
   * the count equal to how many stack entries show the article, which removeLastArticle later
   * decrements.
   */
  private fun mergeArticleState(
    articles: List<ArticleState>,
    articleState: ArticleState,
    fromCache: Boolean = false
  ): List<ArticleState> {
    val articleId = articleState.articleId

    // If this article isnt from cache, we have to store the state
    if (!fromCache) {
      articleMemoryCache.putState(articleState)
    } else {
      articleMemoryCache.incrementViewCount(articleId)
    }

    // An entry with the same id as the top replaces it; any other id is pushed. For example, [A,
    // B(loading)] plus B(success) gives [A, B]; opening A from [A, B] gives [A, B, A].
    val isArticleOnTop = articleId == articles.lastOrNull()?.articleId
    var mutableArticles = articles.toMutableList()

    if (isArticleOnTop) {
      mutableArticles[mutableArticles.lastIndex] = articleState
    } else {
      mutableArticles.add(articleState)
    }

    // Cached articles come from the memory cache. We dont want to merge the single state back in.
    if (!fromCache && articleState is ArticleState.ArticleStateWithFeedback &&
      !articleMemoryCache.isSingleView(articleId)
    ) {
      // The state coming from the article cache might now have updated feedback, so we merge it
      // and return the updated list.
      mutableArticles = mutableArticles.mapNotNullTo(ArrayList<ArticleState>()) { articleMemoryCache.getState(it.articleId) }
    }

    // If the remap above ran, every entry now comes from the cache, so earlier copies of the same
    // article show the new feedback, and any entry whose id has no cached state is dropped.
    return mutableArticles
  }

  private fun markArticleNotHelpful(articleId: String) {
    rateArticle(ArticleRatingSubmitter.ArticleRating.Negative(articleId))
  }

  private fun openLink(
    url: String,
    linkedArticleUrls: Map<String, String>
  ) {
    // Links to another article open it in this stack, external URLs go to the custom-tab launcher,
    // and anything else emits the support effect.
    when (val result = openLinkUseCase.parseWithLinkedArticles(url, linkedArticleUrls)) {
      is ArticleLinkParser.ParsedLink.LoadArticle -> fetchArticle(result.articleId)
      is ArticleLinkParser.ParsedLink.LoadExternalLink -> externalLinkHandler.openUrl(
        result.url
      )
      is ArticleLinkParser.ParsedLink.NoLink -> publishViewEvent(viewEvent = ArticleScreenResult.OpenSupportEffect
      )
    }
  }

  private fun fetchArticle(
    articleId: String,
    forceUpdate: Boolean = false,
    showLoading: Boolean = true
  ) {
    scope.launch(uiContext) {
      // forceUpdate skips the cache, so reloads and post-rating refreshes always hit the loader.
      val article = if (forceUpdate) null else articleMemoryCache.getSuccessState(articleId)

      if (article != null) {
        val succeededArticles = mergeArticleState(
          articles = getCurrentArticles(),
          articleState = article.copy(),
          fromCache = true
        )
        updateArticles(succeededArticles)
      } else {

        // With showLoading false the current entry stays visible until the new state arrives,
        // which the silent refresh after a rating relies on.
        if (showLoading) {
          val loadingState = mergeArticleState(
            articles = getCurrentArticles(),
            articleState = ArticleState.LoadingState(articleId)
          )
          updateArticles(loadingState)
        }

        val articleStateResult = withContext(ioContext) {
          when (val result = getArticleDetailsUseCase.loadArticle(articleId)) {
            is ArticleViewLoader.ArticleDetailsResult.Success -> ArticleState.ArticleStateWithFeedback(
              detailsApi = result.articleDetailsApi
            )
            is ArticleViewLoader.ArticleDetailsResult.NotFound -> ArticleState.UnavailableState(articleId)
            is ArticleViewLoader.ArticleDetailsResult.Error -> ArticleState.FailedState(articleId)
          }
        }

        // The stack is read again after the load because it may have changed meanwhile; if the top
        // entry now has another id, the result is pushed on top instead of replacing it.
        val newState = mergeArticleState(
          articles = getCurrentArticles(),
          articleState = articleStateResult
        )

        updateArticles(newState)
      }
    }
  }

  private fun updateArticles(articles: List<ArticleState>) {
    // Does nothing when the current state is not an ArticleViewState, so updates are dropped once
    // any other state is showing.
    getViewState()?.let { publishViewState(it.copy(articles = articles)) }
  }

  private fun submitFeedback(feedbackInfo: ArticleState.ArticleStateWithFeedback.FeedbackInfoUiState) {
    // Only the top entry is updated, and only when it carries feedback; otherwise the call is a
    // no-op.
    getCurrentFeedback()?.let {
      val merged = mergeArticleState(
        articles = getCurrentArticles(),
        articleState = it.copy(feedbackInfo = feedbackInfo)
      )
      updateArticles(merged)
    }
  }

  private fun rateArticle(rating: ArticleRatingSubmitter.ArticleRating) {
    // The rating is sent in two visible steps: a sending flag first, then the outcome. A failed
    // negative rating sets ignoreError so its error can be suppressed, while a failed positive
    // rating does not.
    scope.launch(uiContext) {
      submitFeedback(
        feedbackInfo = ArticleState.ArticleStateWithFeedback.FeedbackInfoUiState(
          isSendingFeedback = true
        )
      )

      val result = withContext(ioContext) {
        rateArticleUseCase.submitRating(rating)
      }

      val isRatingSuccessful = result is ArticleRatingSubmitter.SubmitResult.SubmitSuccess

      submitFeedback(
        feedbackInfo = ArticleState.ArticleStateWithFeedback.FeedbackInfoUiState(
          isSendingFeedback = false,
          errorSendingFeedback = !isRatingSuccessful,
          ignoreError = rating is ArticleRatingSubmitter.ArticleRating.Negative
        )
      )

      // A successful rating refetches the article without a loading entry, so the top entry is
      // swapped for fresh details in place.
      if (isRatingSuccessful) {
        fetchArticle(articleId = rating.articleId, forceUpdate = true, showLoading = false)
      }
    }
  }

  private fun goBack() {
    // Closing the last article both publishes an empty stack and emits the back-navigation effect.
    val newArticles =
      removeLastArticle(articles = getCurrentArticles()) { publishViewEvent(ArticleScreenResult.NavigateBackEffect) }
    updateArticles(newArticles)
  }

  private fun getCurrentArticles(): List<ArticleState> {
    return getViewState()?.articles.orEmpty()
  }

  private fun getCurrentArticle(): ArticleState? {
    return getCurrentArticles().lastOrNull()
  }

  private fun getViewState(): ArticleViewState? {
    return currentViewState as? ArticleViewState
  }

  private fun getCurrentFeedback(): ArticleState.ArticleStateWithFeedback? {
    return getCurrentArticle() as? ArticleState.ArticleStateWithFeedback
  }

  /**
   * Unlike the silent refresh, a user-triggered reload shows the loading entry; with an empty
   * stack nothing is fetched.
   */
  private fun reloadCurrentArticle() {
    getCurrentArticle()?.articleId?.let { articleId ->
      fetchArticle(articleId, forceUpdate = true)
    }
  }

  /**
   * Keyed as CoroutineExceptionHandler so coroutine context lookup finds it as the scope's
   * handler.
   */
  private class ErrorHandler(private val reducer: ArticleReducer) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Timber.e(exception, "CoRoutineExceptionHandler Caught $exception")
      // Every uncaught coroutine failure becomes a generic error state built from the exception,
      // rather than a per-article failed entry.
      reducer.postViewState(ViewState.ErrorState(exception))
    }
  }
}
