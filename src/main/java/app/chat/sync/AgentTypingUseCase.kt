/*
 * Shows or clears a local-only agent typing indicator event stored under one fixed id. A true
 * update stores the event and restarts a timer coroutine that removes the event after 2200 ms. A
 * false update cancels that timer and removes the event at once. typingJob is the state both paths
 * share.
 */
package app.chat.sync

import chat.ChatEventRepository
import chat.ChatMapper
import chat.ChatRepository
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AgentTypingUseCase(
    private val chatEventRepository: ChatEventRepository,
    private val chatRepository: ChatRepository,
    private val mapper: ChatMapper,
    ioContext: CoroutineContext = Dispatchers.IO,
    timer: Job = Job()
) {

    /**
     * Starts as the injected job, so cancel always has a target before any timeout has run.
     */
    private var typingJob: Job = timer

    private val exceptionHandler = TypingExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Timer coroutines run with the handler in their context, so a failing removal is logged
     * instead of propagated.
     */
    private val scope = CoroutineScope(ioContext + exceptionHandler)

    private fun createTypingEvent(user: UserApi): ChatEventApi {
        return ChatEventApi(
            AGENT_IS_TYPING_EVENT_ID,
            type = ChatEventType.isTypingMessage,
            "",
            author = user
        )
    }

    suspend fun updateTypingState(isTyping: Boolean) {
        if (isTyping) {
            storeLocalUserEvent()
        } else {
            clearTypingEvent()
        }
    }

    // Removes the typing indicator again unless a newer typing update restarts the timer.
    private suspend fun scheduleTypingTimeout() {
        typingJob.cancel()
        typingJob = scope.launch {
            delay(TYPING_TIMEOUT)
            chatEventRepository.removeEvent(AGENT_IS_TYPING_EVENT_ID)
        }
    }

    private suspend fun storeLocalUserEvent() {
        // Without a stored agent or a mappable user, no indicator is stored and the timer is not
        // restarted.
        val agent = chatRepository.getAgentDb() ?: return
        val user = mapper.toUserApi(agent, true) ?: return
        chatEventRepository.storeEvent(
            createTypingEvent(user),
            ChatEventStatus.LOCAL_ONLY
        )
        scheduleTypingTimeout()
    }

    private suspend fun clearTypingEvent() {
        // Cancelled first, so a pending timer cannot later remove an indicator stored after this
        // call.
        typingJob.cancel()
        chatEventRepository.removeEvent(AGENT_IS_TYPING_EVENT_ID)
    }

    companion object {
        const val AGENT_IS_TYPING_EVENT_ID = "AGENT_IS_TYPING_EVENT_ID"
        private const val TYPING_TIMEOUT = 2_200L
    }
}
