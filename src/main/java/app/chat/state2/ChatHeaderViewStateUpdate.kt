package app.chat.state2

/**
 * What changed in the chat header's last state.
 */
enum class ChatHeaderViewStateUpdate { INITIAL, AGENTS, AGENT_LEFT, AGENT_ASSIGNED, ENDED }
