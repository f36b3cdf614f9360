/*
 * Fetches one article's details from the remote API, records an article-viewed analytics event on
 * success and turns the outcome into a three-way result. Exceptions from either the fetch or the
 * tracking call are caught and mapped, so the caller gets Success, NotFound or Error instead of an
 * exception.
 */
package app.article2

import api.BeaconRemoteApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.internal.presentation.extensions.is404
import retrofit2.HttpException
import analytics.AnalyticsTracker

class ArticleViewLoader(
    private val repository: BeaconRemoteApi,
    private val tracker: AnalyticsTracker
) {

    sealed class ArticleDetailsResult {
        data class Success(val articleDetailsApi: ArticleDetailsApi) : ArticleDetailsResult()
        object NotFound : ArticleDetailsResult()
        object Error : ArticleDetailsResult()
    }

    suspend fun loadArticle(articleId: String): ArticleDetailsResult {
        return try {
            val result = repository.getArticleDetails(articleId)
            // Tracking runs only after a successful fetch, and it sits inside the try, so a throw
            // from track turns an already loaded article into a failure result.
            tracker.track(
                TimelineEvent.ArticleViewed(
                    title = result.name,
                    url = result.url
                )
            )
            ArticleDetailsResult.Success(result)
        } catch (e: Exception) {
            mapError(e)
        }
    }

    private fun mapError(exception: Exception): ArticleDetailsResult {
        // Only an HttpException whose is404 holds gives NotFound. Other HTTP codes, network
        // failures and any other exception give Error.
        return if (exception is HttpException && exception.is404)
            ArticleDetailsResult.NotFound
        else
            ArticleDetailsResult.Error
    }
}
