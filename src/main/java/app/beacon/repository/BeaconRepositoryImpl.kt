/*
 * Serves the beacon's remote data, passing most requests straight to the API service while keeping
 * short-lived caches for the config and the agent list in the datastore. getBeaconConfig lets the
 * load mode decide whether to fetch, then always returns the datastore's config with overrides and
 * pushes its color and labels into the shared color and label holders. Refresh times are read from
 * the device clock and kept only in fields of this instance. A new instance therefore treats both
 * caches as stale on its first refresh check, even when the datastore already holds data.
 */
package app.beacon.repository

import api.BeaconRemoteApi
import api.LoadMode
import app.beacon.network.BeaconApiService
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.util.DeviceTime
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.presentation.extensions.parseColor
import org.jetbrains.annotations.TestOnly
import org.threeten.bp.LocalDateTime

internal class BeaconRepositoryImpl(
    private val apiClient: BeaconApiService,
    private val datastore: BeaconDatastore,
    private val beaconColors: BeaconColors,
    private val stringResolver: BeaconLabels,
    private val deviceTime: DeviceTime
) : BeaconRemoteApi {
    companion object {
        /**
         * Config cache lifetime in seconds, given to isOlderThan; a config stored at 10:00:00
         * counts as stale on a DEFAULT load only after 10:01:00.
         */
        internal const val MAX_CONFIG_CACHE = 60L
        /**
         * Agent cache lifetime in seconds, three times the config lifetime.
         */
        internal const val MAX_AGENTS_CACHE = 180L
    }

    @TestOnly
    var lastConfigRefresh: LocalDateTime? = null
    @TestOnly
    var lastAgentsRefresh: LocalDateTime? = null

    /**
     * Pass-through with no caching, like the other one-line overrides in this class.
     */
    override suspend fun getConversations(page: Int): BeaconConversationsApi {
        return apiClient.getConversations(page)
    }

    override suspend fun searchArticles(query: String, page: Int): ArticleSearchResponseApi {
        return apiClient.searchArticles(query, page)
    }

    override suspend fun submitArticleFeedback(articleId: String, rating: ArticleFeedbackBodyApi) {
        return apiClient.submitArticleFeedback(articleId, rating)
    }

    override suspend fun markThreadRead(conversationId: String, threadId: String) {
        return apiClient.markThreadRead(conversationId, threadId)
    }

    override suspend fun getArticleDetails(articleId: String): ArticleDetailsApi {
        return apiClient.getArticleDetails(articleId)
    }

    override suspend fun getArticles(): List<ArticleApi> {
        return apiClient.getArticles()
    }

    override suspend fun getBeaconConfig(loadMode: LoadMode): BeaconConfigApi {
        /**
         * In DEFAULT mode a cached config is only kept while it's valid and fresh;
         * otherwise a new config is fetched from the remote.
         */
        when (loadMode) {
            // No network call is made, so whatever the datastore holds is returned, even an old or
            // invalid config.
            LoadMode.CACHE -> {
                /* do nothing */
            }
            LoadMode.DEFAULT -> {
                if (shouldRefreshConfig()) {
                    storeConfig(apiClient.getConfig())
                }
            }
            // Fetches on every call, whatever the state of the cache.
            LoadMode.REMOTE_ONLY -> storeConfig(apiClient.getConfig())
        }

        // Reads back configWithOverrides rather than the fetched object, so stored overrides apply
        // in every mode, and colors and labels are reapplied each time.
        return datastore.configWithOverrides.also { applyConfig(it) }
    }

    override suspend fun getConversationThreads(
        id: String,
        page: Int
    ): ConversationThreadsApi {
        return apiClient.getConversationThreads(id, page)
    }

    override suspend fun getConversation(id: String): ConversationApi {
        return apiClient.getConversation(id)
    }

    override suspend fun getUnreadCount(): Int {
        return apiClient.getUnreadCount()
    }

    /**
     * Runs only after getConfig returns, so a failed fetch leaves both the stored config and the
     * timestamp unchanged.
     */
    private fun storeConfig(beaconConfig: BeaconConfigApi) {
        datastore.rawConfig = beaconConfig
        lastConfigRefresh = deviceTime.now
    }

    override suspend fun getCustomFields(): List<CustomField> {
        // When custom fields are disabled, no request is sent and an empty list is returned.
        return if (datastore.contactFormOptions.customFieldsEnabled) {
            apiClient.getCustomFields()
        } else {
            emptyList()
        }
    }

    /**
     * True when the stored config is invalid, the timestamp is null, or the timestamp is more than
     * 60 seconds old.
     */
    private fun shouldRefreshConfig() =
        !datastore.configWithOverrides.isValid() || isOlderThan(lastConfigRefresh, MAX_CONFIG_CACHE)

    override suspend fun getAgents(): List<BeaconAgent> {
        val cachedAgents = datastore.agents

        // An empty cache always forces a fetch, so a server that returns no agents is asked again
        // on every call.
        if (cachedAgents.isEmpty() || isOlderThan(lastAgentsRefresh, MAX_AGENTS_CACHE)) {
            datastore.agents = apiClient.getAgents()
            lastAgentsRefresh = deviceTime.now
        }

        // Returns what the datastore holds after the possible write, not the fetched list
        // directly.
        return datastore.agents
    }

    private fun isOlderThan(lastRefreshTime: LocalDateTime?, maxDurationOfCache: Long): Boolean {
        // isAfter is strict, so with a 180-second limit and a stamp at 10:00:00, now 10:03:00
        // gives false and now 10:03:01 gives true.
        return lastRefreshTime == null || deviceTime.now.minusSeconds(maxDurationOfCache).isAfter(lastRefreshTime)
    }

    private fun applyConfig(beaconConfig: BeaconConfigApi) {
        // An invalid config leaves the current color and labels in place.
        if (!beaconConfig.isValid()) return
        beaconColors.primaryColor = beaconConfig.display.color.parseColor()
        stringResolver.setLabels(beaconConfig.labels)
    }
}
