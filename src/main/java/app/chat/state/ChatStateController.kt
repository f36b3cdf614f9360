/*
 * Tracks a chat's lifecycle in two places: the ChatStatus kept in ChatDatastore and a LiveData of
 * ChatState for observers. Each show method first writes the status to the datastore, then posts
 * the matching ChatState. The query methods read the datastore, not the LiveData, so they reflect
 * a change at once. LiveData applies postValue asynchronously, so observers may see only the last
 * of several quick calls.
 */
package app.chat.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.ChatDatastore
import com.melvinia.beacon.internal.data.remote.chat.UserApi

class ChatStateController(private val chatDatastore: ChatDatastore) {
    /**
     * CREATED, STARTED and AWAITING_AGENT count as active. IDLE, INITIAL, MISSING_EMAIL and
     * FINISHED do not.
     */
    private val activeStatuses = arrayOf(ChatStatus.CREATED, ChatStatus.STARTED, ChatStatus.AWAITING_AGENT)
    private val chatState = MutableLiveData<ChatState>()

    fun showAwaitingAgent() {
        chatDatastore.chatState = ChatStatus.AWAITING_AGENT
        chatState.postValue(ChatState.AwaitingAgentState)
    }

    fun showAgentJoined(agent: UserApi) {
        chatDatastore.chatState = ChatStatus.STARTED
        chatState.postValue(ChatState.Started(agent))
    }

    /**
     * Stores the reason in the datastore and also carries it in the posted Finished state.
     */
    fun showChatFinished(reason: EndReason) {
        chatDatastore.chatState = ChatStatus.FINISHED
        chatDatastore.setFinishedReason(reason)
        chatState.postValue(ChatState.Finished(reason))
    }

    fun showCreated() {
        chatDatastore.chatState = ChatStatus.CREATED
        chatState.postValue(ChatState.CreatedState)
    }

    fun isChatStarted(): Boolean {
        return chatDatastore.chatState == ChatStatus.STARTED
    }

    /**
     * For example, AWAITING_AGENT gives true, while FINISHED or MISSING_EMAIL gives false.
     */
    fun isChatActive(): Boolean {
        return activeStatuses.contains(chatDatastore.chatState)
    }

    /**
     * Returned as read-only LiveData, so only this class can post new states.
     */
    fun getChatState(): LiveData<ChatState> {
        return chatState
    }

    /**
     * Resets the finished reason to NOT_FINISHED so an earlier chat's reason does not stay
     * attached to the new chat.
     */
    fun showInitial() {
        chatDatastore.chatState = ChatStatus.INITIAL
        chatDatastore.setFinishedReason(EndReason.NOT_FINISHED)
        chatState.postValue(ChatState.InitialState)
    }

    fun showMissingEmail() {
        chatDatastore.chatState = ChatStatus.MISSING_EMAIL
        chatState.postValue(ChatState.MissingEmailState)
    }

    fun showIdle() {
        chatDatastore.chatState = ChatStatus.IDLE
        chatState.postValue(ChatState.IdleState)
    }


    enum class ChatStatus {
        IDLE, INITIAL, MISSING_EMAIL, CREATED, AWAITING_AGENT, STARTED, FINISHED
    }

    enum class EndReason {
        USER_END_CHAT, USER_END_CHAT_UNASSIGNED, AGENT_END_CHAT, STALE_UNASSIGNED, STALE_USER_ACTIVITY, NOT_FINISHED, NO_AGENTS_AVAILABLE
    }

    /**
     * Only Started and Finished carry data, the agent and the end reason. The other states are
     * singletons.
     */
    sealed class ChatState {
        object IdleState : ChatState()
        object InitialState : ChatState()
        object CreatedState : ChatState()
        object AwaitingAgentState : ChatState()
        data class Started(val agent: UserApi) : ChatState()
        data class Finished(val reason: EndReason) : ChatState()
        object MissingEmailState : ChatState()
    }
}
