/*
 * Each assignment caches the agent, sends the connected system message and only then shows the
 * agent as joined in the chat state, because the suspend calls run in that order.
 */
package app.chat2

import app.beacon.support.BeaconLabels
import app.chat.state.ChatStateController
import app.chat2.SystemMessageSender
import chat.ChatRepository
import com.melvinia.beacon.internal.data.remote.chat.UserApi

/**
 * Caches the assigned agent, saves a connected line item and updates the chat state.
 */
class AgentAssignmentHandler(
    private val chatState: ChatStateController,
    private val chatRepository: ChatRepository,
    private val stringResolver: BeaconLabels,
    private val saveLineItemUseCase: SystemMessageSender
) {

    suspend fun onAgentAssigned(assignedAgent: UserApi) {
        chatRepository.cacheAgent(assignedAgent)
        // A null display name falls back to the label for a missing agent name, so the connected
        // line always contains a name.
        val name = assignedAgent.displayName
            ?: stringResolver.chatAgentNameIfMissing
        val line = stringResolver.chatConnected(name)
        saveLineItemUseCase.sendSystemMessage(line)
        chatState.showAgentJoined(assignedAgent)
    }

}
