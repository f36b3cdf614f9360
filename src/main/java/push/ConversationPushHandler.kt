/*
 * Builds a conversation reply notification from a push payload and displays it. Returns true on
 * success.
 */
package push

import com.melvinia.beacon.internal.domain.model.BeaconConversationReplyNotification
import com.melvinia.beacon.internal.domain.model.BeaconNotification
import notification2.ConversationNotifier
import timber.log.Timber

/**
 * Processes conversation reply push payloads
 * and shows them through the displayer.
 */
internal class ConversationPushHandler(
    private val displayer: ConversationNotifier
) : PushHandler {

    override fun handle(data: Map<String, String>): Boolean {
        return try {
            val notification = BeaconConversationReplyNotification.from(data)
            displayer.showConversationReplyNotification(notification)
            true
        } catch (exception: RuntimeException) {
            Timber.i("Cannot process push payload. ${exception.message}")
            false
        }
    }

    /**
     * PushRouter calls this before handle to pick this handler.
     */
    fun isConversationPush(data: Map<String, String>): Boolean {
        return BeaconNotification.isConversation(data)
    }
}
