/*
 * Adapter that shows each ArticleState as an ArticleDetailView in a RecyclerView, with lists
 * compared by ArticleDiffUtil.DIFF_CALLBACK. A full bind passes the item, the docsOnly flag and
 * the click handler to the view. A partial bind with FeedbackUpdate payloads only marks the rating
 * area as sent or resets it, without rebinding the whole article. Each view holder remembers the
 * state it last bound, so it can report at most once that the first non-loading card should
 * animate.
 */
package app.article

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleDetailView.ArticleDetailItemClicks
import com.melvinia.beacon.internal.presentation.common.widget.stack.CardStackViewAnimatorHelper

internal class ArticleDetailAdapter(val articleDetailItemClicks: ArticleDetailItemClicks) :
    ListAdapter<ArticleState, ArticleDetailAdapter.ArticleDetailViewHolder>(ArticleDiffUtil.DIFF_CALLBACK) {

    /**
     * This flag is read on each full bind, and setting it does not itself rebind items that are
     * already visible.
     */
    var docsOnly: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleDetailViewHolder {
        val articleDetailView = ArticleDetailView(parent.context)
        return ArticleDetailViewHolder(articleDetailView)
    }

    override fun onBindViewHolder(holder: ArticleDetailViewHolder, position: Int) {
        val articleState = getItem(position)
        holder.bind(articleState, docsOnly, articleDetailItemClicks)
    }

    /**
     * Payloads come from DIFF_CALLBACK.getChangePayload, and an empty list means a full rebind.
     * Payloads that are not a FeedbackUpdate are skipped.
     */
    override fun onBindViewHolder(holder: ArticleDetailViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { payload ->
                if (payload is ArticleUpdate.FeedbackUpdate) {
                    applyFeedbackUpdate(holder, payload)
                }
            }
        }
    }

    private fun applyFeedbackUpdate(holder: ArticleDetailViewHolder, feedbackUpdate: ArticleUpdate.FeedbackUpdate) {
        val feedbackInfo = feedbackUpdate.feedbackInfo
        // Nothing changes while a send is in progress. An error with ignoreError set is shown as
        // sent: for example, errorSendingFeedback=true with ignoreError=true leads to
        // showFeedbackSent.
        if (!feedbackInfo.isSendingFeedback) {
            when {
                feedbackInfo.errorSendingFeedback ->
                    if (!feedbackInfo.ignoreError) {
                        holder.showFeedbackError()
                    } else {
                        holder.showFeedbackSent()
                    }
                feedbackInfo.hasLeftFeedBack ->
                    holder.showFeedbackSent()
            }
        }
    }

    internal class ArticleDetailViewHolder(itemView: ArticleDetailView) :
        RecyclerView.ViewHolder(itemView),
        CardStackViewAnimatorHelper {

        private var article: ArticleState? = null

        /**
         * This flag is set by shouldAnimate and is not reset by bind, so a holder that is reused
         * for another article does not animate again.
         */
        private var hasAnimated = false

        private val detailView: ArticleDetailView
            get() = itemView as ArticleDetailView

        fun showFeedbackSent() {
            detailView.showRatingDone()
        }

        fun bind(
            article: ArticleState,
            docsOnly: Boolean,
            articleDetailItemClicks: ArticleDetailItemClicks
        ) {
            this.article = article
            detailView.bind(article, adapterPosition, docsOnly, articleDetailItemClicks)
        }

        fun showFeedbackError() {
            detailView.resetRating()
        }

        override fun shouldAnimate(): Boolean {
            // This returns true only on the first call for a holder at position 0 whose bound
            // article is not loading, and that call uses up the flag.
            return if (!hasAnimated && adapterPosition == 0 && article !is ArticleState.LoadingState) {
                hasAnimated = true
                true
            } else {
                false
            }
        }
    }
}
