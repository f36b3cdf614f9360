/*
 * Wraps a list of agents and lazily keeps only those with an image.
 */
package ui

import java.io.Serializable

data class AgentsUi(
    val items: List<AgentUi> = emptyList()
) : Serializable {
    val visibleAgents: List<AgentUi> by lazy {
        items.filter { !it.image.isNullOrBlank() }
    }
}
