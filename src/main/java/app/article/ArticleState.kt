/*
 * States of one article keyed by articleId: loading, failed, unavailable, or loaded details paired
 * with the feedback UI state. ArticleStateStore keeps them, ArticleDiffUtil compares them and the
 * adapter binds them. The toString overrides print labels that differ from the class names.
 */
package app.article

import com.melvinia.beacon.internal.core.model.ArticleDetailsApi

sealed class ArticleState {

    /**
     * For a loaded article this comes from detailsApi.id, so a loading state and its later loaded
     * state are treated as the same item.
     */
    abstract val articleId: String

    data class LoadingState(
        override val articleId: String
    ) : ArticleState() {

        override fun toString(): String {
            return "Loading(articleId=$articleId)"
        }
    }

    data class FailedState(
        override val articleId: String
    ) : ArticleState() {

        override fun toString(): String {
            return "LoadingError(articleId=$articleId)"
        }
    }

    data class UnavailableState(
        override val articleId: String
    ) : ArticleState() {

        override fun toString(): String {
            return "NotFound(articleId=$articleId)"
        }
    }

    /**
     * Equality covers both the details and feedbackInfo, so any change in feedback makes the
     * contents differ and leads DiffUtil to ask for a payload.
     */
    data class ArticleStateWithFeedback(
        val detailsApi: ArticleDetailsApi,
        val feedbackInfo: FeedbackInfoUiState = FeedbackInfoUiState()
    ) : ArticleState() {

        override val articleId: String
            get() = detailsApi.id

        /**
         * Returns [feedbackInfo] with [FeedbackInfoUiState.hasLeftFeedBack] taken from
         * [ArticleDetailsApi.deviceHasLeftFeedback].
         */
        fun withDeviceFeedback(): FeedbackInfoUiState {
            // A null deviceHasLeftFeedback counts as false, and the local flag is always
            // overwritten. For example, a local hasLeftFeedBack=true with
            // deviceHasLeftFeedback=null gives false.
            return feedbackInfo.copy(
                hasLeftFeedBack = detailsApi.deviceHasLeftFeedback == true
            )
        }

        override fun toString(): String {
            return "Success(detailsApi=$detailsApi, feedbackInfo=$feedbackInfo)"
        }

        /**
         * Holds all values related to the user's feedback interaction capabilities related to the current article
         */
        data class FeedbackInfoUiState(
            val hasLeftFeedBack: Boolean = false,
            val isSendingFeedback: Boolean = false,
            val errorSendingFeedback: Boolean = false,
            /**
             *  Prevents the error view from showing up.
             */
            val ignoreError: Boolean = false
        ) {
            override fun toString(): String {
                return "ArticleFeedbackInfoUiState(hasLeftFeedBack=$hasLeftFeedBack, " +
                    "isSendingFeedback=$isSendingFeedback, " +
                    "errorSendingFeedback=$errorSendingFeedback, " +
                    "ignoreError=$ignoreError" +
                    ")"
            }
        }
    }
}
