/*
 * Sends a positive or negative rating for one article to the remote API and reduces the outcome to
 * one of three results. submitRating maps the rating subtype to the matching feedback enum and
 * calls the API with the article id. It returns SubmitSuccess when that call returns, and passes
 * any thrown Exception to toSubmitResult, which picks SubmitConflict for an HTTP 409 and
 * SubmitFailure for everything else.
 */
package app.article2

import api.BeaconRemoteApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi.ArticleFeedbackRatingApi
import com.melvinia.beacon.internal.presentation.extensions.is409
import retrofit2.HttpException

class ArticleRatingSubmitter(
    private val repository: BeaconRemoteApi
) {
    sealed class ArticleRating {
        abstract val articleId: String

        data class Positive(override val articleId: String) : ArticleRating()

        data class Negative(override val articleId: String) : ArticleRating()
    }

    sealed class SubmitResult {
        object SubmitSuccess : SubmitResult()

        object SubmitConflict : SubmitResult()

        object SubmitFailure : SubmitResult()
    }

    suspend fun submitRating(rating: ArticleRating): SubmitResult {
        return try {
            // The when over the sealed rating type needs no else branch, so adding a new
            // ArticleRating subtype will not compile until it is mapped here.
            repository.submitArticleFeedback(
                rating.articleId,
                ArticleFeedbackBodyApi(
                    when (rating) {
                        is ArticleRating.Positive -> ArticleFeedbackRatingApi.POSITIVE
                        is ArticleRating.Negative -> ArticleFeedbackRatingApi.NEGATIVE
                    }
                )
            )

            SubmitResult.SubmitSuccess
        } catch (e: Exception) {
            e.toSubmitResult()
        }
    }

    // An HTTP 409 means the feedback conflicts with an existing one
    private fun Exception.toSubmitResult(): SubmitResult {
        return if (this is HttpException && this.is409()) {
            SubmitResult.SubmitConflict
        } else {
            SubmitResult.SubmitFailure
        }
    }
}
