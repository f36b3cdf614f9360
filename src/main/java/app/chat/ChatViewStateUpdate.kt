package app.chat

/**
 * What changed in the chat screen's last state.
 */
enum class ChatViewStateUpdate { INITIAL, EVENTS, AGENTS, ENDED }
