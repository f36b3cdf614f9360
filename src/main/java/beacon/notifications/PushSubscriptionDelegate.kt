package beacon.notifications

/**
 * The dismiss calls suspend, so they must run inside a coroutine.
 */
interface PushSubscriptionDelegate {
  suspend fun dismissConversation(convoId: String)
  suspend fun dismissAll()
  fun isEnabled(): Boolean
}
