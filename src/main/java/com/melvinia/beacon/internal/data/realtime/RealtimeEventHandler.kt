/*
 * Parses raw realtime events and applies each one through the collaborator that owns that kind of
 * change. handle parses on the caller's thread, then launches apply on the given scope, so a
 * failure while applying is logged and never reaches the caller. Events for messages, agent
 * leaving and chat ending are applied only when their chat id equals the one in the chat
 * datastore. Agent-joined, typing and inactivity events carry no such check and are applied for
 * whatever chat is current.
 */
package com.melvinia.beacon.internal.data.realtime

import app.chat.state.ChatStateController
import app.chat.state.ChatEventSender
import app.chat.sync.AgentEventProcessor
import app.chat.sync.AgentTypingUseCase
import app.chat2.AgentAssignmentHandler
import chat.ChatDatastore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hands each realtime event of the current chat to the use case that applies it.
 */
class RealtimeEventHandler(
    private val parser: RealtimeEventParser,
    private val scope: CoroutineScope,
    private val chatDatastore: ChatDatastore,
    private val agentEventProcessor: AgentEventProcessor,
    private val agentAssignmentHandler: AgentAssignmentHandler,
    private val agentTypingUseCase: AgentTypingUseCase,
    private val chatEventSender: ChatEventSender,
    private val chatStateController: ChatStateController
) {

    fun handle(eventName: String?, data: String?) {
        // Null name or data reaches the parser as an empty string. The parse runs outside the try
        // below, so anything the parser throws goes to the caller of handle.
        val event = parser.parse(eventName.orEmpty(), data.orEmpty())
        // Each event gets its own coroutine, and only exceptions from apply are caught and logged.
        scope.launch {
            try {
                apply(event)
            } catch (e: Exception) {
                Timber.w(e, "Realtime event $eventName not applied")
            }
        }
    }

    /**
     * Public and suspending, so it can be called directly without the logging wrapper in handle;
     * exceptions then propagate to that caller.
     */
    suspend fun apply(event: RealtimeEventData) {
        when (event) {
            is RealtimeEventData.AddMessage -> if (isCurrentChat(event.chatId)) agentEventProcessor.processIncomingEvent(event.id)
            is RealtimeEventData.UpdateMessage -> if (isCurrentChat(event.chatId)) agentEventProcessor.processIncomingEvent(event.id)
            is RealtimeEventData.AgentJoined -> agentAssignmentHandler.onAgentAssigned(event.agent)
            is RealtimeEventData.AgentLeft -> if (isCurrentChat(event.chatId)) chatStateController.showAwaitingAgent()
            is RealtimeEventData.EndChat -> if (isCurrentChat(event.chatId)) chatStateController.showChatFinished(event.reason)
            is RealtimeEventData.AgentTyping -> if (!event.isNote) agentTypingUseCase.updateTypingState(true)
            is RealtimeEventData.AgentTypingStopped -> if (!event.isNote) agentTypingUseCase.updateTypingState(false)
            RealtimeEventData.InactivityCustomer -> chatEventSender.sendReminder()
            RealtimeEventData.Unsupported, RealtimeEventData.ParsingError -> Timber.d("Realtime event ignored: $event")
        }
    }

    /**
     * Reads the datastore on every check, so the chat current at the time of applying decides, not
     * the chat current when the event arrived.
     */
    private fun isCurrentChat(chatId: String) = chatId == chatDatastore.chatId
}
