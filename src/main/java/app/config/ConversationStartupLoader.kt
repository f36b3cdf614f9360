/*
 * Builds the first home-screen AskState when a conversation starts. loadHomeState stores a
 * non-blank signature, loads the config and rethrows its error, identifies the customer, then
 * picks a state from the messaging and docs flags. Messaging on with docs off gives AskOnly,
 * messaging off with docs on gives AnswersOnly, both on gives AskAnswers, and both off throws.
 * Both ask states write hasPreviousConversations to the datastore before canShowPreviousMessages
 * reads it back, so that order must hold.
 */
package app.config

import api.BeaconRemoteApi
import app.article2.SuggestedArticlesLoader
import app.beacon.home.DocsAndChatDisabledException
import app.beacon.home.HomeTab
import app.chat2.ChatAvailabilityChecker
import app.model2.AskState
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.model.FocusMode

internal class ConversationStartupLoader(
    private val datastore: BeaconDatastore,
    private val repository: BeaconRemoteApi,
    private val identifyCustomerUseCase: IdentifyCustomerUseCase,
    private val chatAgentAvailabilityUseCase: ChatAvailabilityChecker,
    private val getArticleSuggestionsUseCase: SuggestedArticlesLoader,
    private val getConfigUseCase: BeaconConfigLoader
) {
    suspend fun loadHomeState(
        signature: String,
        homeTab: HomeTab?,
        askTabSelectedOverride: Boolean
    ): AskState {
        if (signature.isNotBlank()) {
            datastore.signature = signature
        }
        // A loader error is thrown as it is, so nothing below runs, not even customer
        // identification.
        val config = when (val result = getConfigUseCase.load()) {
            is BeaconConfigLoader.LoadResult.Success -> result.beaconConfig
            is BeaconConfigLoader.LoadResult.Error -> throw result.exception
        }
        identifyCustomerUseCase.identifyCustomer()

        // Agents are fetched only when messaging is enabled; otherwise an empty list is passed
        // into the ask states.
        val agents = if (config.messagingEnabled) {
            repository.getAgents()
        } else {
            emptyList()
        }
        val focusMode = if (askTabSelectedOverride) {
            FocusMode.ASK_FIRST
        } else {
            config.display.focusMode
        }
        // An explicit homeTab always wins; otherwise ASK_FIRST focus, from the override or the
        // config, selects ASK. For example, an override of true with a null homeTab gives
        // HomeTab.ASK. Only the combined AskAnswers state uses this tab.
        val defaultTab = homeTab ?: if (focusMode == FocusMode.ASK_FIRST) {
            HomeTab.ASK
        } else {
            HomeTab.DEFAULT
        }
        return when {
            // This branch handles every case where at least one flag is off. With messaging on it
            // must be docs that are off, so it gives AskOnly. With both off it throws, and with
            // only docs on it gives AnswersOnly.
            !config.messagingEnabled || !config.docsEnabled -> {
                if (config.messagingEnabled) {
                    loadContactState(signature, config.messaging.chatEnabled, agents)
                } else if (!config.docsEnabled) {
                    throw DocsAndChatDisabledException()
                } else {
                    fetchArticleSuggestions(signature)
                }
            }

            else -> loadChatState(
                signature = signature,
                homeTab = defaultTab,
                focusMode = focusMode,
                chatEnabled = config.messaging.chatEnabled,
                agents = agents
            )
        }
    }

    suspend fun fetchArticleSuggestions(signature: String): AskState.AnswersOnly {
        val suggestions = getArticleSuggestionsUseCase.loadSuggestedArticles()
        return AskState.AnswersOnly(
            suggestions = suggestions.toArticleUiList(),
            signature = signature
        )
    }

    private suspend fun loadChatState(
        signature: String,
        homeTab: HomeTab,
        focusMode: FocusMode,
        chatEnabled: Boolean,
        agents: List<BeaconAgent>
    ): AskState.AskAnswers {
        val chatAgentAvailable = isChatAgentAvailable(chatEnabled)
        // This must run before canShowPreviousMessages, which reads the stored value rather than
        // calling the repository itself.
        datastore.hasPreviousConversations = hasPreviousConversations()
        val suggestions = getArticleSuggestionsUseCase.loadSuggestedArticles().toArticleUiList()
        val canShowPrev = canShowPreviousMessages()
        return AskState.AskAnswers(
            currentTab = homeTab,
            suggestions = suggestions,
            agents = agents,
            showPreviousMessages = canShowPrev,
            chatAgentsAvailable = chatAgentAvailable,
            focusMode = focusMode,
            signature = signature
        )
    }

    private suspend fun loadContactState(
        signature: String,
        chatEnabled: Boolean,
        agents: List<BeaconAgent>
    ): AskState {
        datastore.hasPreviousConversations = hasPreviousConversations()
        val canShowPrev = canShowPreviousMessages()
        val chatAgentAvailable = isChatAgentAvailable(chatEnabled)
        return AskState.AskOnly(
            showPreviousMessages = canShowPrev,
            chatAgentsAvailable = chatAgentAvailable,
            chatEnabled = chatEnabled,
            agents = agents,
            signature = signature
        )
    }

    /**
     * With no email on record this returns false without a network call. Otherwise it is true only
     * when the unread count is above zero, so zero unread messages gives false.
     */
    private suspend fun hasPreviousConversations(): Boolean =
        if (datastore.userHasEmail()) {
            val unreadMessages = repository.getUnreadCount()
            unreadMessages > 0
        } else {
            false
        }

    /**
     * When chat is disabled the availability checker is never called and the result is false.
     */
    private suspend fun isChatAgentAvailable(chatEnabled: Boolean): Boolean =
        if (chatEnabled) {
            chatAgentAvailabilityUseCase.hasAvailableAgents()
        } else {
            false
        }

    private fun List<ArticleApi>.toArticleUiList(): List<ArticleUI> =
        map { ArticleUI.fromApi(it) }

    /**
     * This depends on hasPreviousConversations having just been stored by the caller, and both
     * flags must be true.
     */
    private fun canShowPreviousMessages(): Boolean =
        datastore.enablePreviousMessages && datastore.hasPreviousConversations
}
