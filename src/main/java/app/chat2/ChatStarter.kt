/*
 * Starts a chat session only after checking that agents are available. It then identifies the
 * customer, registers push if needed, fetches a token and sends the locally tracked events to the
 * server. The result is cached, and the chat state moves through created and then awaiting-agent.
 * onEmailEntered shows the missing-email state instead of starting when a visitor still has to
 * give an email.
 */
package app.chat2

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import app.chat.state.ChatStateController
import app.chat.state.ChatStateController.EndReason.NO_AGENTS_AVAILABLE
import app.config.IdentifyCustomerUseCase
import analytics.AnalyticsTracker
import beacon.notifications.PushSubscriptionDelegate
import chat.ChatDatastore
import chat.ChatRepository

class ChatStarter(
    private val datastore: BeaconDatastore,
    private val chatDatastore: ChatDatastore,
    private val chatState: ChatStateController,
    private val chatRepository: ChatRepository,
    private val uploadEventsPostChatCreationUseCase: ChatEventUploader,
    private val tracker: AnalyticsTracker,
    private val pushSubscriptionDelegate: PushSubscriptionDelegate,
    private val identifyCustomerUseCase: IdentifyCustomerUseCase,
    private val getChatTokenUseCase: GetChatTokenUseCase,
    private val sendChatToServerUseCase: SendChatToServerUseCase,
    private val chatAgentAvailabilityUseCase: ChatAvailabilityChecker,
) {

    suspend fun startChat() {
        // If there are no agents, or the lookup fails, the chat ends with NO_AGENTS_AVAILABLE and
        // no later step runs.
        if (!chatAgentAvailabilityUseCase.hasAvailableAgents()) {
            chatState.showChatFinished(NO_AGENTS_AVAILABLE)
            return
        }

        identifyCustomerUseCase.identifyCustomer()

        subscribePushIfNeeded()

        tracker.track(TimelineEvent.ChatStarted())

        val installId = getInstallIdIfRegistered()

        // A null token is stored as an empty string.
        chatDatastore.chatToken = getChatTokenUseCase.getChatToken().orEmpty()

        // Tracked events are read before the server call and cleared only after the chat has been
        // sent and cached, so an exception in between leaves them in the tracker.
        val localUserEvents = tracker.getEvents()
        val chatStarted = sendChatToServerUseCase.startChat(localUserEvents, installId)
        val chatToCache = chatRepository.cacheChat(chatStarted)
        // The previous-conversations flag takes whether the user has an email at this moment.
        datastore.hasPreviousConversations = datastore.userHasEmail()
        tracker.clear()

        datastore.clearSessionAttributes()

        chatState.showCreated()
        // The customer sync uses the id from the cached chat and runs between the created and
        // awaiting-agent states.
        uploadEventsPostChatCreationUseCase.syncCustomer(chatToCache.customerId)
        chatState.showAwaitingAgent()
    }

    /**
     * Asks for the email first when it is required and missing; otherwise starts the chat.
     */
    suspend fun onEmailEntered(hasEnteredEmail: Boolean) {
        if (shouldRequireEmail(hasEnteredEmail)) {
            chatState.showMissingEmail()
        } else {
            startChat()
        }
    }

    /**
     * Returns the install id only if the push token has been registered.
     */
    private fun getInstallIdIfRegistered() = if (datastore.pushTokenRegistered) {
        datastore.installId
    } else {
        null
    }

    /**
     * True only for a visitor whose chat config requires an email and who has not entered one.
     */
    private fun shouldRequireEmail(hasEnteredEmail: Boolean): Boolean {
        return datastore.isVisitor && datastore.chatConfig.requireEmail && !hasEnteredEmail
    }

    private suspend fun subscribePushIfNeeded() {
        if (pushSubscriptionDelegate.needsPushTokenRegistration()) {
            pushSubscriptionDelegate.registerPushToken()
        }
    }
}
