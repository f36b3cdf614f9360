/*
 * Stores the current chat's status, id, token and end reason, with an id check and a full wipe.
 */
package chat

import app.chat.state.ChatStateController.ChatStatus
import app.chat.state.ChatStateController.EndReason

interface ChatDatastore {
    var chatState: ChatStatus
    var chatId: String
    var chatToken: String
    fun setFinishedReason(value: EndReason)
    fun isCurrentChat(aChatId: String): Boolean
    fun clear()
}
