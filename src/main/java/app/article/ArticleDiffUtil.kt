/*
 * Item callback for ArticleDetailAdapter. Items match by article id and contents by data-class
 * equality, and a feedback change between two loaded articles yields a FeedbackUpdate payload for
 * a partial bind.
 */
package app.article

import androidx.recyclerview.widget.DiffUtil

object ArticleDiffUtil {

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ArticleState>() {

        override fun areItemsTheSame(oldItem: ArticleState, newItem: ArticleState): Boolean {
            return oldItem.articleId == newItem.articleId
        }

        override fun areContentsTheSame(oldItem: ArticleState, newItem: ArticleState): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: ArticleState, newItem: ArticleState): Any? {
            val old = oldItem as? ArticleState.ArticleStateWithFeedback
            val new = newItem as? ArticleState.ArticleStateWithFeedback

            // Comparing withDeviceFeedback instead of feedbackInfo takes the server's
            // deviceHasLeftFeedback into account. Null for any other change makes the adapter do a
            // full rebind.
            return if (old != null &&
                new != null &&
                (old.withDeviceFeedback() != new.withDeviceFeedback())
            ) {
                ArticleUpdate.FeedbackUpdate(new.withDeviceFeedback())
            } else {
                null
            }
        }
    }
}
