/*
 * Closed set of chat events, some carrying agent lists or the assigned author.
 */
package app.chat.state2

import app.chat.model.AuthorUi
import com.melvinia.beacon.internal.domain.model.BeaconAgent

sealed class ChatEvent {
    /**
     * Only singleton Dismissed relies on this; data subclasses generate their own toString.
     */
    override fun toString(): String = javaClass.simpleName
    object Dismissed : ChatEvent()
    data class ChatEnded(val shouldAnimate: Boolean) : ChatEvent()
    data class AgentsLoaded(val agents: List<BeaconAgent>) : ChatEvent()
    data class AgentAssigned(val agent: AuthorUi) : ChatEvent()
    data class AgentLeft(val agents: List<BeaconAgent>) : ChatEvent()
}
