/*
 * Sends a push payload to the conversation handler first, then the chat handler, and returns false
 * when neither recognizes it.
 */
package push

internal class PushRouter(
  private val conversationHandler: ConversationPushHandler,
  private val chatHandler: ChatPushHandler
) : PushHandler {

  override fun handle(data: Map<String, String>): Boolean {
    return when {
      conversationHandler.isConversationPush(data) -> conversationHandler.handle(data)
      chatHandler.isChatPush(data) -> chatHandler.handle(data)
      else -> false
    }
  }
}
