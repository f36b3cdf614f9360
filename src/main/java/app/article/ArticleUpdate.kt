/*
 * Payloads for partial adapter binds. FeedbackUpdate carries the feedback state that
 * ArticleDiffUtil derives for a changed article.
 */
package app.article

sealed class ArticleUpdate {

    data class FeedbackUpdate(
        val feedbackInfo: ArticleState.ArticleStateWithFeedback.FeedbackInfoUiState
    ) : ArticleUpdate() {

        override fun toString(): String {
            return "FeedbackUpdate(feedbackInfo=$feedbackInfo)"
        }
    }
}
