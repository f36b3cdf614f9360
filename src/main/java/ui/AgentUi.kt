/*
 * Holds the name, initials and optional image of an agent for display.
 */
package ui

import java.io.Serializable

data class AgentUi(
    val name: String,
    val initials: String,
    val image: String?
) : Serializable
