/*
 * Builds the list of suggested articles. Stored suggestions are filtered to valid ones and capped
 * at five. If none remain, the full article list is fetched from the remote API instead. Id-based
 * suggestions each need a remote details call before conversion, while URL-based ones convert
 * locally, so the calls run one after another in list order. IOExceptions from the remote calls
 * propagate to the caller.
 */
package app.article2

import api.BeaconRemoteApi
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.model.SuggestedArticle
import com.melvinia.beacon.model.SuggestedArticle.SuggestedArticleWithId
import com.melvinia.beacon.model.SuggestedArticle.SuggestedArticleWithUrl
import java.io.IOException
import timber.log.Timber

class SuggestedArticlesLoader(
    private val datastore: BeaconDatastore,
    private val repository: BeaconRemoteApi,
    private val suggestionConverter: BeaconArticlesSuggestionConverter
) {
    @Throws(IOException::class)
    suspend fun loadSuggestedArticles(): List<ArticleApi> {
        val validSuggestionArticles = datastore.suggestionArticles.filterValidSuggestions()

        return when {
            // An empty stored list, or one where every entry is invalid, falls back to the general
            // article list.
            validSuggestionArticles.isEmpty() -> repository.getArticles()
            else -> validSuggestionArticles.convertSuggestions()
        }
    }

    @Throws(IOException::class)
    private suspend fun List<SuggestedArticle>.convertSuggestions(): List<ArticleApi> =
        mapNotNull {
            // Any suggestion type other than these two maps to null and is dropped by mapNotNull.
            when (it) {
                is SuggestedArticleWithId -> repository.getArticleDetails(it.id)
                    .let { details -> suggestionConverter.map(details) }

                is SuggestedArticleWithUrl -> suggestionConverter.map(it)

                else -> null
            }
        }

    private fun List<SuggestedArticle>.filterValidSuggestions(): List<SuggestedArticle> {
        val onlyValidSuggestions = filter { it.isValid() }

        // Invalid entries are removed before counting, so they take no slots. For example, 7 valid
        // suggestions keep only the first 5, and the warning is logged.
        if (onlyValidSuggestions.size > 5) {
            return onlyValidSuggestions.subList(0, 5).also {
                Timber.w("You cannot suggest more than 5 articles. Leaving the first 5 on the list.")
            }
        }

        return onlyValidSuggestions
    }
}
