/*
 * Picks which chat screen state to show: a contact form for the chat's agent, or the agent list
 * fetched from the remote API. loadChatState reads the chat from cache, and only for an active,
 * not ended chat does it pass the agent id to loadAgentState. loadAgentState also needs the chat
 * to be started, a stored agent and a valid id. Every other case falls back to the agent list.
 */
package app.chat2

import api.BeaconRemoteApi
import api.LoadMode
import app.chat.state.ChatStateController
import chat.ChatMapper
import chat.ChatRepository
import com.melvinia.beacon.BeaconDatastore

internal class ChatInfoLoader(
    private val datastore: BeaconDatastore,
    private val chatState: ChatStateController,
    private val chatRepository: ChatRepository,
    private val mapper: ChatMapper,
    private val beaconRepository: BeaconRemoteApi,
) {

    private suspend fun loadAgentState(agentId: Long?): ChatInfo.ChatUiState {
        val agent = chatRepository.getAgentDb()
        return if (chatState.isChatStarted() && agent != null && isValidAgentId(agentId)) {
            ChatInfo.ChatUiState.ContactForm(
                allowAttachments = datastore.contactFormOptions.allowAttachments,
                agent = mapper.toAuthorUi(agent)
            )
        } else {
            loadAgentList()
        }
    }

    suspend fun loadChatState(): ChatInfo.ChatUiState {
        // Reads only the cached chat, so a chat that is not cached leads straight to the agent
        // list.
        val chatEnvelope = chatRepository.getChat(LoadMode.CACHE)

        return if (chatEnvelope == null) {
            loadAgentList()
        } else if (chatState.isChatActive() && !chatEnvelope.isEnded) {
            val agentId = chatEnvelope.agentId

            loadAgentState(agentId)
        } else {
            loadAgentList()
        }
    }

    private suspend fun loadAgentList() = ChatInfo.ChatUiState.AgentList(
        beaconRepository.getAgents()
    )

    /**
     * Null and ids of 1 or below count as invalid, so an agent id of 1 still shows the agent list.
     */
    private fun isValidAgentId(agentId: Long?): Boolean = agentId != null && agentId > 1L
}
