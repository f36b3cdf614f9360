package app.article

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.beacon.support.BeaconLabels
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeInvisible
import app.ui.makeVisible
import app.ui.setMargins
import app.ui.showOrHide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView
import com.melvinia.beacon.internal.presentation.ui.article.ArticleWebView
import com.melvinia.beacon.internal.presentation.ui.article.rating.ArticleRatingView
import com.melvinia.beacon.ui.R
import kotlin.properties.Delegates
import org.koin.core.component.inject

/**
 * Shows one article's detail state inside a card. bind must run before the other methods that read
 * article, docsOnly or clickHandlers, or those reads throw.
 */
internal class ArticleDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BeaconKoinComponent {
    private val stringResolver: BeaconLabels by inject()

    /**
     * Read from the current article on each access, so callbacks that fire later report the id of
     * the most recently bound state.
     */
    private val articleId get() = article.articleId
    /**
     * Delegates.notNull throws IllegalStateException if read before bind has assigned it; the same
     * holds for docsOnly.
     */
    private var articlePos by Delegates.notNull<Int>()
    private var docsOnly by Delegates.notNull<Boolean>()

    private lateinit var article: ArticleState
    private lateinit var clickHandlers: ArticleDetailItemClicks

    init {
        View.inflate(context, R.layout.hs_beacon_article_details, this)
    }

    fun bind(
        article: ArticleState,
        articlePos: Int,
        docsOnly: Boolean,
        clickHandlers: ArticleDetailItemClicks
    ) {
        this.article = article
        this.articlePos = articlePos
        this.docsOnly = docsOnly
        this.clickHandlers = clickHandlers

        findViewById<ArticleRatingView>(R.id.ratingView).attachTouchForwarding(
            findViewById<LinearLayout>(
                R.id.articleContainer
            )
        )

        // The close callback receives the position that was passed to bind.
        findViewById<FloatingActionButton>(R.id.articleClose)
            .setOnClickListener { clickHandlers.closeClick.invoke(articlePos) }

        val state = article
        val isLoading = state is ArticleState.LoadingState

        // The card is hidden only while loading; failed, unavailable and feedback states all keep
        // it shown.
        findViewById<CardView>(R.id.articleCardView)
            .showOrHide(!isLoading)

        // The conditions are checked in order and there is no else branch, so a state that matches
        // none of them leaves the views exactly as they were.
        when {
            isLoading -> showLoading()
            state is ArticleState.FailedState -> showRetryError()
            state is ArticleState.UnavailableState -> showErrorWithClose()
            state is ArticleState.ArticleStateWithFeedback -> showArticle(state.detailsApi)
        }
    }

    fun showErrorWithClose() {
        findViewById<ErrorView>(R.id.articleErrorView).setErrorType(
            ErrorView.ErrorType.ArticleDetailError(
                stringResolver.articleNotFound,
                ErrorView.ErrorAction(stringResolver.articleNotFoundGoBack) {
                    // Clicking the close button programmatically runs the listener set in bind, so
                    // "go back" reports closeClick with the same position as a direct tap.
                    findViewById<FloatingActionButton>(R.id.articleClose).performClick()
                }
            )
        ).makeVisible()
        // Hides the loader and makes the web view visible; the error view set above stays visible
        // alongside it.
        showContent()
    }

    fun showRatingDone() {
        findViewById<ArticleRatingView>(R.id.ratingView)
            .showThanksFeedback()
            .dismiss { findViewById<LinearLayout>(R.id.articleContainer).setMargins(bottom = 0) }
    }

    fun showArticle(details: ArticleDetailsApi) {
        findViewById<TextView>(R.id.articleTitle).text = details.name
        findViewById<ArticleWebView>(R.id.articleWebView).bind(
            articleBody = details,
            onLinkClicked = { url -> clickHandlers.linkClick.invoke(url, details.allLinkedArticleUrls) },
            onShowLoading = { show -> if (show) showLoading() else {
                // Scrolls back to the top so a reused view does not keep the previous article's
                // scroll offset.
                findViewById<ArticleWebView>(R.id.articleWebView).scrollTo(0, 0)
                // The comparison is == false, so a null value (feedback status unknown) is handled
                // like feedback already left, and the rating view is hidden.
                if (details.deviceHasLeftFeedback == false) {
                    // The container takes a bottom margin of -74 while the rating is offered;
                    // showRatingDone resets it to 0.
                    findViewById<LinearLayout>(R.id.articleContainer).setMargins(bottom = -74)
                    bindRatingClicks()
                } else {
                    findViewById<ArticleRatingView>(R.id.ratingView).hide()
                }
                showContent()
            }
            }
        )
    }

    fun resetRating() {
        findViewById<ArticleRatingView>(R.id.ratingView).resetState()
    }

    fun showRetryError() {
        // The retry action passes articleId to reloadArticleClick; the id is read when the action
        // is tapped, not when this method runs.
        findViewById<ErrorView>(R.id.articleErrorView).setErrorType(
            ErrorView.ErrorType.ArticleDetailError(
                stringResolver.docsArticleErrorText,
                ErrorView.ErrorAction { clickHandlers.reloadArticleClick.invoke(articleId) }
            )
        ).makeVisible()
        showContent()
    }

    fun showContent() {
        findViewById<ArticleWebView>(R.id.articleWebView).makeVisible()
        findViewById<BeaconLoadingView>(R.id.articleLoadingView).hide()
    }

    fun showLoading() {
        findViewById<ArticleWebView>(R.id.articleWebView).makeInvisible()
        findViewById<ErrorView>(R.id.articleErrorView).hide()
        findViewById<BeaconLoadingView>(R.id.articleLoadingView).makeVisible()
    }

    fun bindRatingClicks() {
        // Each rating action forwards the current articleId to the matching article-level
        // callback, and docsOnly is taken from the last bind.
        findViewById<ArticleRatingView>(R.id.ratingView).bind(
            docsOnly = docsOnly,
            clickHandlers = ArticleRatingView.RatingViewClicks(
                positiveClick = { clickHandlers.positiveRatingClick.invoke(articleId) },
                negativeClick = { clickHandlers.negativeRatingClick.invoke(articleId) },
                onSearchClick = { clickHandlers.onKeepSearchingClick.invoke(articleId) },
                onTalkClick = { clickHandlers.onTalkToUsClick.invoke(articleId) }
            )
        )
    }

    /**
     * Bundles the callbacks supplied by the owner. closeClick receives the item position and
     * linkClick receives the URL and the article's linked-article URL map; most of the other
     * callbacks receive the article id.
     */
    data class ArticleDetailItemClicks(
        val closeClick: (Int) -> Unit,
        val linkClick: (String, Map<String, String>) -> Unit,
        val relatedArticleClick: (String) -> Unit,
        val reloadArticleClick: (String) -> Unit,
        val positiveRatingClick: (String) -> Unit,
        val negativeRatingClick: (String) -> Unit,
        val onKeepSearchingClick: (String) -> Unit,
        val onTalkToUsClick: (String) -> Unit
    )

    companion object
}
