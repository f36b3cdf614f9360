/*
 * Maps domain agents and conversation participants to AgentUi, turning a missing agent name into
 * an empty string.
 */
package ui

import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.ConversationParticipant

internal fun BeaconAgent.toAgentUi() =
    AgentUi(name.orEmpty(), initials, image)

internal fun ConversationParticipant.toAgentUi() =
    AgentUi(name, initials, image)

internal fun List<BeaconAgent>.toAgentsUi() =
    AgentsUi(map { it.toAgentUi() })
