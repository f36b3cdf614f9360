package beacon.notifications

/**
 * The subscribe and register calls suspend, so they must run inside a coroutine.
 */
interface PushSubscriptionDelegate {
  suspend fun subscribeToConversation(convoId: String)
  suspend fun registerPushToken()
  fun needsPushTokenRegistration(): Boolean
}
