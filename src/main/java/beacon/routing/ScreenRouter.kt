/*
 * Decides which Beacon screen to open for a screen selector, turning config flags and chat and
 * agent state into a ScreenResult. Calls run from resolveSignedScreen to loadAndRoute,
 * identifyAndRoute and routeScreen, with resolveChatAvailability and gateFeature at the bottom,
 * and each step can also be called on its own. resolveSignedScreen writes the signature to the
 * datastore before loading config from cache. Inside identifyAndRoute, errors from identification
 * or routing come back as Failure values instead of being thrown.
 */
package beacon.routing

import api.LoadMode
import app.chat.state.ChatStateController
import app.chat2.ChatAvailabilityChecker
import app.config.BeaconConfigLoader
import app.config.IdentifyCustomerUseCase
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.BeaconScreenSelector
import com.melvinia.beacon.model.BeaconScreens

class ScreenRouter(
    private val datastore: BeaconDatastore,
    private val chatState: ChatStateController,
    private val identifyCustomerUseCase: IdentifyCustomerUseCase,
    private val chatAgentAvailabilityUseCase: ChatAvailabilityChecker,
    private val getConfigUseCase: BeaconConfigLoader,
) {
    /**
     * Routing outcomes: Article carries the id taken from the selector's first argument, and
     * Failure wraps the error that stopped routing.
     */
    sealed class ScreenResult {
        object Skipped : ScreenResult()
        object ContactForm : ScreenResult()
        object PreviousMessages : ScreenResult()
        data class Article(val id: String) : ScreenResult() {
            override fun toString(): String = "GoToArticle(id=$id)"
        }
        object Disabled : ScreenResult()
        data class Failure(val exception: Throwable) : ScreenResult() {
            override fun toString(): String = "Error(exception=$exception)"
        }
    }

    suspend fun identifyAndRoute(
        screenSelector: BeaconScreenSelector,
        config: BeaconConfigApi,
    ): ScreenResult {
        // An active chat returns at once, so the customer is not identified and no config flag is
        // read.
        if (chatState.isChatActive()) return ScreenResult.Skipped

        // Any failure while identifying the customer or routing becomes a Failure result.
        return runCatching {
            // Identification runs before routing, so if it throws, routing is skipped and the
            // result is Failure.
            identifyCustomerUseCase.identifyCustomer()
            routeScreen(
                screenSelector = screenSelector,
                messagingEnabled = config.messagingEnabled,
                docsEnabled = config.docsEnabled,
                chatEnabled = config.messaging.chatEnabled,
            )
        }.getOrElse { error -> ScreenResult.Failure(error) }
    }

    suspend fun resolveSignedScreen(
        screenSelector: BeaconScreenSelector,
        signature: String,
    ): ScreenResult {
        // The signature is in the datastore before the config load and identification begin.
        datastore.signature = signature
        return loadAndRoute(screenSelector, LoadMode.CACHE)
    }

    suspend fun loadAndRoute(screenSelector: BeaconScreenSelector, loadMode: LoadMode): ScreenResult {
        // A loader error maps straight to Failure, and on success the loaded config goes on to
        // identifyAndRoute.
        return when (val result = getConfigUseCase.load(loadMode)) {
            is BeaconConfigLoader.LoadResult.Error -> ScreenResult.Failure(result.exception)
            is BeaconConfigLoader.LoadResult.Success -> identifyAndRoute(screenSelector, result.beaconConfig)
        }
    }

    suspend fun routeScreen(
        screenSelector: BeaconScreenSelector,
        messagingEnabled: Boolean,
        docsEnabled: Boolean,
        chatEnabled: Boolean,
    ): ScreenResult {
        // Any screen not listed throws; through identifyAndRoute that becomes Failure, but a
        // direct call sees the exception.
        return when (screenSelector.screen) {
            BeaconScreens.CONTACT_FORM_SCREEN -> gateFeature(
                featureEnabled = messagingEnabled,
                result = ScreenResult.ContactForm,
            )

            BeaconScreens.PREVIOUS_MESSAGES -> gateFeature(
                featureEnabled = messagingEnabled,
                result = ScreenResult.PreviousMessages,
            )

            BeaconScreens.ARTICLE_SCREEN -> gateFeature(
                featureEnabled = docsEnabled,
                result = ScreenResult.Article(screenSelector.args[0]),
            )

            BeaconScreens.CHAT -> resolveChatAvailability(messagingEnabled, chatEnabled)
            else -> throw IllegalArgumentException(
                "The ${screenSelector.screen} route is handled by the AskAnswers(home) screen.",
            )
        }
    }

    suspend fun resolveChatAvailability(
        messagingEnabled: Boolean,
        chatEnabled: Boolean,
    ): ScreenResult {
        // With chat off the result is Disabled whatever the agent or messaging state, and agents
        // are never queried.
        if (!chatEnabled) return ScreenResult.Disabled
        // For example, with chat on, no agents and messaging off, the contact form fallback is
        // gated to Disabled.
        return if (chatAgentAvailabilityUseCase.hasAvailableAgents()) {
            ScreenResult.Skipped
        } else {
            gateFeature(
                featureEnabled = messagingEnabled,
                result = ScreenResult.ContactForm,
            )
        }
    }

    fun gateFeature(
        featureEnabled: Boolean,
        result: ScreenResult,
    ): ScreenResult = if (featureEnabled) result else ScreenResult.Disabled
}
