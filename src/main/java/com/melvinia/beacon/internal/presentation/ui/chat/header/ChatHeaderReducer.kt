/*
 * Turns chat events into header view states and one-off animation events. Each branch reads the
 * previous state and pushes a copy whose chatHeaderViewStateUpdate tag tells the view which fields
 * to redraw, then may push an AnimationEvent that drives the motion scene. Guards skip pushes when
 * the same agent is assigned again or the converted agent list has not changed. The assigned agent
 * is the shared state between branches: AgentAssigned sets it, AgentLeft clears it, and while it
 * is set, agent list updates change the text without any scene transition.
 */
package com.melvinia.beacon.internal.presentation.ui.chat.header

import app.beacon.support.BeaconLabels
import app.chat.model.AuthorUi
import app.chat.state2.AnimationEvent
import app.chat.state2.ChatEvent
import app.chat.state2.ChatHeaderViewState
import app.chat.state2.ChatHeaderViewStateUpdate
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.common.mvi.MviCoroutineConfig
import com.melvinia.common.mvi.MviReducer
import ui.toAgentsUi

internal class ChatHeaderReducer(
    coroutineConfig: MviCoroutineConfig,
    private val stringResolver: BeaconLabels
) : MviReducer<ChatEvent, ChatHeaderViewState, AnimationEvent>(coroutineConfig) {

    override val reducerName: String = "ChatHeaderReducer"

    /**
     * The INITIAL tag is a no-op in the view's render, so nothing is drawn until a real event
     * arrives.
     */
    override val initialState: ChatHeaderViewState =
        ChatHeaderViewState(
            chatHeaderViewStateUpdate = ChatHeaderViewStateUpdate.INITIAL
        )

    override fun reduce(
        action: ChatEvent,
        previousState: ChatHeaderViewState
    ) {
        // Exhaustive over ChatEvent, so adding an event type requires a branch here.
        when (action) {
            is ChatEvent.AgentsLoaded ->
                reduceAgents(
                    beaconAgents = action.agents,
                    previousState = previousState
                )

            is ChatEvent.AgentLeft ->
                reduceAgentsLeft(
                    beaconAgents = action.agents,
                    previousState = previousState
                )

            is ChatEvent.AgentAssigned ->
                reduceAgentAssigned(
                    agent = action.agent,
                    previousState = previousState
                )

            // Dismissed carries no data and ignores the previous state; it only emits an animation
            // event.
            ChatEvent.Dismissed ->
                reduceClose()

            is ChatEvent.ChatEnded ->
                reduceEnded(
                    previousState = previousState,
                    shouldAnimate = action.shouldAnimate
                )
        }
    }

    fun reduceAgentAssigned(
        agent: AuthorUi,
        previousState: ChatHeaderViewState
    ) {
        // Compares by equality, so re-sending an equal AuthorUi pushes neither state nor the
        // Hidden event.
        if (previousState.assignedAgent == agent) {
            return // avoid updating the UI twice
        }

        pushState(
            viewState = previousState.copy(
                chatHeaderViewStateUpdate = ChatHeaderViewStateUpdate.AGENT_ASSIGNED,
                assignedAgent = agent
            ),
        )
        // Pushed after the state, so the assigned agent's name and avatar are already set when the
        // scene hides the agents list.
        pushEvent(AnimationEvent.Hidden)
    }

    fun reduceAgentsLeft(
        beaconAgents: List<BeaconAgent>,
        previousState: ChatHeaderViewState
    ) {
        // With no assigned agent there is nothing to leave, so the event is dropped entirely.
        if (previousState.assignedAgent == null) {
            return
        }

        val agents = beaconAgents.toAgentsUi()
        val hasAgents = agents.visibleAgents.isNotEmpty()

        pushState(
            viewState = previousState.copy(
                chatHeaderViewStateUpdate = ChatHeaderViewStateUpdate.AGENT_LEFT,
                title = stringResolver.chatHeadingTitle,
                subtitle1 = stringResolver.chatHeadingSublabel,
                agents = agents,
                assignedAgent = null
            ),
        )
        // hasAgents lets the scene choose between going back to the agents list or to the empty
        // state; for example, an empty visible list gives AnimateAgentLeft(false).
        pushEvent(AnimationEvent.AnimateAgentLeft(hasAgents = hasAgents))
    }

    fun reduceClose() {
        pushEvent(AnimationEvent.Completed)
    }

    fun reduceEnded(
        previousState: ChatHeaderViewState,
        shouldAnimate: Boolean
    ) {
        pushState(
            viewState = previousState.copy(
                chatHeaderViewStateUpdate = ChatHeaderViewStateUpdate.ENDED,
                title = stringResolver.chatEndedTitle,
            ),
        )
        // When shouldAnimate is false, the ENDED title is still pushed, but the scene stays where
        // it is.
        if (shouldAnimate) {
            pushEvent(AnimationEvent.Stopped)
        }
    }

    fun reduceAgents(
        beaconAgents: List<BeaconAgent>,
        previousState: ChatHeaderViewState
    ) {
        val agents = beaconAgents.toAgentsUi()
        // Compares the converted UI models rather than the raw BeaconAgent list, so input that
        // converts to the same models causes no update.
        val agentsUpdated = previousState.agents != agents
        if (!agentsUpdated) {
            return // No need to trigger an update
        }

        pushState(
            viewState = previousState.copy(
                chatHeaderViewStateUpdate = ChatHeaderViewStateUpdate.AGENTS,
                title = stringResolver.chatHeadingTitle,
                subtitle1 = stringResolver.chatHeadingSublabel,
                agents = agents,
            )
        )

        // An assigned agent owns the header scene, so the list refresh updates only the text and
        // avatars.
        if (previousState.assignedAgent != null) {
            return
        }

        // The agents list was updated, transition the scene
        val hasAgents = agents.visibleAgents.isNotEmpty()
        // Example: with no assigned agent, two visible agents give Shown; an empty visible list
        // gives Started.
        pushEvent(
            if (hasAgents) {
                AnimationEvent.Shown
            } else {
                AnimationEvent.Started
            }
        )
    }
}
